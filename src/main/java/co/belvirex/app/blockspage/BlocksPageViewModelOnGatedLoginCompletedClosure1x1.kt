/*
 * Serves as the suspend callback run with a CoroutineScope after a gated login completes; its
 * steps run in a fixed order: read the repository's pending custom-block items, clear them, add
 * them to the cart with blocks_page as both sources, then show the cart.
 */
package co.belvirex.app.blockspage

import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface

import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource

import kotlinx.coroutines.CoroutineScope

// Adds the items stored before the gated login to the cart, then shows the cart.
internal class BlocksPageViewModelOnGatedLoginCompletedClosure1x1(
    private val gatedLoginRepository: GatedLoginRepositoryInterface,
    private val viewModel: BlocksPageViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val customBlockPendingItems = gatedLoginRepository.customBlockPendingItems
        // Clearing before the add-to-cart call means the repository no longer holds these items
        // even if that call throws.
        gatedLoginRepository.clearPendingItems()
        viewModel.addToCartFromCustomBlockUseCase(
            customBlockPendingItems,
            CartAddSource.blocks_page,
            CartUpdateSource.blocks_page
        )
        // Fires only after the add-to-cart use case returns.
        viewModel.showCartLiveEvent.call()
    }
}
