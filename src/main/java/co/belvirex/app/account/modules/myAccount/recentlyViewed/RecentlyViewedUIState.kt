/*
 * Possible states of the recently viewed screen; only Success carries data.
 */
package co.belvirex.app.account.modules.myAccount.recentlyViewed

import co.belvirex.commondomain.pokos.ProductPriceFormat
import kotlinx.collections.immutable.ImmutableList

sealed class RecentlyViewedUIState {
    /**
     * Holds the products to list and the format for their prices.
     */
    data class Success(
        val recentlyViewedProducts: ImmutableList<RecentlyViewedProduct>,
        val productPriceFormat: ProductPriceFormat
    ) : RecentlyViewedUIState()

    object Empty : RecentlyViewedUIState()
    object Loading : RecentlyViewedUIState()
    object Error : RecentlyViewedUIState()
}
