package co.belvirex.app.loyalty.data

import co.belvirex.app.loyalty.utils.datasources.BaseLoyaltyDataSource
import co.belvirex.app.loyalty.utils.datasources.LoyaltySwellDataSource
import co.belvirex.app.models.loyalty.Reward
import co.belvirex.app.models.loyalty.UnclaimedRewardItem
import co.belvirex.app.models.settings.integrations.loyalty.PointTierType
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.models.Loyalty
import co.belvirex.commondomain.models.WayToEarnExtra
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The customer's loyalty account at the loyalty provider the settings enable (Swell), and the options of that
 * integration (its "fields": texts, banner, info page, ways to earn extra points). Rewards redeemed for points and not
 * applied yet are the customer's unclaimed rewards; one of them, or a balance that pays for a reward, is a reward to apply.
 */
object LoyaltyRepository : LoyaltyRepositoryInterface {

    private val dataSource: BaseLoyaltyDataSource?
        get() = LoyaltySwellDataSource.takeIf { it.getIntegration() != null }

    private val pointsBalance = MutableStateFlow<Int?>(null)
    private val canAffordAReward = MutableStateFlow(false)

    /** The unclaimed rewards of each customer (by email). */
    private val unclaimed = MutableStateFlow<Map<String, List<UnclaimedRewardItem>>>(emptyMap())

    val unclaimedRewards: Flow<List<UnclaimedRewardItem>> = unclaimed.map { it[UserRepository.userEmail.orEmpty()].orEmpty() }

    override val isAccountReady = MutableStateFlow<Boolean?>(null)

    private fun field(key: String) = dataSource?.getIntegration()?.getFieldAsString(key)?.takeIf { it.isNotBlank() }

    override fun getPointsBalance(): Flow<Int?> = pointsBalance
    override fun getHasRewardToApply() = combine(canAffordAReward, unclaimedRewards) { canAfford, rewards -> canAfford || rewards.isNotEmpty() }
    /** Whether the signed-in customer has an account to redeem points from (fetched each time it is asked). */
    override fun getCanRedeemRewards() = flow { emit(runCatching { fetchLoyalty() }.isSuccess) }

    /** Asks the provider for the balance and whether it pays for one of the rewards. */
    override suspend fun checkRedemption() {
        val source = dataSource ?: return
        val result = source.checkRedemption(BelvirexUserRepository.authToken)
        result.pointsBalance?.let { pointsBalance.value = it }
        canAffordAReward.value = result.canAffordAReward
    }

    /** The rewards the customer can redeem points for. */
    suspend fun fetchRedeemOptions(): List<Reward> =
        (dataSource ?: throw AsyncException.FetchFailedException("No loyalty integration is enabled.")).fetchRedeemOptions(BelvirexUserRepository.authToken)

    /** Redeems the customer's points for the reward: its code joins the unclaimed rewards. */
    suspend fun redeem(reward: Reward): UnclaimedRewardItem {
        val source = dataSource ?: throw AsyncException.FetchFailedException("No loyalty integration is enabled.")
        val result = source.redeemPoints(BelvirexUserRepository.authToken, reward)
        val code = result.code ?: throw AsyncException.NullDataException("The redemption gave no code.")
        result.pointsBalance?.let { pointsBalance.value = it }
        val email = UserRepository.userEmail.orEmpty()
        return UnclaimedRewardItem(reward.name, code).also { item ->
            unclaimed.update { it + (email to it[email].orEmpty() + item) }
            runCatching { checkRedemption() }
        }
    }

    /** The reward of that code is claimed (applied), or can no longer be. */
    fun removeUnclaimedReward(code: String) {
        val email = UserRepository.userEmail.orEmpty()
        unclaimed.update { rewards -> rewards + (email to rewards[email].orEmpty().filterNot { it.code == code }) }
    }

    /** Ready once the provider knows the signed-in customer. */
    override suspend fun checkAccount() {
        isAccountReady.value = try {
            fetchLoyalty()
            true
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun fetchLoyalty(): Loyalty {
        val source = dataSource ?: throw AsyncException.FetchFailedException("No loyalty integration is enabled.")
        return (source.fetchCustomer(BelvirexUserRepository.authToken).getLoyalty() ?: throw source.getFetchCustomerException())
            .also { pointsBalance.value = it.pointsBalance }
    }

    override suspend fun fetchWaysToEarnExtra(): List<WayToEarnExtra> =
        field("ways-to-earn-extra")?.let { Gson().fromJson<List<WayToEarnExtra>>(it, object : TypeToken<List<WayToEarnExtra>>() {}.type) }.orEmpty()

    override fun getRewardsInfoUrl() = field("rewards-info-url")
    override val customerBannerUrl get() = field("customer-banner-url")
    override val headerText get() = field("header-text")
    override val description get() = field("description")
    override val shareMessage get() = field("share-message")
    override val pointTierNaming get() = PointTierType.values().firstOrNull { it.name.equals(field("point-tier-naming"), ignoreCase = true) }
    override val isTierPointsSliderVisible get() = field("tier-points-slider-visible") == "true"
    override val isTierPointsSliderTextVisible get() = field("tier-points-slider-text-visible") == "true"
    override val referralsEnabled get() = field("referrals-enabled") == "true"
}
