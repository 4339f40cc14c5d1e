/*
 * Small Boolean and null helpers; the contract on isNotNull lets the compiler smart-cast the
 * receiver to non-null after a true result.
 */
package co.belvirex.utilities.extensions.kotlin

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

fun Boolean?.orFalse(): Boolean = this ?: false

fun Boolean?.orTrue(): Boolean = this ?: true

fun Boolean.toInt(): Int = if (this) 1 else 0

@OptIn(ExperimentalContracts::class)
fun Any?.isNotNull(): Boolean {
    contract { returns(true) implies (this@isNotNull != null) }
    return this != null
}
