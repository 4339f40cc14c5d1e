package co.belvirex.app.account.modules

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that runs the wrapped suspending [block] inside a scope.
 */
internal class AccountViewModelProcessAuthPageActionClosure2x1(
    private val block: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored. block runs in the caller's coroutine context.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        block.invoke()
    }
}
