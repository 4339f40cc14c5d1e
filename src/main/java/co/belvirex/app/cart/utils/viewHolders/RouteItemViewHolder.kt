/*
 * Binds a cart row for a route item, showing its product title, formatted price and icon. Colors
 * for the title, price, icon stroke and separators are applied only when a ThemeV2Colors is given.
 */
package co.belvirex.app.cart.utils.viewHolders

import android.content.res.ColorStateList
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.cart.databinding.ItemRouteBinding
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.shopify.currency
import co.belvirex.app.utils.extensions.shopify.currencyPrice
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

class RouteItemViewHolder(
    private val binding: ItemRouteBinding,
    private val themeV2Colors: ThemeV2Colors?
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: CartViewItem.RouteItem) {
        val context = binding.root.context

        val price = item.item.variant.currencyPrice
        // When the variant has no currency of its own, the currently selected currency from
        // MultiCurrencyRepository is used to format the price.
        val currencyCode = item.item.variant.currency ?: MultiCurrencyRepository.getCurrentSelectedCurrency()

        // Computed once and shared by the icon stroke and both separators, and null when there is
        // no theme.
        val colorSeparator = themeV2Colors?.dividingLinesColor(context)

        binding.apply {
            tvTitle.text = item.item.product.title
            themeV2Colors?.let {
                tvTitle.setTextColor(themeV2Colors.productTitleColor(context))
            }

            tvPrice.text = MultiCurrencyRepository.formatCurrency(price, currencyCode)
            themeV2Colors?.let {
                tvPrice.setTextColor(themeV2Colors.priceColor(context))
            }

            ivIcon.setUrlWithOwner(context, item.icon)
            // A null separator color sets a null stroke color on the icon, while the separators
            // below are left untouched in that case.
            ivIcon.strokeColor = colorSeparator?.let { ColorStateList.valueOf(it) }

            colorSeparator?.let { color ->
                vSeparatorTop.setBackgroundColor(color)
                vSeparatorBottom.setBackgroundColor(color)
            }
        }
    }
}
