/*
 * Coroutine exception handler for discount work. A UserException goes to the view model's
 * handleDiscountUserException, and any other throwable is ignored here, neither rethrown nor
 * logged.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.app.utils.pokos.UserException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key must be CoroutineExceptionHandler's Key so the coroutine context treats this element as
 * its handler.
 */
class CartViewModelGetDiscountExceptionHandlerInlinedCoroutineExceptionHandlerClosure(
    key: CoroutineExceptionHandler.Key,
    private val viewModel: CartViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception is UserException) {
            viewModel.handleDiscountUserException(exception)
        }
    }
}
