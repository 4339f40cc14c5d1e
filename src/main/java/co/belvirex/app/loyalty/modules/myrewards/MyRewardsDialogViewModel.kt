package co.belvirex.app.loyalty.modules.myrewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.R
import co.belvirex.app.loyalty.data.LoyaltyRepository
import co.belvirex.app.loyalty.utils.enums.LoyaltyDiscountErrorType
import co.belvirex.app.models.loyalty.PurchasableRewardItem
import co.belvirex.app.models.loyalty.SelectableRewardItem
import co.belvirex.app.models.loyalty.UnclaimedRewardItem
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The cart's my rewards: the customer's unclaimed rewards, then the rewards their points buy (locked while the balance is
 * short). The chosen one is redeemed first when it is bought with points, then applied to the cart: as a discount code,
 * else as a gift card; when the store takes neither, the reason is told and a reward that can never apply is dropped.
 */
class MyRewardsDialogViewModel(
    private val loyaltyRepository: LoyaltyRepository = LoyaltyRepository,
    private val checkoutRepository: CheckoutRepositoryInterface = BelvirexBaseApplication.instance.repositoryComponent.checkoutRepository,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
) : BaseViewModel() {

    val pointsBalanceLiveData = loyaltyRepository.getPointsBalance().asLiveData()
    val rewardsLiveData = MutableLiveData<List<SelectableRewardItem>>()
    val canApplyLiveData = MutableLiveData(false)
    val rewardAppliedLiveEvent = SingleLiveEvent<Unit>()

    init {
        fetchRewards()
    }

    private fun fetchRewards() {
        showLoading()
        viewModelScope.launch {
            try {
                val options = loyaltyRepository.fetchRedeemOptions()
                val balance = loyaltyRepository.getPointsBalance().first() ?: loyaltyRepository.fetchLoyalty().pointsBalance ?: 0
                rewardsLiveData.value = loyaltyRepository.unclaimedRewards.first() +
                    options.map { PurchasableRewardItem(it, showLockIcon = (it.pointsPrice ?: 0) > balance) }
            } catch (e: Exception) {
                showGenericError()
            } finally {
                hideLoading()
            }
        }
    }

    /** Selects the reward of that row (a locked one cannot be). */
    fun onRewardClicked(position: Int) {
        val rewards = rewardsLiveData.value ?: return
        rewards.forEachIndexed { index, reward -> reward.isSelected = index == position && (reward as? PurchasableRewardItem)?.showLockIcon != true }
        rewardsLiveData.value = rewards
        canApplyLiveData.value = rewards.any { it.isSelected }
    }

    fun onApplyClicked() {
        val selected = rewardsLiveData.value?.firstOrNull { it.isSelected } ?: return
        canApplyLiveData.value = false
        showLoading()
        viewModelScope.launch {
            try {
                val reward = when (selected) {
                    is PurchasableRewardItem -> try {
                        loyaltyRepository.redeem(selected.reward)
                    } catch (e: Exception) {
                        showErrorLiveEvent.value = resourceRepository.getString(R.string.my_rewards_redeem_error)
                        return@launch
                    }
                    is UnclaimedRewardItem -> selected
                    else -> return@launch
                }
                val code = reward.code ?: return@launch
                if (apply(code)) {
                    loyaltyRepository.removeUnclaimedReward(code)
                    rewardAppliedLiveEvent.call()
                } else {
                    fetchRewards()
                }
            } finally {
                hideLoading()
                canApplyLiveData.value = rewardsLiveData.value?.any { it.isSelected } == true
            }
        }
    }

    /** Applies the code to the cart as a discount code, else as a gift card; false (and the reason told) when neither takes. */
    private suspend fun apply(code: String): Boolean {
        val discountCodeException = try {
            checkoutRepository.applyDiscount(listOf(code))
            return true
        } catch (e: Exception) {
            runCatching { checkoutRepository.removeDiscount(code) }
            e
        }
        val giftCardException = try {
            checkoutRepository.applyGiftCard(code, "")
            return true
        } catch (e: Exception) {
            e
        }
        val errorType = LoyaltyDiscountErrorType.narrowDownErrors(discountCodeException.withErrorCode(), giftCardException.withErrorCode())
        if (errorType != null && LoyaltyDiscountErrorType.shouldDeleteReward(errorType)) loyaltyRepository.removeUnclaimedReward(code)
        showErrorLiveEvent.value = resourceRepository.getString(errorType?.errorMessageRes ?: R.string.error_unable_to_apply_reward)
        return false
    }

    /** The cart's error code stands for the checkout's one, which the error types name. */
    private fun Exception.withErrorCode(): Throwable =
        (this as? UserException)?.let { UserException(it.message, checkoutErrorCode = it.checkoutErrorCode ?: it.cartErrorCode) } ?: this
}
