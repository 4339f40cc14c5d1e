/*
 * Models one search response as Gson parses it: total count, product items, categories, facets and
 * related categories, each under its snake_case JSON key.
 */
package co.belvirex.app.search.models.responses.fastSimon

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and keys missing
 * from the JSON keep these defaults; facets stay untyped nested lists.
 */
data class FastSimonResult(
    @field:SerializedName("total_results")
    @field:Expose
    val totalResults: Int = 0,
    @field:SerializedName("items")
    @field:Expose
    val items: List<FastSimonProduct> = emptyList(),
    @field:SerializedName("categories")
    @field:Expose
    val categories: List<FastSimonCategory> = emptyList(),
    @field:SerializedName("facets")
    @field:Expose
    val facets: List<List<Any>>? = emptyList(),
    @field:SerializedName("facets_completed")
    @field:Expose
    val facetsCompleted: Boolean? = null,
    @field:SerializedName("related_categories")
    @field:Expose
    val relatedCategories: List<FastSimonRelatedCategory>? = null
)
