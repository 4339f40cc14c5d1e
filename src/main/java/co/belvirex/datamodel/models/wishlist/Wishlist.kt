/*
 * Plain wishlist holder; listId falls back to "0" when not given.
 */
package co.belvirex.datamodel.models.wishlist

data class Wishlist (
    var items: List<WishItem>,
    var listId: String = "0",
    var listName: String
)
