/*
 * On a click, shows the loyalty feature's rewards dialog through the fragment's parent fragment
 * manager.
 */
package co.belvirex.app.cart.modules.cart

import android.view.View
import co.belvirex.app.BelvirexBaseApplication

internal class MyRewardsClickListener(
    private val fragment: CartFragment
) : View.OnClickListener {

    /**
     * The clicked view is ignored, and every click uses the fragment's dialogFragmentTag as the
     * dialog tag.
     */
    override fun onClick(view: View?) {
        BelvirexBaseApplication.getInstance().loyaltyFeature.myRewardsDialogFragment.show(
            fragment.parentFragmentManager,
            fragment.dialogFragmentTag)
    }
}
