/*
 * Referral navigation: opening the referral activity with a title, URL and result code, and moving
 * to the contact list for an offer.
 */
package co.belvirex.app.utils.navigation

import android.app.Activity
import androidx.navigation.NavController
import co.belvirex.datamodel.models.referral.ReferralOffer

interface ReferralNavigatorInterface {

    fun navigateToReferralActivity(activity: Activity, title: String?, url: String?, resultCode: Int?)

    fun navigateToContactListFragment(navController: NavController, referralOffer: ReferralOffer?)
}
