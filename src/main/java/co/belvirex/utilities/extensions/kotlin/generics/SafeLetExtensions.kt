package co.belvirex.utilities.extensions.kotlin.generics

// Receiver forms of safeLet and suspendingSafeLet: the receiver is the first value.
inline fun <T1 : Any, T2 : Any, R> T1?.safeLet(p2: T2?, block: (T1, T2) -> R): R? = safeLet(this, p2, block)

inline fun <T1 : Any, T2 : Any, T3 : Any, R> T1?.safeLet(p2: T2?, p3: T3?, block: (T1, T2, T3) -> R): R? =
    safeLet(this, p2, p3, block)

suspend fun <T1 : Any, T2 : Any, R> T1?.suspendingSafeLet(p2: T2?, block: suspend (T1, T2) -> R): R? =
    suspendingSafeLet(this, p2, block)
