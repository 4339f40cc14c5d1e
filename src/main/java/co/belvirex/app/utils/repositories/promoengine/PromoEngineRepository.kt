/*
 * Gives the rest of the app access to the promo engine through the data source that matches the
 * enabled promo-engine integration in settings. The data source is resolved once, on first access,
 * so later settings changes in the same process are not picked up. Each member falls back to null
 * or false when there is no data source.
 */
package co.belvirex.app.utils.repositories.promoengine

import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.promoengine.PromoEngineIntegration
import co.belvirex.app.models.settings.integrations.promoengine.PromoEngineProvider
import co.belvirex.app.utils.dataSources.promoengine.PromoEngineDataSourceInterface
import co.belvirex.app.utils.dataSources.promoengine.YMPromoEngineDataSource
import co.belvirex.app.utils.sealeds.CartUpdateOperation

object PromoEngineRepository {

    // Only the Belvirex provider has a data source; any other provider leaves the engine disabled.
    private val dataSource: PromoEngineDataSourceInterface? by lazy {
        val promoEngineProvider = getIntegration()?.provider

        when (promoEngineProvider) {
            PromoEngineProvider.BELVIREX -> YMPromoEngineDataSource()
            else -> null
        }
    }

    private fun getIntegration(): PromoEngineIntegration? {
        // Only the first integration that is both a PromoEngineIntegration and enabled is used,
        // and any later match is ignored.
        return IntegrationHelper.getIntegrationsFromSettings().firstNotNullOfOrNull { integration ->
            integration.takeIf { it is PromoEngineIntegration && it.enabled }
        } as? PromoEngineIntegration
    }

    val isEnabled get() = dataSource != null

    val queryCollectionsWithProducts get() = dataSource?.queryCollectionsWithProducts ?: false

    val createCheckoutOnCartModified get() = isEnabled && dataSource?.createCheckoutOnCartModified ?: false

    fun getPromoConfig(collectionHandles: List<String>): PromoBannerConfig? = dataSource?.getPromoConfig(collectionHandles)

    /**
     * Returns null when the engine is disabled, so callers get the same result for "no engine" and
     * for a data source that returns no operation.
     */
    suspend fun onCartProductsChange(newCartItems: List<CartItem>): CartUpdateOperation? = dataSource?.onCartProductsChange(newCartItems)
}
