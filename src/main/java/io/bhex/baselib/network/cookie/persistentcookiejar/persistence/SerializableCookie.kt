/*
 * Turns an OkHttp Cookie into a hex string through Java serialization, and back. The Cookie field
 * is transient, so default serialization skips it. The private writeObject and readObject hooks
 * write and rebuild it field by field instead. encode places the cookie on this instance and
 * serializes the instance. decode reverses the hex step and lets readObject rebuild a new Cookie
 * through Cookie.Builder.
 */
package io.bhex.baselib.network.cookie.persistentcookiejar.persistence

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import okhttp3.Cookie

open class SerializableCookie : Serializable {
    @Transient
    @JvmField
    var cookie: Cookie? = null

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(`in`: ObjectInputStream) {
        val builder: Cookie.Builder = Cookie.Builder()
        builder.name(`in`.readObject() as String)
        builder.value(`in`.readObject() as String)
        // -1 marks a session cookie, so the builder is left without an expiry.
        val expiresAt: Long = `in`.readLong()
        if (expiresAt != -1L) {
            builder.expiresAt(expiresAt)
        }
        val domain = `in`.readObject() as String
        // Canonicalizes the host and starts as a domain cookie; an unparseable domain throws
        // IllegalArgumentException, which decode does not catch. The hostOnly flag read last
        // overrides this.
        builder.domain(domain)
        // A path that does not start with '/' throws IllegalArgumentException.
        builder.path(`in`.readObject() as String)
        if (`in`.readBoolean()) {
            builder.secure()
        }
        if (`in`.readBoolean()) {
            builder.httpOnly()
        }
        if (`in`.readBoolean()) {
            builder.hostOnlyDomain(domain)
        }
        cookie = builder.build()
    }

    @Throws(IOException::class)
    private fun writeObject(out: ObjectOutputStream) {
        // The cookie!! calls throw NullPointerException if cookie is unset. encode assigns it
        // before serializing.
        out.writeObject(cookie!!.name)
        out.writeObject(cookie!!.value)
        // Non-persistent cookies are written as -1 so readObject knows to skip expiresAt.
        out.writeLong(if (cookie!!.persistent) cookie!!.expiresAt else -1L)
        out.writeObject(cookie!!.domain)
        out.writeObject(cookie!!.path)
        out.writeBoolean(cookie!!.secure)
        out.writeBoolean(cookie!!.httpOnly)
        out.writeBoolean(cookie!!.hostOnly)
    }

    /**
     * Returns the serialized representation of the given `cookie`.
     */
    open fun encode(cookie: Cookie): String? {
        // Setting the field first is what lets writeObject(this) below reach the cookie.
        this.cookie = cookie
        val os = ByteArrayOutputStream()
        var outputStream: ObjectOutputStream? = null
        try {
            outputStream = ObjectOutputStream(os)
            outputStream.writeObject(this)
        } catch (e: IOException) {
            return null
        } finally {
            if (outputStream != null) {
                try {
                    // Closing flushes the stream's buffered block data into os, which is why the
                    // bytes are read only after the finally block.
                    outputStream.close()
                } catch (ignored: IOException) {
                }
            }
        }
        val bytes = os.toByteArray()

        // Hex-encode the serialized bytes
        val sb = StringBuilder(2 * bytes.size)
        for (b in bytes) {
            // Masking gives 0..255, so byte -1 becomes 255, written as "ff". A value such as 0x0a
            // gets a leading '0' and becomes "0a".
            val i = b.toInt() and 0xff
            if (i < 0x10) sb.append('0')
            sb.append(Integer.toHexString(i))
        }
        return sb.toString()
    }

    /**
     * Returns the cookie encoded in the given serialized representation.
     *
     * @param encodedCookie a cookie encoded by [encode]
     */
    open fun decode(encodedCookie: String): Cookie? {
        // Hex-decode into the serialized bytes
        val len = encodedCookie.length
        // Two hex characters make one byte. An odd-length string makes the last iteration index
        // past the end and throw.
        val bytes = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            // For "4f", 4 shl 4 = 64 plus 15 gives 79. Character.digit returns -1 for a non-hex
            // character, which produces a wrong byte rather than an error.
            bytes[i / 2] = ((Character.digit(encodedCookie[i], 16) shl 4)
                    + Character.digit(encodedCookie[i + 1], 16)).toByte()
            i += 2
        }

        val `is` = ByteArrayInputStream(bytes)
        var ois: ObjectInputStream? = null
        var cookie: Cookie? = null
        try {
            ois = ObjectInputStream(`is`)
            // This runs the private readObject above. IOException and ClassNotFoundException are
            // swallowed, leaving null. A different stored type throws ClassCastException, which is
            // not caught.
            val cookieSerialized = ois.readObject() as SerializableCookie
            cookie = cookieSerialized.cookie
        } catch (ignored: IOException) {
        } catch (ignored: ClassNotFoundException) {
        } finally {
            if (ois != null) {
                try {
                    ois.close()
                } catch (ignored: IOException) {
                }
            }
        }
        return cookie
    }

    companion object {
        /**
         * A reading class whose serialVersionUID differs raises InvalidClassException. That is an
         * IOException, so decode returns null.
         */
        private const val serialVersionUID = -8594045714036645534L
    }
}
