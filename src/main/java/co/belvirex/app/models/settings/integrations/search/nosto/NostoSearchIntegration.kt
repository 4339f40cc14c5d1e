/*
 * Search integration settings mapped by Gson: an optional store id plus sort options. If the
 * object is built without arguments, the store id is null and the list is empty.
 */
package co.belvirex.app.models.settings.integrations.search.nosto

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NostoSearchIntegration(
    @Expose @SerializedName("storeId") val storeId: String? = null,
    @Expose @SerializedName("sort-options") val sortOptions: List<SortOption> = emptyList()
): Integration()
