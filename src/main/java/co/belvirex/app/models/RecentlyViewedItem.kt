/*
 * Gson maps this record of a viewed product id and its view time from the JSON keys product_id and
 * time_viewed.
 */
package co.belvirex.app.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RecentlyViewedItem(
    @SerializedName("product_id")
    @Expose
    val productId: String?,
    @SerializedName("time_viewed")
    @Expose
    val timeViewed: Long
)
