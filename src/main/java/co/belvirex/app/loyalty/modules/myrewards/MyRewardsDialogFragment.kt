/*
 * Presents the cart's reward picker as a dialog. It lists the rewards from
 * MyRewardsDialogViewModel, passes row taps and the apply tap to it, and reflects loading,
 * balance, selection and errors back into the views. Once the view model reports a reward applied,
 * the dialog dismisses itself.
 */
package co.belvirex.app.loyalty.modules.myrewards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.databinding.DialogMyRewardsBinding
import co.belvirex.app.loyalty.utils.adapters.SelectableRewardAdapter
import co.belvirex.app.loyalty.utils.listeners.PurchasableRewardClickListener
import co.belvirex.app.loyalty.utils.listeners.UnclaimedRewardClickListener
import co.belvirex.app.models.loyalty.SelectableRewardItem
import co.belvirex.app.utils.navigation.LoyaltyNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible

/**
 * My rewards as the cart's button shows it: the customer's unclaimed rewards and the rewards their points buy, the chosen
 * one applied to the cart ([MyRewardsDialogViewModel]); "View my rewards" opens the rewards screen.
 */
class MyRewardsDialogFragment : DialogFragment(), UnclaimedRewardClickListener, PurchasableRewardClickListener {

    /**
     * The default factory works because every constructor parameter of MyRewardsDialogViewModel
     * has a default, which gives it a no-argument constructor.
     */
    private val viewModel by lazy { ViewModelProvider(this)[MyRewardsDialogViewModel::class.java] }
    private lateinit var binding: DialogMyRewardsBinding
    private val adapter = SelectableRewardAdapter(this, this)

    /**
     * The binding is stored before the root is returned, so onViewCreated can use it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogMyRewardsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rewardsRecyclerView.adapter = adapter
        binding.applyButton.setSafeOnClickListener { viewModel.onApplyClicked() }
        // This opens the full rewards screen and closes the dialog in the same tap.
        binding.viewAllButton.setSafeOnClickListener {
            LoyaltyNavigator.openLoyaltyActivity(requireContext())
            dismiss()
        }
        // Observers are tied to the view's lifecycle, so they stop when the dialog's view is
        // destroyed even if the fragment lives on.
        with(viewLifecycleOwner) {
            setupObserver(viewModel.loadingLiveData to { isLoading: Boolean -> binding.progressIndicator.setVisible(isLoading) })
            // A balance that is not yet known shows as 0 points.
            setupObserver(viewModel.pointsBalanceLiveData to { balance: Int? -> binding.balanceText.text = getString(R.string.my_rewards_points, balance ?: 0) })
            setupObserver(viewModel.rewardsLiveData to { rewards: List<SelectableRewardItem> -> adapter.items = rewards })
            setupObserver(viewModel.canApplyLiveData to { canApply: Boolean -> binding.applyButton.isEnabled = canApply })
            setupObserver(viewModel.showErrorLiveEvent to { message: String ->
                binding.errorText.text = message
                binding.errorText.visible()
            })
            setupSingleEventObserver(viewModel.rewardAppliedLiveEvent to this@MyRewardsDialogFragment::dismiss)
        }
    }

    /**
     * Both row kinds select by adapter position; the view model will not select a locked
     * purchasable row.
     */
    override fun onUnclaimedRewardClicked(position: Int) = viewModel.onRewardClicked(position)

    override fun onPurchasableRewardClicked(position: Int) = viewModel.onRewardClicked(position)
}
