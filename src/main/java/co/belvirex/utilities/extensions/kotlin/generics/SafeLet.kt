/*
 * Runs a block with two, three or four values only when all of them are non-null, returning its
 * result, or null otherwise. A null result from the block cannot be told apart from a skipped
 * call.
 */
package co.belvirex.utilities.extensions.kotlin.generics

/** Runs [block] with the values when none of them is null; returns null otherwise. */
inline fun <T1 : Any, T2 : Any, R> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R): R? =
    if (p1 != null && p2 != null) block(p1, p2) else null

inline fun <T1 : Any, T2 : Any, T3 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R): R? =
    if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null

/**
 * The suspending form is not inline, so its block is typed suspend to allow suspending calls.
 */
suspend fun <T1 : Any, T2 : Any, R> suspendingSafeLet(p1: T1?, p2: T2?, block: suspend (T1, T2) -> R): R? =
    if (p1 != null && p2 != null) block(p1, p2) else null

inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R> safeLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R): R? =
    if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1, p2, p3, p4) else null
