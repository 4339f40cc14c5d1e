/*
 * Models the rows of a subscription list as either a header or a cell that wraps one subscription.
 * Each row type reports a fixed viewType constant, so the row kind can be told apart by an
 * integer.
 */
package co.belvirex.app.subscriptions.utils.sealeds

import co.belvirex.app.models.recharge.Subscription

sealed class SubscriptionItem {
    abstract val viewType: Int

    data class Header(val title: Int, val icon: Int, val backgroundColor: Int) : SubscriptionItem() {
        override val viewType: Int
            get() = HEADER
    }

    data class Cell(val subscription: Subscription) : SubscriptionItem() {
        override val viewType: Int
            get() = CELL
    }

    companion object {
        /**
         * HEADER and CELL must stay distinct, because viewType is the only integer that separates
         * the two row kinds.
         */
        const val HEADER = 0
        const val CELL = 1
    }
}
