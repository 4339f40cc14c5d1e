/*
 * Callback that receives the subscription whose item was clicked.
 */
package co.belvirex.app.subscriptions.utils.listeners

import co.belvirex.app.models.recharge.Subscription

interface SubscriptionListener {
    fun onSubscriptionClicked(subscription: Subscription)
}
