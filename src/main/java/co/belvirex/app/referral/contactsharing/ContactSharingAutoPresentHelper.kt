/*
 * Decides whether contact sharing should open by itself. It does so only when the referral
 * repository enables auto-present, the caller's precondition holds, and the stored preference
 * shows it has not been presented yet. A true answer sets that preference, so later calls return
 * false while the preference stays set.
 */
package co.belvirex.app.referral.contactsharing

import co.belvirex.app.referral.data.ReferralRepository
import co.belvirex.app.utils.helpers.ContactSharingAutoPresentHelperInterface
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.referral.ReferralRepositoryInterface

class ContactSharingAutoPresentHelper(
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val referralRepository: ReferralRepositoryInterface = ReferralRepository
) : ContactSharingAutoPresentHelperInterface {

    override fun shouldAutoPresentContactSharing(precondition: Boolean): Boolean {
        val presentStatus: Boolean
        val isAutoPresentEnabled = referralRepository.isAutoPresentEnabled

        presentStatus = if (isAutoPresentEnabled) {
            // Because the precondition is checked first, a false precondition returns false
            // without touching the preference.
            val shouldPresent = precondition && !preferencesHelper.hasAutoPresentedContactSharing

            if (shouldPresent) {
                preferencesHelper.hasAutoPresentedContactSharing = true
            }
            shouldPresent
        } else {
            false
        }
        return presentStatus
    }

}
