package co.belvirex.app.utils.navigation

import android.content.Context
import co.belvirex.commonui.enums.AddressableActivities
import com.belvirex.tracker.events.CartViewSource

object CartNavigator {

    fun openCartFromSource(context: Context, cartViewSource: CartViewSource) = context.open(
        AddressableActivities.CART_ACTIVITY.getIntentFor(context.packageName).putExtra("source", cartViewSource)
    )
}
