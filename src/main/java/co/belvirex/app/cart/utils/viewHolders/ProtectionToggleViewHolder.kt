/*
 * Binds a cart row that holds an order protection switch and a learn-more link. It copies the
 * item's checked and clickable state onto the switch and applies theme colors only when a
 * ThemeV2Colors is given. Link taps and switch changes are forwarded to
 * ProtectionViewHolderListener.
 */
package co.belvirex.app.cart.utils.viewHolders

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.ItemProtectionToggleBinding
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.commonandroid.extensions.strings.underline
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

class ProtectionToggleViewHolder(
    private val binding: ItemProtectionToggleBinding,
    private val listener: ProtectionViewHolderListener,
    private val themeV2Colors: ThemeV2Colors?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CartViewItem.OrderProtectionToggle) {
        val context = itemView.context

        binding.isRouteProtectionActive.isChecked = item.isChecked
        binding.isRouteProtectionActive.isClickable = item.isClickable

        // Each theme block here is skipped when themeV2Colors is null, so the layout's own colors
        // stay in place.
        themeV2Colors?.let {
            binding.tvTitle.setTextColor(themeV2Colors.primaryTextColor(context))
        }

        binding.tvLearnMore.text = itemView.context.getString(R.string.text_learn_more).underline()
        themeV2Colors?.let {
            binding.tvLearnMore.setTextColor(themeV2Colors.secondaryTextColor(context))
        }
        binding.tvLearnMore.setOnClickListener {
            listener.onLearnMoreClick()
        }

        themeV2Colors?.let {
            val strokeColor = themeV2Colors.dividingLinesColor(context)

            binding.vSeparatorTop.setBackgroundColor(strokeColor)
            binding.vSeparatorBottom.setBackgroundColor(strokeColor)
        }

        binding.isRouteProtectionActive.apply {
            // isChecked here is the switch's own state, just set from item.isChecked. The track
            // uses the success color when on and the disabled color when off, and with no theme
            // both tint lists become null.
            val colorSuccess = if (isChecked) {
                themeV2Colors?.successColor(context)
            } else {
                themeV2Colors?.disabledColor(context)
            }

            val thumbTintColor = themeV2Colors?.let { ColorStateList.valueOf(it.pageColor(context)) }

            thumbTintList = thumbTintColor
            trackTintList = colorSuccess?.let { ColorStateList.valueOf(it) }

            // The lambda's isChecked shadows the switch property and carries the new state, which
            // is passed to the listener unchanged.
            setOnCheckedChangeListener { _, isChecked ->
                listener.toggleOrderProtection(isChecked)
            }
        }
    }
}
