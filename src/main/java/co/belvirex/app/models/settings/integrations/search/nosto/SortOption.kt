/*
 * One sort choice mapped from JSON: the field to sort by, its order and a display label, each null
 * when omitted.
 */
package co.belvirex.app.models.settings.integrations.search.nosto

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SortOption(
    @Expose @SerializedName("field") val field: String? = null,
    @Expose @SerializedName("order") val order: String? = null,
    @Expose @SerializedName("label") val label: String? = null
)
