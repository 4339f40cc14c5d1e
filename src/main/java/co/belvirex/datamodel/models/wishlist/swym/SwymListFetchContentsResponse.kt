/*
 * Gson model of a list-contents response: the list under "list" and its entries under the
 * separate, non-null "items" field, kept apart from list.listItems.
 */
package co.belvirex.datamodel.models.wishlist.swym

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SwymListFetchContentsResponse(
    @field:SerializedName("list")
    @field:Expose
    val list: SwymList,

    @field:SerializedName("items")
    @field:Expose
    val items: List<SwymListItem>,
)
