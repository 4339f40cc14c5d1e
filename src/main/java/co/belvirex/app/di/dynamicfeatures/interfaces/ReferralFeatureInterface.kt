/*
 * Contract for the referral feature, exposing its contact-sharing auto-present helper, repository
 * and navigator. Callers obtain an implementation from a Provider by passing Dependencies, which
 * declares no members, so any implementing object is accepted.
 */
package co.belvirex.app.di.dynamicfeatures.interfaces

import co.belvirex.app.utils.helpers.ContactSharingAutoPresentHelperInterface
import co.belvirex.app.utils.navigation.ReferralNavigatorInterface
import co.belvirex.app.utils.repositories.referral.ReferralRepositoryInterface

interface ReferralFeatureInterface {

    val contactSharingAutoPresentHelper: ContactSharingAutoPresentHelperInterface

    val referralRepository: ReferralRepositoryInterface

    val referralNavigator: ReferralNavigatorInterface

    interface Provider {
        fun get(dependencies: ReferralFeatureInterface.Dependencies): ReferralFeatureInterface
    }

    interface Dependencies
}
