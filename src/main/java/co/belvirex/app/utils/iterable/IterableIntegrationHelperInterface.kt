/*
 * The identity side of the Iterable integration: the SDK instance and the user's email.
 */
package co.belvirex.app.utils.iterable

import com.iterable.iterableapi.IterableApi

interface IterableIntegrationHelperInterface {
    fun getInstance(): IterableApi
    fun setUser(email: String?)
    fun logOut()
}
