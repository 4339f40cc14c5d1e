package co.belvirex.app.utils.enums.recharge

import androidx.annotation.PluralsRes
import co.belvirex.app.R
import com.google.gson.annotations.SerializedName

/** Unit of a subscription's order interval, as Recharge names it, with the plural that shows it. */
enum class RechargeOrderIntervalUnit(@PluralsRes val quantityStringRes: Int) {
    @SerializedName("day")
    DAY(R.plurals.common_plurals_day),

    @SerializedName("week")
    WEEK(R.plurals.common_plurals_week),

    @SerializedName("month")
    MONTH(R.plurals.common_plurals_month);

    override fun toString() = name.lowercase()
}
