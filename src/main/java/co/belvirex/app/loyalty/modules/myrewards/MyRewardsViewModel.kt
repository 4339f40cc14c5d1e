/*
 * Drives the my-rewards screen. On creation it checks login, waits for the repository's
 * account-ready flow, and then starts two parallel coroutines that fetch the loyalty balance and
 * the ways-to-earn-extra list. Results go to LiveData fields that the view observes, while
 * SingleLiveEvents carry one-shot actions: info, share and login prompts. Each fetch raises a
 * shared loadingCount before it starts and lowers it when it ends, so the loading indicator stays
 * on until both requests finish. Share text needs the stored loyalty, so getShareMessage only
 * succeeds after fetchLoyalty has set it.
 */
package co.belvirex.app.loyalty.modules.myrewards

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.loyalty.utils.pokos.LoyaltyBalanceData
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.models.Loyalty
import co.belvirex.commondomain.models.WayToEarnExtra
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class MyRewardsViewModel @Inject constructor(
    private val loyaltyRepository: LoyaltyRepositoryInterface,
    private val userRepository: UserRepositoryInterface,
) : BaseViewModel() {

    /**
     * Makes the ready flow start only the first fetch; later fetches come from
     * swipeRefreshTriggered.
     */
    private var hasAlreadyFetchedData = false

    /**
     * Counts requests in flight: with both fetches running it goes 0, 1, 2 and back to 0, and
     * loading shows while it is above zero.
     */
    private var loadingCount = 0
    private var loyalty: Loyalty? = null

    val showSettingUpLiveData = MediatorLiveData<Boolean>()
    val showInfoButtonLiveEvent = MutableLiveData<Boolean>()
    val showInfoScreenLiveEvent = SingleLiveEvent<String>()
    val loyaltyBalanceDataLiveData = MutableLiveData<LoyaltyBalanceData>()

    val showShareSectionLiveData = MutableLiveData<Boolean>()
    val shareDescriptionLiveData = MutableLiveData<String>()
    val shareReferralTextLiveEvent = SingleLiveEvent<String>()

    val waysToEarnExtraLiveData = MutableLiveData<List<WayToEarnExtra>>()
    val showWaysToEarnExtraLiveData = MutableLiveData<Boolean>()

    val showLoginUserLiveData = SingleLiveEvent<Unit>()

    init {
       awaitLoyaltyAccountSetup()
    }

    /**
     * Stores the count and posts whether any request is still running; postValue allows calls from
     * a background thread.
     */
    @Synchronized
    private fun setLoadingCount(value: Int) {
        loadingCount = value
        loadingLiveData.postValue(loadingCount > 0)
    }

    fun swipeRefreshTriggered() {
        fetchData()
    }

    fun onInfoClicked() {
        showInfoScreenLiveEvent.postValue(loyaltyRepository.getRewardsInfoUrl())
    }

    fun onShareClicked() {
        val shareMessage = getShareMessage()
        // Nothing is shared until both the template and the referral URL are available.
        if (shareMessage != null) {
            shareReferralTextLiveEvent.value = shareMessage
        }
    }

    fun awaitLoyaltyAccountSetup() {
        if (userRepository.isUserLoggedIn()) {
            viewModelScope.launch {
                // filterNotNull skips the unknown state, and distinctUntilChanged stops repeated
                // values from acting twice. A false value shows the setting-up state, and a later
                // true value triggers the first fetch.
                loyaltyRepository.isAccountReady
                    .filterNotNull()
                    .distinctUntilChanged()
                    .collect { isReady ->
                        if (isReady) {
                            if (!hasAlreadyFetchedData) {
                                hasAlreadyFetchedData = true
                                fetchData()
                            }
                        } else {
                            showSettingUpLiveData.postValue(true)
                        }
                    }
            }

            // Kept in its own coroutine because collect suspends the first coroutine for as long
            // as the flow keeps emitting.
            viewModelScope.launch {
                loyaltyRepository.checkAccount()
            }
        } else {
            // Logged-out users get a one-shot login prompt, and nothing is fetched.
            showLoginUserLiveData.call()
        }
    }

    private fun fetchData() {
        fetchLoyalty()
        fetchWaysToEarnExtra()
    }

    private fun setupInfoButton() {
        // The info button shows only when the URL is neither null nor blank.
        showInfoButtonLiveEvent.postValue(loyaltyRepository.getRewardsInfoUrl().isNullOrBlank().not())
    }

    private fun fetchLoyalty() {
        showLoading()
        viewModelScope.launch {
            try {
                // On success the loyalty is stored before setupShareWithFriends runs, because that
                // method reads the stored loyalty's referral URL.
                loyaltyRepository.fetchLoyalty().also {
                    hideLoading()
                    setupLoyalty(it)
                    setupShareWithFriends()
                }
            } catch (exception: Exception) {
                with(LogHelper) {
                    logError(
                        this@launch.TAG,
                        "error retrieving loyalty information",
                        exception
                    )
                }
                hideLoading()
                // On failure the error is logged and a generic error is shown, and the balance
                // LiveData keeps its previous value.
                showGenericError()
            }
        }
    }

    private fun fetchWaysToEarnExtra() {
        showLoading()
        viewModelScope.launch {
            try {
                val extras = loyaltyRepository.fetchWaysToEarnExtra()
                // Drop entries whose reward text or details are present but empty
                val activeExtras = extras.filter { it.rewardText?.isEmpty() != true && it.details?.isEmpty() != true }
                hideLoading()
                showWaysToEarnExtraLiveData.value = activeExtras.isNotEmpty()
                waysToEarnExtraLiveData.value = activeExtras
            } catch (exception: Exception) {
                // Failures here are silent: the loading count drops, but the section keeps its
                // previous values.
                hideLoading()
            }
        }
    }

    private fun setupLoyalty(loyalty: Loyalty) {
        this.loyalty = loyalty
        loyaltyBalanceDataLiveData.value = LoyaltyBalanceData(loyalty, loyaltyRepository.customerBannerUrl, loyaltyRepository.headerText, loyaltyRepository.pointTierNaming, loyaltyRepository.isTierPointsSliderVisible, loyaltyRepository.isTierPointsSliderTextVisible)
        setupInfoButton()
    }

    private fun setupShareWithFriends() {
        val shareMessage = getShareMessage()
        // The section shows only when a non-blank message can be built and referrals are enabled.
        showShareSectionLiveData.value = shareMessage.isNullOrBlank().not() && loyaltyRepository.referralsEnabled
        shareDescriptionLiveData.value = loyaltyRepository.description
    }

    private fun getShareMessage(): String? {
        // The template takes the referral URL as its format argument, so "Join me: %s" with "x"
        // gives "Join me: x".
        return safeLet(loyaltyRepository.shareMessage, loyalty?.referralUrl) { shareMessageTemplate, referralUrl ->
            String.format(shareMessageTemplate, referralUrl)
        }
    }

    /**
     * Overrides the base behaviour so that both fetches share one counter instead of toggling
     * loading directly.
     */
    override fun showLoading() {
        setLoadingCount(loadingCount + 1)
    }

    override fun hideLoading() {
        setLoadingCount(loadingCount - 1)
    }
}
