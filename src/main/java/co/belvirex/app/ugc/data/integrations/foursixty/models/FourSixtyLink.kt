/*
 * Holds one entry of a FourSixtyModel's links list, which Gson reads from the JSON keys x, y and
 * product.
 */
package co.belvirex.app.ugc.data.integrations.foursixty.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor and any key missing from
 * the JSON stays null.
 */
data class FourSixtyLink(
    @Expose
    @SerializedName("x") val x: Int? = null,

    @Expose
    @SerializedName("y") val y: Int? = null,

    @Expose
    @SerializedName("product") val product: FourSixtyProduct? = null
)
