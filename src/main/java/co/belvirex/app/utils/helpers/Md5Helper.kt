package co.belvirex.app.utils.helpers

import java.security.MessageDigest

object Md5Helper {
    /** The MD5 hash of [value] as lower-case hex, or null when there is no value. */
    fun getMD5HashString(value: String?): String? = value?.let {
        MessageDigest.getInstance("MD5").digest(it.toByteArray()).joinToString("") { byte -> "%02x".format(byte) }
    }
}
