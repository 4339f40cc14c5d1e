package co.belvirex.app.utils.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.databinding.ActionViewRewardsBalanceBinding

/** The "my rewards" action: the customer's points balance by the rewards icon, with a dot when a reward waits to be applied. */
class RewardsBalanceActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = ActionViewRewardsBalanceBinding.inflate(LayoutInflater.from(context), this, true)

    fun setBalance(balance: Int?) {
        binding.balanceTextView.text = balance?.toString().orEmpty()
    }

    fun showDot(show: Boolean) = binding.dotLayout.setVisible(show)
}
