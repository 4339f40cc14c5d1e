/*
 * Holds a search integration's settings as deserialized by Gson. The domain and store id prefer
 * the directly mapped JSON values and otherwise read the same-named fields through
 * getFieldAsString. The base URL is picked by a store check.
 */
package co.belvirex.app.models.settings.integrations.search

import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FastSimonIntegration(
    @Expose @SerializedName("domain") private val rawDomain: String?,
    @Expose @SerializedName("storeId") private val rawStoreId: String?,
): Integration() {

    companion object {
        const val FASHION_NOVA_FAST_SIMON_URL = "https://search-premium.example/"
    }

    // Fall back to the legacy field lookup when the value was not deserialized directly
    val domain: String? get() = rawDomain ?: legacyDomain
    val storeId: String? get() = rawStoreId ?: legacyStoreId

    /**
     * This is recomputed on every read, not cached. The production-store check picks the fixed
     * constant; otherwise the URL comes from the shared integration values.
     */
    val baseUrl get() = if (ShopifyStoreRepository.isFashionNovaProd()) FASHION_NOVA_FAST_SIMON_URL else IntegrationValues.FAST_SIMON.url

    private val legacyDomain get() = getFieldAsString("domain")
    private val legacyStoreId get() = getFieldAsString("storeId")

}
