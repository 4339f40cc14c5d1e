/*
 * Waits for a layout change, then unregisters itself and gives the rewards view a
 * MyRewardsClickListener bound to the fragment, so later clicks open the rewards dialog.
 */
package co.belvirex.app.cart.modules.cart

import android.view.View
import co.belvirex.app.utils.customviews.RewardsBalanceActionView

class CartFragmentSetupRewardsViewLambdaInlinedDoOnLayoutClosure15x1(
    private val rewardsView: RewardsBalanceActionView,
    private val fragment: CartFragment
) : View.OnLayoutChangeListener {

    /**
     * The listener is removed from the view passed in here, which is the view it was registered on
     * and need not be rewardsView.
     */
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Runs once: the click listener is attached after the first layout pass
        view.removeOnLayoutChangeListener(this)
        // Calling setOnClickListener replaces any click listener that rewardsView already had.
        rewardsView.setOnClickListener(MyRewardsClickListener(fragment))
    }

}
