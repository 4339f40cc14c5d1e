/*
 * Search integration settings mapped by Gson: a site id, a collection facet filter and metafield,
 * and separate raw extra-filter strings for collection search and text search.
 */
package co.belvirex.app.models.settings.integrations.search.searchspring

import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.settings.FacetFilter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with no default, so callers must handle any setting missing from the
 * JSON.
 */
class SearchSpringIntegration(
    @Expose @SerializedName("siteId") val siteId: String?,
    @Expose @SerializedName("collectionFilter") val collectionFilter: FacetFilter?,
    @Expose @SerializedName("collectionMetafield") val collectionMetafield: SearchSpringCollectionMetafield?,
    // for collection search
    @Expose @SerializedName("collectionOtherFilters") val collectionOtherFilters: String?,
    // for text search
    @Expose @SerializedName("textSearchOtherFilters") val textSearchOtherFilters: String?
): Integration()
