package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

//currently only support boolean fields
data class MetafieldJsonFieldValue(
    @Expose @SerializedName("true")
    val `true`: String?,
    @Expose @SerializedName("false")
    val `false`: String?,
)
