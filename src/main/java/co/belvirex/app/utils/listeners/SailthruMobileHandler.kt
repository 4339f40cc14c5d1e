/*
 * Adapts optional success and failure lambdas to the SDK handler interface; a null lambda makes
 * that outcome a no-op.
 */
package co.belvirex.app.utils.listeners

import com.sailthru.mobile.sdk.SailthruMobile

class SailthruMobileHandler<T>(
    private val success: ((T) -> Unit)? = null,
    private val failure: ((Error) -> Unit)? = null
) : SailthruMobile.SailthruMobileHandler<T> {

    override fun onFailure(error: Error) {
        failure?.invoke(error)
    }

    override fun onSuccess(value: T) {
        success?.invoke(value)
    }
}
