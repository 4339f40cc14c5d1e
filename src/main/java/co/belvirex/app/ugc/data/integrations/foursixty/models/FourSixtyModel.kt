/*
 * Gson maps one entry of a FourSixtyResponse's results list to a main image URL and its
 * FourSixtyLink entries.
 */
package co.belvirex.app.ugc.data.integrations.foursixty.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * When the links key is absent, the no-arg constructor that the defaults produce leaves an empty
 * list.
 */
data class FourSixtyModel(
    @Expose
    @SerializedName("main_image_url") val mainImageUrl: String? = null,

    @Expose
    @SerializedName("links") val links: List<FourSixtyLink> = emptyList()
)
