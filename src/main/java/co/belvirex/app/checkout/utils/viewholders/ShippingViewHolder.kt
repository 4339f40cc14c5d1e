package co.belvirex.app.checkout.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.R
import co.belvirex.app.checkout.utils.listeners.ShippingListener
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/** The shipping address and method, when given; else where they are chosen. A tap gives the address (then the method). */
class ShippingViewHolder(parent: ViewGroup, private val listener: ShippingListener, themeV2Colors: ThemeV2Colors) :
    CheckoutSectionViewHolder(parent, themeV2Colors) {

    fun bind(item: CheckoutItem.Shipping) {
        val lines = listOfNotNull(item.shippingAddress?.addressWithName, item.shippingMethod?.title, item.shippingMethod?.subtitle)
        show(R.string.checkout_shipping, lines.ifEmpty { listOf(itemView.context.getString(R.string.checkout_shipping_at_payment)) }, listener::onShippingAddressClicked)
    }
}
