/*
 * Exposes the referral module through ReferralFeatureInterface by handing out its contact-sharing
 * helper, repository and navigator. The companion Provider is the entry point that builds a
 * ReferralFeatureImpl from the interface's dependencies.
 */
package co.belvirex.app.referral

import co.belvirex.app.di.dynamicfeatures.interfaces.ReferralFeatureInterface
import co.belvirex.app.referral.contactsharing.ContactSharingAutoPresentHelper
import co.belvirex.app.referral.data.ReferralRepository
import co.belvirex.app.utils.helpers.ContactSharingAutoPresentHelperInterface
import co.belvirex.app.utils.navigation.ReferralNavigatorInterface
import co.belvirex.app.utils.repositories.referral.ReferralRepositoryInterface
import co.belvirex.utilities.annotations.DoNotRename

@DoNotRename
class ReferralFeatureImpl : ReferralFeatureInterface {

    /**
     * Each read of this property builds a new helper, while the repository and navigator below
     * return the same singleton objects every time.
     */
    override val contactSharingAutoPresentHelper: ContactSharingAutoPresentHelperInterface
        get() = ContactSharingAutoPresentHelper()

    override val referralRepository: ReferralRepositoryInterface
        get() = ReferralRepository

    override val referralNavigator: ReferralNavigatorInterface
        get() = ReferralNavigator

    companion object Provider : ReferralFeatureInterface.Provider {
        /**
         * Builds a new ReferralFeatureImpl on every call, and none of the fields in dependencies
         * are read.
         */
        override fun get(dependencies: ReferralFeatureInterface.Dependencies): ReferralFeatureInterface {
            return ReferralFeatureImpl()
        }
    }
}
