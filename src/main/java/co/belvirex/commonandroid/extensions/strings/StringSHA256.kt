package co.belvirex.commonandroid.extensions.strings

import java.security.MessageDigest

/**
 * Create hex SHA-256 string digest from a string
 *
 * @return String
 */
fun String.asSHA256(): String {
    // Hashes the UTF-8 bytes. Each byte becomes two lowercase hex digits, so the result is always
    // 64 characters.
    return MessageDigest
        .getInstance(ALGORITHM)
        .digest(this.toByteArray())
        .joinToString("", transform = "%02x"::format)
}

private const val ALGORITHM = "SHA-256"
