/*
 * Applies ThemeV2Colors to widgets: card and button elevation, the favourite button's checked and
 * unchecked tint, a progress bar's spinner tint and a primary button's fill, text and stroke.
 * Elevations go through DimensionHelper because the theme gives them in dp while the views take
 * pixels.
 */
package co.belvirex.commonui.extensions.themes

import android.content.res.ColorStateList
import android.widget.ProgressBar

import androidx.cardview.widget.CardView

import co.belvirex.commonui.customviews.FavoriteButton
import co.belvirex.commonui.helpers.DimensionHelper

import com.google.android.material.button.MaterialButton

fun CardView.applyElevationTheme(themeV2Colors: ThemeV2Colors) {
    cardElevation = DimensionHelper.convertDpToPixel(themeV2Colors.shadowsElevationDpIfEnabled(context), context)
}

fun FavoriteButton.applyFavoritesTheme(themeV2Colors: ThemeV2Colors) {
    // The checked state set comes first because ColorStateList uses the first matching set; the
    // empty set last matches every other state and gives the primary icon colour.
    buttonTintList = ColorStateList(
        arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
        intArrayOf(themeV2Colors.favoritesColor(context), themeV2Colors.iconsPrimaryColor(context))
    )
}

fun ProgressBar.applyIndeterminateTheme(themeV2Colors: ThemeV2Colors) {
    indeterminateTintList = ColorStateList.valueOf(themeV2Colors.brandPrimaryColor(context))
}

fun MaterialButton.applyPrimaryTheme(themeV2Colors: ThemeV2Colors) {
    backgroundTintList = ColorStateList.valueOf(themeV2Colors.buttonPrimaryFillColor(context))
    setTextColor(themeV2Colors.buttonPrimaryTextColor(context))
    strokeColor = ColorStateList.valueOf(themeV2Colors.buttonPrimaryOutlineColor(context))
    elevation = DimensionHelper.convertDpToPixel(themeV2Colors.shadowsElevationDpIfEnabled(context), context)
}
