package co.belvirex.app.productrecommendations.di

import co.belvirex.app.productrecommendations.integrations.NostoIntegration
import co.belvirex.commondomain.integrations.Integration

/** Whether the settings turn product recommendations on (an enabled Nosto integration). */
object ProductRecommendationsFeatureModule {
    fun isEnabled(integrations: List<Integration>): Boolean = integrations.any { it is NostoIntegration && it.enabled }
}
