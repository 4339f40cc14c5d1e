package co.belvirex.app.utils.repositories.appstartup

import kotlinx.coroutines.CoroutineScope

/**
 * Sets up checkout, and restores the cart when Shopify is the source of truth for cart items.
 */
internal class AppStartUpRepositoryInitBelvirexFeaturesClosure2(
    private val repository: AppStartUpRepository
) : suspend (CoroutineScope) -> Unit {
    /**
     * Checkout is set up with the cart repository before the cart is restored. The restore happens
     * only when the flag says so.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        repository.checkoutRepository.initCheckout(repository.cartRepository)

        if (repository.featureFlagRepository.shouldUseShopifyAsSourceOfTruthForCartItems()) {
            repository.cartRepository.restoreCart()
        }
    }
}
