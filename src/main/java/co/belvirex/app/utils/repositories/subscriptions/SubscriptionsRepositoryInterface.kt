/*
 * Recharge subscription operations. They fetch addresses and charges with subscriptions, read the
 * last fetched copies without a request, and change one subscription or address at a time,
 * returning the updated object.
 */
package co.belvirex.app.utils.repositories.subscriptions

import co.belvirex.app.models.recharge.ChargesAndSubscriptions
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.models.recharge.requests.SubscriptionRequest
import co.belvirex.commondomain.commerce.BelvirexAddress

interface SubscriptionsRepositoryInterface {
    suspend fun fetchCustomer(): List<BelvirexAddress>
    suspend fun fetchChargesAndSubscriptions(): ChargesAndSubscriptions
    /**
     * Nullable, unlike the address list, which is never null.
     */
    fun getLocalSubscriptions(): List<Subscription>?
    fun getLocalAddresses(): List<BelvirexAddress>
    suspend fun getSubscription(id: Int): Subscription
    suspend fun updateSubscription(id: Int, request: SubscriptionRequest): Subscription
    suspend fun skipCharge(chargeId: Int, subscriptionId: Int): Subscription
    suspend fun unskipCharge(chargeId: Int, subscriptionId: Int): Subscription
    suspend fun activateSubscription(id: Int): Subscription
    suspend fun deactivateSubscription(id: Int): Subscription
    suspend fun createAddress(address: BelvirexAddress): BelvirexAddress
    suspend fun updateAddress(address: BelvirexAddress): BelvirexAddress
}
