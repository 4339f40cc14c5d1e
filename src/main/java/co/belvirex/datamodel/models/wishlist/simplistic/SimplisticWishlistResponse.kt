/*
 * Gson wrapper for a response's wishlist key; wishlist stays null when that key is absent.
 */
package co.belvirex.datamodel.models.wishlist.simplistic

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SimplisticWishlistResponse(
    @field:SerializedName("wishlist")
    @field:Expose
    val wishlist: SimplisticWishlist?
)
