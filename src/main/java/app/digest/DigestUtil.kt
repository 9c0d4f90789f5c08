package app.digest

import java.security.MessageDigest

object DigestUtil {

    // MD5 digest of the string's UTF-8 bytes, as the request signature uses it
    @JvmStatic
    fun digest(src: String): ByteArray {
        return MessageDigest.getInstance("MD5").digest(src.toByteArray(Charsets.UTF_8))
    }
}
