/*
 * Pairs a tab title with a drawable resource ID for its icon.
 */
package co.belvirex.app.dashboard.utils.pokos

import androidx.annotation.DrawableRes

data class TabWithIcon(
    @DrawableRes val tabIconRes: Int,
    val tabTitle: String
)
