/*
 * Shows the "view all" row of a UGC list, where a tap on the row or its label reports
 * onViewAllClicked to the listener and the label color follows the bound item's theme.
 */
package co.belvirex.app.ugc.ui.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commonui.databinding.ItemViewAllBinding
import co.belvirex.commonui.viewholders.BaseViewHolder

class UGCItemViewAllViewHolder(
    parent: ViewGroup,
    private val inflater: LayoutInflater = LayoutInflater.from(parent.context),
    private val binding: ItemViewAllBinding = ItemViewAllBinding.inflate(inflater, parent, false),
    private val labelRes: Int? = null,
    val listener: UGCListener,
) : BaseViewHolder<UGCItem>(
    binding.root
) {

    init {
        // Label taps are forwarded to the row, so they reach the listener only after bind has set
        // the row's click handler.
        binding.itemName.setSafeOnClickListener {
            itemView.callOnClick()
        }
        // Without labelRes, the label keeps the layout's default text.
        labelRes?.let { binding.itemName.text = itemView.context.getString(it) }
    }

    override fun bind(item: UGCItem) {
        if (item !is UGCItem.ViewAll) return

        // This is set on every bind and replaces the previous handler.
        itemView.setSafeOnClickListener {
            listener.onViewAllClicked()
        }

        val context: Context = binding.root.context

        binding.itemName.setTextColor(
            item.themeColorsV2.primaryTextColor(
                context
            )
        )

    }
}
