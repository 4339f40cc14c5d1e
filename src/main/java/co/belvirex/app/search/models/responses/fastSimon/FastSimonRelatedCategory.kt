/*
 * Holds one entry of FastSimonResult.relatedCategories, keeping only the nullable "id" value.
 */
package co.belvirex.app.search.models.responses.fastSimon

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FastSimonRelatedCategory(
    @field:SerializedName("id")
    @field:Expose
    val id: String?,
)
