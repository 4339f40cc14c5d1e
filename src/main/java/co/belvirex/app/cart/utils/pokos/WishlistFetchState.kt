/*
 * Mutable page cursor for one wishlist list id, with END_OF_LIST as a -1 sentinel.
 */
package co.belvirex.app.cart.utils.pokos

data class WishlistFetchState(
    val listId: String,
    var currentPage: Int
) {
    companion object {
        const val END_OF_LIST = -1
    }
}
