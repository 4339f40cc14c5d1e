/*
 * Gson model of one sort option: the field to sort by, its direction and a display label, all
 * nullable.
 */
package co.belvirex.app.search.models.responses.searchSpring

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchSpringSortItem(
    @SerializedName("field")
    @Expose
    val field: String?,
    @SerializedName("direction")
    @Expose
    val direction: String?,
    @SerializedName("label")
    @Expose
    val label: String?
)
