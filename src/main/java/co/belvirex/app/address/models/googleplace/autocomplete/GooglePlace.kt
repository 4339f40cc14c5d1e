package co.belvirex.app.address.models.googleplace.autocomplete

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A prediction of Google Places' autocomplete. */
data class GooglePlace(
    @SerializedName("description")
    @Expose
    val description: String,

    @SerializedName("place_id")
    @Expose
    val placeId: String? = null,

    @SerializedName("structured_formatting")
    @Expose
    val address: GooglePlaceAddress? = null
)
