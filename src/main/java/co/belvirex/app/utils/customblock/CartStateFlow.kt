/*
 * Keeps the custom-block cart variable current while it is active. activate launches a coroutine
 * on the main dispatcher that collects the cart repository's products LiveData as a flow. For each
 * emission it rebuilds the value with the cart use case and publishes it through update.
 * deactivate cancels that coroutine but leaves the parent job alive, so activate can be called
 * again.
 */
package co.belvirex.app.utils.customblock

import androidx.lifecycle.asFlow
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCart
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** The "cart" variable of custom blocks: the cart's items, subtotal and discounts, updated as the cart changes. */
class CartStateFlow(
    private val cartRepository: CartRepositoryInterface = CartRepository,
    private val getCartUseCase: GetCartUseCase = GetCartUseCase(cartRepository),
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val logger: LogHelperInterface = LogHelper
) : VariableStateFlow<CustomBlockVariableCart>(CustomBlockVariableCart.CART_KEY) {

    /**
     * This job is the parent of the collecting coroutine. cancelChildren leaves it active, so a
     * later activate can launch under it again.
     */
    private var job: CompletableJob = Job()

    override fun activate() {
        CoroutineScope(job + mainDispatcher).launch {
            // collectLatest drops a rebuild still suspended when a newer cart emission arrives. As
            // a result, a stale cart is not published after a newer one.
            cartRepository.productsLiveData.asFlow().collectLatest {
                try {
                    update(getCartUseCase())
                } catch (exception: Exception) {
                    logger.logError(exception)
                }
            }
        }
    }

    override fun deactivate() {
        job.cancelChildren()
    }
}
