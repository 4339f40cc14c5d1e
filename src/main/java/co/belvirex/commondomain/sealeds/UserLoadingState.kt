/*
 * Models the user load as not yet loaded, failed, or loaded with the fetched customer.
 */
package co.belvirex.commondomain.sealeds

import co.belvirex.commondomain.commerce.BelvirexCustomer

sealed class UserLoadingState {
    object NotLoaded: UserLoadingState()
    object LoadFailure: UserLoadingState()
    data class Loaded(val user: BelvirexCustomer): UserLoadingState()
}
