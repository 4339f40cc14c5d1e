/*
 * Shows the signed-in customer's loyalty state: a banner, header, points or tier balance, a tier
 * progress slider, ways to earn extra points and a referral share section. onCreate inflates the
 * layout and wires the pull-to-refresh, info and share buttons to the view model. It then
 * subscribes each view to one of the view model's LiveData streams, so screen state flows one way
 * from MyRewardsViewModel. Links from the ways-to-earn list and the info button open in
 * WebViewActivity. A login request from the view model launches sign-in, and its result either
 * resumes account setup or closes the screen.
 */
package co.belvirex.app.loyalty.modules.myrewards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.data.LoyaltyRepository
import co.belvirex.app.loyalty.databinding.ActivityMyRewardsBinding
import co.belvirex.app.loyalty.models.loyalty.swell.LoyaltySwell
import co.belvirex.app.loyalty.utils.adapters.WayToEarnExtraAdapter
import co.belvirex.app.loyalty.utils.pokos.LoyaltyBalanceData
import co.belvirex.app.models.settings.integrations.loyalty.PointTierType
import co.belvirex.app.modules.base.BaseModalActivity
import co.belvirex.app.modules.webview.WebViewActivity
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.models.WayToEarnExtra

/** My rewards (route "loyalty"): points or tier, ways to earn extra, sharing the referral link; asks to sign in first. */
class MyRewardsActivity : BaseModalActivity() {

    /**
     * The view model is built on first use, which is the with(viewModel) block in onCreate. The
     * factory supplies both repositories, and ViewModelProvider returns the stored instance
     * instead of calling the factory again while one exists for this activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MyRewardsViewModel(LoyaltyRepository, UserRepository) as T
        })[MyRewardsViewModel::class.java]
    }

    private lateinit var binding: ActivityMyRewardsBinding
    /**
     * The adapter is created with the activity; each tapped link goes to openUrl.
     */
    private val adapter = WayToEarnExtraAdapter(::openUrl)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupModalToolbar(binding.toolbar, R.string.my_rewards_title)
        binding.waysToEarnRecyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { viewModel.swipeRefreshTriggered() }
        binding.infoButton.setSafeOnClickListener { viewModel.onInfoClicked() }
        binding.shareButton.setSafeOnClickListener { viewModel.onShareClicked() }
        // Observers are attached last, so a value a LiveData already holds is delivered to views
        // and an adapter that are already set up.
        with(viewModel) {
            setupObserver(loadingLiveData to { isLoading: Boolean -> binding.swipeRefresh.isRefreshing = isLoading })
            setupObserver(showSettingUpLiveData to { show: Boolean -> binding.settingUpText.setVisible(show) })
            setupObserver(showInfoButtonLiveEvent to { show: Boolean -> binding.infoButton.setVisible(show) })
            setupObserver(showInfoScreenLiveEvent to ::openUrl)
            setupObserver(loyaltyBalanceDataLiveData to ::loyaltyBalanceObserver)
            setupObserver(showShareSectionLiveData to { show: Boolean -> binding.shareLayout.setVisible(show) })
            setupObserver(shareDescriptionLiveData to { text: String? -> binding.shareDescriptionText.text = text })
            setupObserver(shareReferralTextLiveEvent to ::share)
            setupObserver(waysToEarnExtraLiveData to { items: List<WayToEarnExtra> -> adapter.items = items })
            setupObserver(showWaysToEarnExtraLiveData to { show: Boolean -> binding.waysToEarnTitle.setVisible(show) })
            setupObserver(showErrorLiveEvent to { message: String -> DialogHelper.showErrorDialog(this@MyRewardsActivity, message) })
            setupSingleEventObserver(showLoginUserLiveData to ::launchLoginActivityForResult)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_REQUEST_CODE) {
            // Only the login request is handled. Success waits for the loyalty account to be
            // ready, while a cancel or any other result closes the screen.
            if (resultCode == Activity.RESULT_OK) viewModel.awaitLoyaltyAccountSetup() else finish()
        }
    }

    private fun loyaltyBalanceObserver(data: LoyaltyBalanceData) = with(binding) {
        bannerImage.setVisible(!data.bannerUrl.isNullOrBlank())
        data.bannerUrl?.let { bannerImage.setUrlWithOwner(this@MyRewardsActivity, it) }
        headerText.text = data.headerText
        // Tier naming shows the tier name only when the account has one; otherwise the points
        // balance is shown, with a missing balance shown as 0.
        balanceText.text = if (data.pointTierNaming == PointTierType.TIERS && data.loyalty.vipTierName != null) {
            getString(R.string.my_rewards_tier, data.loyalty.vipTierName)
        } else {
            getString(R.string.my_rewards_points, data.loyalty.pointsBalance ?: 0)
        }
        // the tier slider: the points counted toward the VIP tiers, up to the next tier's threshold
        val swell = data.loyalty as? LoyaltySwell
        // Only a LoyaltySwell account has tier points; for any other account nextTierPoints is
        // null, and both the slider and its text stay hidden.
        val nextTierPoints = swell?.nextVipTierPoints
        tierSlider.setVisible(data.isTierPointsSliderVisible && nextTierPoints != null)
        tierSlider.max = nextTierPoints ?: 0
        tierSlider.progress = swell?.vipTierPoints ?: 0
        tierSliderText.setVisible(data.isTierPointsSliderTextVisible && nextTierPoints != null)
        // Example: 350 tier points toward a 500-point next tier gives a slider at 350 of 500 and
        // text with 150 points to go.
        tierSliderText.text = nextTierPoints?.let { getString(R.string.my_rewards_tier_slider, it - (swell?.vipTierPoints ?: 0), swell?.nextVipTierName) }
    }

    /**
     * The web view gets this activity's title as its own.
     */
    private fun openUrl(url: String) = startActivity(Intent(this, WebViewActivity::class.java).putExtra("url", url).putExtra("title", title))

    private fun share(text: String) =
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
}
