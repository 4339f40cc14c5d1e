/*
 * Only builds the intent for the authentication screen; callers start it themselves.
 */
package co.belvirex.app.utils.navigation

import android.content.Intent
import co.belvirex.commonui.enums.AddressableActivities
import com.belvirex.tracker.events.AccountCreateSource

/**
 * Every argument is put under its key even when it is left out, so the screen receives null extras
 * rather than missing ones.
 */
object UserAuthenticationNavigator {

    /** The sign-in screen (sign-up when [isCreate]), for the account source [createSource]. */
    fun getIntent(
        packageName: String,
        createSource: AccountCreateSource? = null,
        couponCode: String? = null,
        cartId: String? = null,
        isCreate: Boolean? = null
    ): Intent = AddressableActivities.USER_AUTHENTICATION_ACTIVITY.getIntentFor(packageName)
        .putExtra("source", createSource)
        .putExtra("couponCode", couponCode)
        .putExtra("cartId", cartId)
        .putExtra("isCreate", isCreate)
}
