package co.belvirex.app.utils.repositories.loyalty

import kotlinx.coroutines.flow.Flow

interface LoyaltyRepositoryInterface {
    fun getPointsBalance(): Flow<Int?>
    fun getHasRewardToApply(): Flow<Boolean?>
    fun getCanRedeemRewards(): Flow<Boolean?>
    suspend fun checkRedemption()
}
