package co.belvirex.commondomain.repositories

import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem

/** Gated login: a store that requires signing in asks a guest to sign in before adding to the cart. */
interface GatedLoginRepositoryInterface {
    /** True when the store requires signing in and the user is not signed in. */
    val shouldLaunchGatedLoginDialog: Boolean

    /** Custom-block items waiting to be added to the cart once the gated login completes. */
    var customBlockPendingItems: List<CustomBlockCartItem>

    fun clearPendingItems()
}
