/*
 * Shows a product-details block with an optional headline and a countdown card whose days, hours,
 * minutes and seconds views follow LiveData from the bound item. Each time a block is bound, the
 * headline is styled or hidden, the card is themed, and observers tied to the supplied
 * LifecycleOwner are attached. The item's hasFinished LiveData is tracked in one field, so only
 * one such source drives the finished callback on the listener at a time.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockCountdownTimerBinding
import co.belvirex.app.productdetails.modules.details.PDPStateListener
import co.belvirex.app.productdetails.utils.customviews.PDPCountdownUnitView
import co.belvirex.app.productdetails.utils.pokos.viewitems.CountdownTimerViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.applyElevationTheme

/**
 * Observers are registered against lifecycleOwner rather than the view, so they stay active as
 * long as that owner's lifecycle allows.
 */
class CountdownTimerViewHolder(
    parent: ViewGroup,
    private val listener: PDPStateListener,
    private val lifecycleOwner: LifecycleOwner
) : PDPBlockViewHolder(
    parent,
    R.layout.item_block_countdown_timer
) {
    private val binding = ItemBlockCountdownTimerBinding.bind(itemView)
    /**
     * Holds the hasFinished source currently observed, so the observer can be detached from it
     * when a different item is bound.
     */
    private var finishedLiveData: LiveData<Boolean>? = null
    private val finishedObserver = Observer<Boolean> {
        // A false value is ignored; only true notifies the listener.
        if (it) listener.onCountdownTimerFinished()
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        // A block of any other type returns here and leaves the views as they were.
        val item = block as? CountdownTimerViewItem ?: return
        setupHeadline(item)
        setupTimer(item)
    }

    private fun setupHeadline(item: CountdownTimerViewItem) = with(binding.headlineTextView) {
        // Both null and whitespace-only headlines hide the view.
        if (item.headline.isNullOrBlank()) {
            gone()
        } else {
            visible()
            backgroundTintList = ColorStateList.valueOf(item.themeV2Colors.modalBackgroundColor(context))
            setTextColor(item.themeV2Colors.primaryTextColor(context))
            text = item.headline
            typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
        }
    }

    private fun setupTimer(item: CountdownTimerViewItem) = with(binding.countdownTimerCardView) {
        applyElevationTheme(item.themeV2Colors)
        // When the colour string is null or getAsColor yields null, the card keeps the background
        // it already had.
        item.timerBackgroundColor?.getAsColor()?.let {
            binding.countdownTimerCardView.setCardBackgroundColor(it)
        }
        setupCountdownTimerLiveData(item)
    }

    private fun setupCountdownTimerLiveData(item: CountdownTimerViewItem) {
        val textColor = item.themeV2Colors.primaryTextColor(context)
        setupUnitObserver(item.countdownTimerData?.seconds, binding.secondsView, R.plurals.seconds, textColor)
        setupUnitObserver(item.countdownTimerData?.minutes, binding.minutesView, R.plurals.minutes, textColor)
        setupUnitObserver(item.countdownTimerData?.hours, binding.hoursView, R.plurals.hours, textColor)
        setupUnitObserver(item.countdownTimerData?.days, binding.daysView, R.plurals.days, textColor)
        val hasFinished = item.countdownTimerData?.hasFinished
        // Identity comparison: rebinding with the same LiveData instance leaves the observation
        // untouched, while a new instance or null first detaches the old source, so a finished
        // event from a previous item no longer reaches the listener.
        if (hasFinished !== finishedLiveData) {
            finishedLiveData?.removeObserver(finishedObserver)
            finishedLiveData = hasFinished
            hasFinished?.observe(lifecycleOwner, finishedObserver)
        }
    }

    private fun setupUnitObserver(
        liveData: MutableLiveData<Long>?,
        pdpCountdownUnitView: PDPCountdownUnitView,
        res: Int,
        textColor: Int
    ) {
        // Pushes every new unit value into the unit view, labelled with the given plural resource
        liveData?.observe(lifecycleOwner) {
            pdpCountdownUnitView.setup(it, res, textColor)
        }
    }

}
