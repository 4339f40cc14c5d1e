/*
 * Gson body naming a product variant for Swym, using the same empi, epi and du keys as
 * SwymListItem.
 */
package co.belvirex.datamodel.models.wishlist.swym

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SwymListItemRequest(
    @field:SerializedName("empi")
    @field:Expose
    val productId: Long,
    @field:SerializedName("epi")
    @field:Expose
    val variantId: Long,
    @field:SerializedName("du")
    @field:Expose
    val variantUrl: String,
)
