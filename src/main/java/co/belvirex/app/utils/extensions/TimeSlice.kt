package co.belvirex.app.utils.extensions

import android.content.Context
import androidx.annotation.PluralsRes

/** An amount of one time unit, shown with the unit's plural (elapsedTime). */
internal data class TimeSlice(val value: Int, @PluralsRes val pluralRes: Int) {
    fun checkPlural(context: Context): String = context.resources.getQuantityString(pluralRes, value, value)
}
