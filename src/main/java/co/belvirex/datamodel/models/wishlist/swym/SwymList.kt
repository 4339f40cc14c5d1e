/*
 * Gson model of a Swym list (id, name, optional contents) that toWishlist turns into the app's
 * Wishlist model.
 */
package co.belvirex.datamodel.models.wishlist.swym

import co.belvirex.datamodel.models.wishlist.Wishlist
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SwymList(
    @field:SerializedName("listcontents")
    @field:Expose
    val listItems: List<SwymListItem>?,

    @field:SerializedName("lid")
    @field:Expose
    val listId: String,

    @field:SerializedName("lname")
    @field:Expose
    var listName: String,
) {
    fun toWishlist(): Wishlist {
        // Null contents become an empty list, so Wishlist never gets null items; each entry goes
        // through SwymListItem.toWishItem.
        val items = listItems?.map { it.toWishItem() } ?: emptyList()
        return Wishlist(
            items,
            listId,
            listName
        )
    }
}
