/*
 * Groups Filter options under a titled category that is parsed by Gson and passed between
 * components as a Parcelable.
 */
package co.belvirex.commondomain.settings

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize can write filters because Filter is itself Parcelable.
 */
@Parcelize
data class FilterCategory(
    @Expose
    @SerializedName("title")
    var title: String,

    @Expose
    @SerializedName("filters")
    var filters: List<Filter>,

    @Expose
    @SerializedName("field")
    var field: String? = null
) : Parcelable
