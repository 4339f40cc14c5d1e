/*
 * Holds one entry of FastSimonResult.items, keeping only its nullable "id" value.
 */
package co.belvirex.app.search.models.responses.fastSimon

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FastSimonProduct(
    @field:SerializedName("id")
    @field:Expose
    var id: String?,
)
