/*
 * Loyalty state for the signed-in customer. The points balance and the reward flags are flows in
 * which null means not yet known. Suspend calls check redemption and the account and fetch the
 * loyalty data and the extra ways to earn. Plain properties give the display texts, the tier
 * naming, the slider switches, the referral switch and the rewards info URL.
 */
package co.belvirex.app.utils.repositories.loyalty

import co.belvirex.app.models.settings.integrations.loyalty.PointTierType
import co.belvirex.commondomain.models.Loyalty
import co.belvirex.commondomain.models.WayToEarnExtra
import kotlinx.coroutines.flow.Flow

interface LoyaltyRepositoryInterface {
    fun getPointsBalance(): Flow<Int?>
    fun getHasRewardToApply(): Flow<Boolean?>
    fun getCanRedeemRewards(): Flow<Boolean?>
    suspend fun checkRedemption()

    /** Whether the customer's loyalty account is set up (null until known). */
    val isAccountReady: Flow<Boolean?>
    suspend fun checkAccount()
    suspend fun fetchLoyalty(): Loyalty
    suspend fun fetchWaysToEarnExtra(): List<WayToEarnExtra>
    fun getRewardsInfoUrl(): String?
    val customerBannerUrl: String?
    val headerText: String?
    val description: String?
    val shareMessage: String?
    val pointTierNaming: PointTierType?
    val isTierPointsSliderVisible: Boolean
    val isTierPointsSliderTextVisible: Boolean
    val referralsEnabled: Boolean
}
