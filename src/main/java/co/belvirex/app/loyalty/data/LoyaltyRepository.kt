package co.belvirex.app.loyalty.data

import co.belvirex.app.loyalty.utils.datasources.BaseLoyaltyDataSource
import co.belvirex.app.loyalty.utils.datasources.LoyaltySwellDataSource
import co.belvirex.app.models.settings.integrations.loyalty.PointTierType
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.app.utils.repositories.tapcartuser.BelvirexUserRepository
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.models.Loyalty
import co.belvirex.commondomain.models.WayToEarnExtra
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The customer's loyalty account at the loyalty provider the settings enable (Swell), and the options of that
 * integration (its "fields": texts, banner, info page, ways to earn extra points).
 */
object LoyaltyRepository : LoyaltyRepositoryInterface {

    private val dataSource: BaseLoyaltyDataSource?
        get() = LoyaltySwellDataSource.takeIf { it.getIntegration() != null }

    private val loyalty = MutableStateFlow<Loyalty?>(null)

    override val isAccountReady = MutableStateFlow<Boolean?>(null)

    private fun field(key: String) = dataSource?.getIntegration()?.getFieldAsString(key)?.takeIf { it.isNotBlank() }

    override fun getPointsBalance() = loyalty.map { it?.pointsBalance }
    override fun getHasRewardToApply() = loyalty.map { false }
    /** Whether the signed-in customer has an account to redeem points from (fetched each time it is asked). */
    override fun getCanRedeemRewards() = flow { emit(runCatching { fetchLoyalty() }.isSuccess) }
    override suspend fun checkRedemption() = Unit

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
            .also { loyalty.value = it }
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
