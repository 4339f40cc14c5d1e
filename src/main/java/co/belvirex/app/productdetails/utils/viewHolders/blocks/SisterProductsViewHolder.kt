/*
 * Rebuilds the block's buttons from scratch on each bind, one per sister product in list order,
 * inside the item view itself, which is cast to a ViewGroup.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import android.widget.Button
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.SisterProductsViewItem
import com.belvirex.tracker.events.ProductViewSource

/** One button per sister product (plus, misses, petite); this product's is selected, a tap on another opens its page. */
class SisterProductsViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
) : PDPBlockViewHolder(parent, R.layout.item_block_sister_products) {

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? SisterProductsViewItem ?: return
        val buttons = itemView as ViewGroup
        // Clearing first keeps a recycled holder from stacking the previous product's buttons in
        // front of these.
        buttons.removeAllViews()
        item.sisterProducts.forEach { sister ->
            buttons.addView(Button(context).apply {
                text = sister.name
                isSelected = sister.isDesignated
                // The designated product's button is shown selected and disabled, and its click
                // handler skips it as well. A sister with no handle does nothing when tapped.
                isEnabled = !sister.isDesignated
                setTextColor(item.themeV2Colors.primaryTextColor(context))
                setOnClickListener { sister.productHandle?.takeUnless { sister.isDesignated }?.let { listener.openProductFromHandle(it, ProductViewSource.pdp_sister_products_block) } }
            })
        }
    }
}
