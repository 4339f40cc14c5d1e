/*
 * Opens the wishlists screen, passing the screen's own view source and the source that referred to
 * it as two separate extras.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import co.belvirex.commonui.enums.AddressableActivities
import com.belvirex.tracker.events.WishlistHomeViewSource
import com.belvirex.tracker.events.WishlistViewSource

object WishlistNavigator {

    fun openWishlistActivity(context: Context, viewSource: WishlistHomeViewSource, referringSource: WishlistViewSource) = context.open(
        AddressableActivities.WISHLISTS_ACTIVITY.getIntentFor(context.packageName)
            .putExtra("viewSource", viewSource)
            .putExtra("referringSource", referringSource)
    )
}
