/*
 * Collects a Boolean flow for the rewards button's visibility and stores each value in the view
 * model. Only on a change from false to true, with null counted as false, does it check loyalty
 * redemptions. A failure there is logged and not rethrown, so collection goes on.
 */
package co.belvirex.app.cart.modules.cart

import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.extensions.kotlin.orFalse

import kotlinx.coroutines.flow.FlowCollector

class LoyaltyRewardsCollector(
    private val viewModel: CartViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Must be read before the assignment below, because it holds the previous visibility.
        val isRewardsStatusChanged = viewModel.shouldShowMyRewardsButton.value.orFalse()
        viewModel.shouldShowMyRewardsButton.value = value
        if (value && !isRewardsStatusChanged) {
            // The rewards button has just become visible; check for redemptions.
            try {
                viewModel.loyaltyRepository.checkRedemption()
            } catch (e: java.lang.Exception) {
                viewModel.logger.logError(
                    LogHelper.getTAG(viewModel),
                    "failed to check loyalty rewards",
                    e
                )
            }
        }
    }
}
