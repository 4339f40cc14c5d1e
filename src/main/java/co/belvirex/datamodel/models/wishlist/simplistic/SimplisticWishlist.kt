/*
 * Gson model for a wishlist's items array, which reuses WishItem for each entry's JSON keys.
 */
package co.belvirex.datamodel.models.wishlist.simplistic

import co.belvirex.datamodel.models.wishlist.WishItem

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SimplisticWishlist(

    @field:SerializedName("items")
    @field:Expose
    var items: List<WishItem>
)
