/*
 * Holds the fixed version 1.9.24, packed into one integer with one byte per component. Ordering,
 * equality and hash all use that integer, and CURRENT is the shared instance.
 */
package app.value

class Version : Comparable<Version> {
    /**
     * Subtraction cannot overflow, because each code is at most 0xFFFFFF.
     */
    override operator fun compareTo(other: Version): Int = code - other.code

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int = code

    override fun toString(): String = "1.9.24"
    init {
        // Each component must fit in a byte, so the shifted parts do not overlap.
        require(
            (1) in (0..255) &&
                    (9) in (0..255) &&
                    (24) in (0..255)
        ) { "Version components are out of range: 1.9.24" }
    }
    /**
     * 1 shl 16 is 65536 and 9 shl 8 is 2304; adding 24 gives 67864.
     */
    val code =
        (1 shl (16)) +
                (9 shl (8)) +
                (24 shl (0))

    companion object {
        val CURRENT = Version()
    }
}
