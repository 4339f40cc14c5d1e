/*
 * Treats a null token, or one whose expiration has passed, as expired.
 */
@file:JvmName("UserTokenKt")

package co.belvirex.commondomain.commerce

import java.util.Date

fun UserToken?.isExpired(): Boolean {
    return this == null || getExpiration() < Date()
}
