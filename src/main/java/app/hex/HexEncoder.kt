package app.hex

object HexEncoder {

    // Lower-case hex digits, indexed by nibble value
    @JvmField
    val HEX_DIGITS: CharArray = "0123456789abcdef".toCharArray()
}
