package co.belvirex.app.loyalty.modules.myrewards

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import co.belvirex.app.utils.navigation.LoyaltyNavigator

/** My rewards as a button shows it (the cart's): the rewards screen, opened when the dialog is shown. */
class MyRewardsDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsDialog = false
        LoyaltyNavigator.openLoyaltyActivity(requireContext())
        dismissAllowingStateLoss()
    }
}
