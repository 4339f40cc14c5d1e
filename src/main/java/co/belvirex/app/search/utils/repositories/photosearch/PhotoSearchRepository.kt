package co.belvirex.app.search.utils.repositories.photosearch

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import co.belvirex.commondomain.integrations.IntegrationValues

/** Photo search (Syte) shows when the settings enable its integration. */
object PhotoSearchRepository : PhotoSearchRepositoryInterface {
    override fun isEnabled(): Boolean = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.SYTE) != null
}
