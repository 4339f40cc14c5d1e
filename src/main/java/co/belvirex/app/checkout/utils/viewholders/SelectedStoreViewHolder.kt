/*
 * Shows the pickup store under its title: the store name, then address1 and city joined by a
 * comma.
 */
package co.belvirex.app.checkout.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.R
import co.belvirex.app.checkout.utils.listeners.SelectedStoreListener
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/** The store the order is picked up at. */
class SelectedStoreViewHolder(parent: ViewGroup, listener: SelectedStoreListener, themeV2Colors: ThemeV2Colors) :
    CheckoutSectionViewHolder(parent, themeV2Colors) {

    fun bind(item: CheckoutItem.SelectedStore) = with(item.storeLocation) {
        // No onClick is passed, so the row is not tappable; when address1 and city are both null
        // the second line is an empty string and is still added.
        show(R.string.checkout_pickup_store, listOfNotNull(name, listOfNotNull(address1, city).joinToString(", ")))
    }
}
