package co.belvirex.app.utils.extensions

import android.widget.TextView
import co.belvirex.app.R
import co.belvirex.commonandroid.extensions.view.setVisible

/** Shows whether the cart can be picked up at a store; hidden when that was not asked (null). */
fun TextView.setPickupAvailabilityText(pickupAvailability: Boolean?) {
    setVisible(pickupAvailability != null)
    pickupAvailability?.let {
        setText(if (it) R.string.store_locator_pickup_available else R.string.store_locator_pickup_unavailable)
    }
}
