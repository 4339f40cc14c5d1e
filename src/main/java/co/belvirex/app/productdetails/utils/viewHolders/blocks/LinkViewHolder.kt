/*
 * Renders a link block as a title and a WebView, and the block's DisplayMethod decides whether the
 * content loads now and what a tap on the title does. The expanded state lives on the view item,
 * so it survives rebinding the same item. The click listener is replaced on every bind and acts on
 * the item it was bound with.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockLinkBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.LinkViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetailsmodels.models.blocks.DisplayMethod
import co.belvirex.app.productdetailsmodels.models.blocks.LinkSourceType
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible

/**
 * A titled web page or piece of HTML: shown in the page (its height the width times the block's ratio), behind the
 * title (a tap opens and closes it), or on a screen of its own that a tap on the title opens.
 */
class LinkViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
) : PDPBlockViewHolder(parent, R.layout.item_block_link) {

    private val binding = ItemBlockLinkBinding.bind(itemView)

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? LinkViewItem ?: return
        with(binding) {
            linkTitleTextView.text = item.title
            linkTitleTextView.setTextColor(item.themeV2Colors.primaryTextColor(context))
            linkWebView.setMultiplier(item.ratioMultiplier)
            // NEW_PAGE content never loads here. Inline and expandable content loads on every
            // bind, even while collapsed, so expanding needs no reload.
            if (item.displayMethod != DisplayMethod.NEW_PAGE) load(item)
            // Kotlin's && binds tighter than ||, so this reads as INLINE, or EXPANDABLE and
            // expanded.
            linkWebView.setVisible(item.displayMethod == DisplayMethod.INLINE || item.displayMethod == DisplayMethod.EXPANDABLE && item.expanded)
            linkTitleTextView.setSafeOnClickListener {
                when (item.displayMethod) {
                    DisplayMethod.NEW_PAGE -> when (item.sourceType) {
                        // A URL link with no source does nothing on tap, while an HTML link opens
                        // with empty text.
                        LinkSourceType.URL -> item.source?.let { listener.openWebPage(item.title, it) }
                        LinkSourceType.HTML -> listener.openDescription(item.title, item.source.orEmpty())
                    }
                    DisplayMethod.EXPANDABLE -> {
                        item.expanded = !item.expanded
                        linkWebView.setVisible(item.expanded)
                    }
                    DisplayMethod.INLINE -> Unit
                }
            }
        }
    }

    private fun load(item: LinkViewItem) {
        // A null source leaves whatever the WebView last showed, which a recycled row may carry
        // over from another block.
        val source = item.source ?: return
        when (item.sourceType) {
            LinkSourceType.URL -> binding.linkWebView.loadUrl(source)
            LinkSourceType.HTML -> binding.linkWebView.loadDataWithBaseURL(null, source, "text/html", "utf-8", null)
        }
    }
}
