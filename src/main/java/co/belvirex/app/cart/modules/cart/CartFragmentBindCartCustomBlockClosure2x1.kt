/*
 * Turns a cache bind call into a (String, String) -> Unit function. The group, block and listeners
 * are fixed when the object is built, and each invoke supplies the id and source URL.
 */
package co.belvirex.app.cart.modules.cart

import android.view.ViewGroup
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.commonui.pokos.CartCustomBlock

internal class CartFragmentBindCartCustomBlockClosure2x1(
    private val cache: CustomBlockWebViewCache,
    private val group: ViewGroup,
    private val block: CartCustomBlock,
    private val listeners: CustomBlockListeners
) : (String, String) -> Unit {
    override fun invoke(safeId: String, safeSourceUrl: String) {
        // block.variables is read on each invoke, so the bind gets the block's value at call time
        // rather than at construction.
        cache.bind(
            group,
            safeId,
            safeSourceUrl,
            block.variables,
            listeners,
            false,
            false
        )
    }
}
