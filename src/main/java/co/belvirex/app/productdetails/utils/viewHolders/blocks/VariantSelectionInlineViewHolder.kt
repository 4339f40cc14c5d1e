/*
 * Draws one InlineSelectorView per product option inside the item view and rebuilds them all
 * whenever the options change. Options come with a full bind or through the
 * InlineProductOptionsLoaded and SelectedProductOptionsChanged payloads. Each redraw uses the
 * theme colours kept from the last bind. A pill tap only reports the option and value indexes to
 * the page listener; the pills change only when new options arrive.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.VariantSelectionInlineViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionInlineViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.commonui.customviews.InlineSelectorView
import co.belvirex.commonui.listeners.InlineSelectorPillListener
import co.belvirex.commonui.viewitems.InlineSelectorPillViewItem

/** Each product option as a row of pills, the selected value marked and the values no variant for sale has disabled; a tap selects a value. */
class VariantSelectionInlineViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
) : PDPBlockViewHolder(parent, R.layout.item_block_options), PDPPayloadHandler {

    /**
     * Starts with the application's theme colours, so a payload that arrives before any bind can
     * still draw. Each bind replaces them with the block's own colours.
     */
    private var themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? VariantSelectionInlineViewItem ?: return
        themeV2Colors = item.themeV2Colors
        showOptions(item.productOptions)
    }

    override fun handlePayload(payload: PDPPayload) {
        // A SelectedProductOptionsChanged payload without inline items leaves the current pills as
        // they are, and other payloads are ignored.
        when (payload) {
            is PDPPayload.InlineProductOptionsLoaded -> showOptions(payload.options)
            is PDPPayload.SelectedProductOptionsChanged -> payload.productOptionValueInlineViewItems?.let(::showOptions)
            else -> Unit
        }
    }

    private fun showOptions(options: List<ProductOptionInlineViewItem>) {
        val container = itemView as ViewGroup
        // Old rows are dropped first, so a redraw replaces the rows rather than adding to them.
        container.removeAllViews()
        options.forEachIndexed { optionIndex, option ->
            container.addView(InlineSelectorView(context).apply {
                init(object : InlineSelectorPillListener {
                    // The indexes are positions in the lists drawn here, so the third pill of the
                    // second option sends ProductOptionValueSelected(1, 2). The pill text is not
                    // used.
                    override fun onInlineSelectorPillClicked(pillText: String, index: Int) =
                        listener.onStateChanged(PDPAction.ProductOptionValueSelected(optionIndex, index))
                }, themeV2Colors)
                setTitle(option.name)
                setPills(option.values.map {
                    // A value that cannot be bought keeps its pill but gets the secondary text
                    // colour. Selected pills use the brand colour for both text and border.
                    InlineSelectorPillViewItem(
                        name = it.name,
                        isSelected = it.isSelected,
                        isAvailable = it.isAvailableForPurchase,
                        textColor = if (it.isAvailableForPurchase) themeV2Colors.primaryTextColor(context) else themeV2Colors.secondaryTextColor(context),
                        borderColor = themeV2Colors.dividingLinesColor(context),
                        selectedTextColor = themeV2Colors.brandPrimaryColor(context),
                        selectedBorderColor = themeV2Colors.brandPrimaryColor(context),
                    )
                })
            })
        }
    }
}
