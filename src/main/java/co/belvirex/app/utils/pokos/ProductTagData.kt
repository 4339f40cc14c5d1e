/*
 * Describes a product tag's look through three Android resource ids.
 */
package co.belvirex.app.utils.pokos

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Annotations let lint check that each id is of the right resource type.
 */
data class ProductTagData(

    @StringRes val textRes: Int,

    @ColorRes val textColorRes: Int,

    @DrawableRes val backgroundRes: Int
)
