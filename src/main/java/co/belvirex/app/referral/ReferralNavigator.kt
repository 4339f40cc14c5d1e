/*
 * Holds a single navigator that starts the referral activity with its title and URL extras, or
 * moves from the contact-sharing screen to the contact list inside the navigation graph.
 */
package co.belvirex.app.referral

import android.app.Activity
import androidx.navigation.NavController
import co.belvirex.app.referral.contactsharing.ContactSharingFragmentDirections
import co.belvirex.app.utils.navigation.ReferralNavigatorInterface
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.datamodel.models.referral.ReferralOffer

object ReferralNavigator : ReferralNavigatorInterface {

    override fun navigateToReferralActivity(
        activity: Activity,
        title: String?,
        url: String?,
        resultCode: Int?
    ) {
        val intent = AddressableActivities.REFERRAL_ACTIVITY.getIntentFor(activity.packageName)
        // "title" is the key ReferralActivity reads for its toolbar title, and null values are
        // still put as extras.
        intent.putExtra("title", title)
        intent.putExtra("url", url)
        // A non-null value is used as the request code, so the caller's onActivityResult receives
        // it. Null starts the activity without waiting for a result.
        if (resultCode != null) {
            activity.startActivityForResult(intent, resultCode)
        } else {
            activity.startActivity(intent)
        }
    }

    override fun navigateToContactListFragment(
        navController: NavController,
        referralOffer: ReferralOffer?
    ) {
        // The generated action starts at the contact-sharing fragment, so the current destination
        // must offer it or navigate throws. The offer may be null.
        navController.navigate(
            ContactSharingFragmentDirections.actionContactSharingFragmentToContactListFragment(
                referralOffer
            )
        )
    }
}
