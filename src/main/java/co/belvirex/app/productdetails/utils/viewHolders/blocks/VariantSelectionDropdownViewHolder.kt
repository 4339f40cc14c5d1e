/*
 * Shows the product page's variant selection block as one spinner per product option. A full bind
 * and a payload carrying options both store the theme colours first and then call showOptions.
 * showOptions rebuilds every row from scratch. A spinner choice other than the preselected value
 * goes to the PDPStateListener as an option index and a value position.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ViewProductOptionDropdownBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.VariantSelectionDropdownViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionDropdownViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload

/** Each product option as a dropdown of its values ("Size: 85"), the selected one showing; choosing another selects it. */
class VariantSelectionDropdownViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
) : PDPBlockViewHolder(parent, R.layout.item_block_options), PDPPayloadHandler {

    /**
     * Holds the app theme's colours until a view item or payload brings its own; showOptions reads
     * this for its divider colours.
     */
    private var themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

    override fun onItemChanged(block: PDPBlockViewItem) {
        // A view item of another type is ignored, so the rows already shown stay.
        val item = block as? VariantSelectionDropdownViewItem ?: return
        themeV2Colors = item.themeV2Colors
        showOptions(item.productOptions)
    }

    override fun handlePayload(payload: PDPPayload) {
        // A SelectedProductOptionsChanged without dropdown items, and any other payload, leave the
        // rows as they are.
        when (payload) {
            is PDPPayload.DropdownProductOptionsLoaded -> {
                themeV2Colors = payload.themeV2Colors
                showOptions(payload.options)
            }
            is PDPPayload.SelectedProductOptionsChanged -> payload.productOptionValueDropdownViewItems?.let(::showOptions)
            else -> Unit
        }
    }

    private fun showOptions(options: List<ProductOptionDropdownViewItem>) {
        val container = itemView as ViewGroup
        // Clearing first keeps repeated binds and payloads from stacking duplicate rows.
        container.removeAllViews()
        options.forEachIndexed { optionIndex, option ->
            val binding = ViewProductOptionDropdownBinding.inflate(LayoutInflater.from(context), container, true)
            binding.topDividingLine.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
            binding.bottomDividingLine.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
            // This is -1 when no value is selected, and then no selection is set.
            val selected = option.values.indexOfFirst { it.isSelected }
            binding.spinner.adapter = ArrayAdapter(
                context,
                android.R.layout.simple_spinner_dropdown_item,
                option.values.map { context.getString(R.string.product_details_option_value, option.name, it.name) }
            )
            if (selected >= 0) binding.spinner.setSelection(selected, false)
            binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Spinner positions follow option.values order. For example, if option 1 has
                    // value 2 selected, a callback at position 2 is dropped, and choosing position
                    // 0 sends ProductOptionValueSelected(1, 0).
                    if (position != selected) listener.onStateChanged(PDPAction.ProductOptionValueSelected(optionIndex, position))
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }
    }
}
