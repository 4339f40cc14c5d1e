/*
 * Shows a dashboard countdown block as a Compose timer inside a list item. Each onBlockChange for
 * a countdown block sets new Compose content that observes the day, hour, minute and second
 * LiveData values. It turns them into four labelled clock segments and draws them with
 * CountdownTimer inside BelvirexTheme. attach and detach, called as an attached-to-window
 * listener, move a private LifecycleRegistry through its states.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.content.res.Resources
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardCountdownTimerBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.utils.dataSources.themes.BelvirexColorPaletteMapper
import co.belvirex.commondomain.pokos.ClockSegment
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.commonuicompose.components.CountdownTimer
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import kotlinx.collections.immutable.toImmutableList
import okhttp3.internal.immutableListOf

internal class DashboardCountdownViewHolder(
    parent: ViewGroup,
    override val lifecycle: Lifecycle,
) : DashboardBlockViewHolder(
    parent = parent,
    layoutRes = R.layout.item_dashboard_countdown_timer,
), LifecycleOwner, AttachedToWindowListener {

    private companion object {
        const val testTagSeconds = "dashboardCountdownTimerSeconds"
        const val testTagHours = "dashboardCountdownTimerHours"
        const val testTagMinutes = "dashboardCountdownTimerMinutes"
        const val testTagDays = "dashboardCountdownTimerSeconds"
    }

    private val binding = ItemDashboardCountdownTimerBinding.bind(itemView)
    /**
     * Starts in INITIALIZED; in this class only attach and detach change its state.
     */
    private var lifecycleRegistry = LifecycleRegistry(this)
    private val resources: Resources = itemView.context.resources

    override fun attach() {
        // Setting CREATED before STARTED moves the registry forward one state at a time, so
        // observers get ON_CREATE and then ON_START.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override fun detach() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    override fun onBlockChange(block: DashboardBlock) = block.ifIs<DashboardBlock.CountdownTimerBlock> {
        // The composition is disposed when the LifecycleOwner found in the view tree is destroyed,
        // not when this item leaves the window.
        binding.countdownCompose.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // Each call replaces the earlier content, so the values below come from the latest
        // countdown block.
        binding.countdownCompose.setContent {
            // A missing data object or LiveData gives null, which reaches orZero before toInt.
            // observeAsState also yields null while a LiveData has no value yet. The content
            // recomposes whenever one of these LiveData emits.
            val days = countdownTimerData?.days?.observeAsState()?.value.orZero().toInt()
            val hours = countdownTimerData?.hours?.observeAsState()?.value.orZero().toInt()
            val minutes = countdownTimerData?.minutes?.observeAsState()?.value.orZero().toInt()
            val seconds = countdownTimerData?.seconds?.observeAsState()?.value.orZero().toInt()
            // A null textColor leaves color null, so CountdownTimer gets no explicit text color.
            val color = textColor?.let {
                Color(it)
            }
            // Segments run days, hours, minutes, seconds. Each label's plural form depends on its
            // count: under English rules, hours = 1 picks the "one" form and hours = 5 the "other"
            // form.
            val clockSegments = immutableListOf(
                ClockSegment(
                    value = days,
                    label = resources.getQuantityString(R.plurals.dashboard_countdown_timer_days_label, days),
                    testTag = testTagSeconds,
                ),
                ClockSegment(
                    value = hours,
                    label = resources.getQuantityString(R.plurals.dashboard_countdown_timer_hours_label, hours),
                    testTag = testTagHours,
                ),
                ClockSegment(
                    value = minutes,
                    label = resources.getQuantityString(R.plurals.dashboard_countdown_timer_minutes_label, minutes),
                    testTag = testTagMinutes,
                ),
                ClockSegment(
                    value = seconds,
                    label = resources.getQuantityString(R.plurals.dashboard_countdown_timer_seconds_label, seconds),
                    testTag = testTagSeconds,
                )
            )

            BelvirexTheme(colorPalette = BelvirexColorPaletteMapper.getBelvirexColorPalette()) {
                CountdownTimer(
                    title = title,
                    items = clockSegments.toImmutableList(),
                    textColor = color,
                )
            }
        }
    }
}
