/*
 * Settings of the Algolia search integration, read by Gson: credentials, index name, sort options,
 * custom filters, merchandising facet and a collection-listing flag. isConfigured checks that the
 * three values needed to reach an index are present.
 */
package co.belvirex.app.models.settings.integrations.algolia

import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.settings.FacetFilter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The Algolia search integration from the app settings. */
class AlgoliaIntegration(
    @Expose @SerializedName("appId") val appId: String? = null,
    @Expose @SerializedName("apiKey") val apiKey: String? = null,
    @Expose @SerializedName("indexName") val indexName: String? = null,
    @Expose @SerializedName("sortOptions") val sortOptions: List<SortOption>? = null,
    @Expose @SerializedName("customFilters") val customFilters: CustomFilters? = null,
    @Expose @SerializedName("merchandisingFacet") val merchandisingFacet: FacetFilter? = null,
    @Expose @SerializedName("collectionPLPEnabled") val collectionPLPEnabled: Boolean? = null
) : Integration() {

    /**
     * An empty string counts as missing, so all three must be non-null and non-empty. Sort options
     * and filters do not take part.
     */
    val isConfigured: Boolean
        get() = !appId.isNullOrEmpty() && !apiKey.isNullOrEmpty() && !indexName.isNullOrEmpty()

    /** A sort order: the label shown and the key of its replica index. */
    data class SortOption(
        @Expose @SerializedName("key") val key: String? = null,
        @Expose @SerializedName("label") val label: String? = null
    )

    /**
     * Wraps one filter string from the settings, null when absent.
     */
    data class CustomFilters(
        @Expose @SerializedName("merchandisingQueryFilters") val merchandisingQueryFilters: String? = null
    )
}
