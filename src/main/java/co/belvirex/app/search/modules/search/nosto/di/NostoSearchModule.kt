package co.belvirex.app.search.modules.search.nosto.di

import co.belvirex.app.models.settings.integrations.search.nosto.NostoSearchIntegration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.multiplatform.services.nosto.NostoService
import dagger.Module
import dagger.Provides

@Module
interface NostoSearchModule {
    /**
     * A disabled integration or a blank store id yields null, so whatever depends on the service
     * must accept its absence.
     */
    companion object {
        /** The Nosto Search service of the integration's account, or null when Nosto Search is not set up. */
        @Provides
        fun nostoService(nostoSearchIntegration: NostoSearchIntegration?): NostoService? =
            nostoSearchIntegration?.storeId?.takeIf { nostoSearchIntegration.enabled && it.isNotBlank() }?.let { NostoService(accountId = it, url = IntegrationValues.NOSTO_SEARCH.url) }
    }
}
