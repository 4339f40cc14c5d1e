/*
 * Holds the data for a countdown timer block on the product page. It carries theme colours, an
 * optional headline, a background colour string and the timer data.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.utils.pokos.CountdownTimerData
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

data class CountdownTimerViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val headline: String?,
    val timerBackgroundColor: String?,
    val countdownTimerData: CountdownTimerData?
) : PDPBlockViewItem(id, PDPViewType.COUNTDOWN_TIMER.value)
