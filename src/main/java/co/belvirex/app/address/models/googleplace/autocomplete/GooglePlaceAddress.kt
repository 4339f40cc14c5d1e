/*
 * Gson model pairing a place's main and secondary text, read from the main_text and secondary_text
 * JSON keys.
 */
package co.belvirex.app.address.models.googleplace.autocomplete

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GooglePlaceAddress(
    @SerializedName("main_text")
    @Expose
    val main: String,

    @SerializedName("secondary_text")
    @Expose
    val secondary: String
)
