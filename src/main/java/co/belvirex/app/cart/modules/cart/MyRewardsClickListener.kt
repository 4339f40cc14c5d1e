package co.belvirex.app.cart.modules.cart

import android.view.View
import co.belvirex.app.BelvirexBaseApplication

internal class MyRewardsClickListener(
    fragment: CartFragment
) : View.OnClickListener {

    private val fragment = fragment

    override fun onClick(view: View?) {
        BelvirexBaseApplication.getInstance().loyaltyFeature.myRewardsDialogFragment.show(
            fragment.parentFragmentManager,
            fragment.dialogFragmentTag)
    }
}
