/*
 * Gson model for a response whose predictions array becomes a nullable list of GooglePlace
 * entries.
 */
package co.belvirex.app.address.models.googleplace.autocomplete

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SearchPlacesResponse(
    @SerializedName("predictions")
    @Expose
    var placesPredictions: List<GooglePlace>?
)
