package co.belvirex.app.loyalty

import androidx.fragment.app.DialogFragment
import co.belvirex.app.di.dynamicfeatures.interfaces.LoyaltyFeatureInterface
import co.belvirex.app.loyalty.data.LoyaltyRepository
import co.belvirex.app.loyalty.modules.myrewards.MyRewardsDialogFragment

/** The loyalty module: the customer's account at the enabled loyalty provider and the rewards screen. */
object LoyaltyFeatureImpl : LoyaltyFeatureInterface {
    override val loyaltyRepository get() = LoyaltyRepository
    override val myRewardsDialogFragment: DialogFragment get() = MyRewardsDialogFragment()
}
