/*
 * Top-level Gson target for a FourSixty reply: a count and the list of FourSixtyModel results.
 */
package co.belvirex.app.ugc.data.integrations.foursixty.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * count is read from the JSON as sent, not computed from results.size, and results defaults to
 * empty when the key is absent.
 */
data class FourSixtyResponse(
    @Expose
    @SerializedName("count") val count: Int? = null,

    @Expose
    @SerializedName("results") val results: List<FourSixtyModel> = emptyList()
)
