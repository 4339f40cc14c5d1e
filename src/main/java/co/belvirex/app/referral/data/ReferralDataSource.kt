/*
 * Contract for a referral backend: offer details, a referral link for each email, and enabled and
 * auto-present flags.
 */
package co.belvirex.app.referral.data

import co.belvirex.datamodel.models.referral.ReferralOfferDetails

interface ReferralDataSource {
    val offerDetails: ReferralOfferDetails?
    suspend fun getReferralLink(email: String?): String?
    val isAutoPresentEnabled: Boolean?
    val isEnabled: Boolean
}
