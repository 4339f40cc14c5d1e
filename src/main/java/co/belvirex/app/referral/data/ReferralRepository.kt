/*
 * Forwards referral offer details, link requests and the auto-present flag to a
 * TalkableDataSource, but only while that source reports itself enabled; otherwise the results are
 * null or false.
 */
package co.belvirex.app.referral.data

import co.belvirex.app.referral.data.integrations.TalkableDataSource
import co.belvirex.app.utils.repositories.referral.ReferralRepositoryInterface
import co.belvirex.datamodel.models.referral.ReferralOfferDetails
import co.belvirex.utilities.extensions.kotlin.orFalse

object ReferralRepository : ReferralRepositoryInterface {
    /**
     * Built lazily on first read; if setDataSource yields null, the field stays null and every
     * later read tries again, while resetDataSource always rebuilds it.
     */
    private var dataSource: ReferralDataSource? = null
        get() = field ?: setDataSource().also { field = it }

    val isEnabled: Boolean
        get() = TalkableDataSource().isEnabled

    override val isAutoPresentEnabled: Boolean
        get() = dataSource?.isAutoPresentEnabled.orFalse()

    fun resetDataSource() {
        dataSource = setDataSource()
    }

    private fun setDataSource(): ReferralDataSource? {
        val talkableDataSource = TalkableDataSource()
        return takeIf { talkableDataSource.isEnabled }?.let {
            talkableDataSource
        }
    }

    val offerDetails: ReferralOfferDetails?
        get() = dataSource?.offerDetails

    suspend fun getReferralLink(email: String?): String? {
        return dataSource?.getReferralLink(email)
    }

}
