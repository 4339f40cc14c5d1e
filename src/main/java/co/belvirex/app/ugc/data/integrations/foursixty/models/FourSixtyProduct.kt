/*
 * Holds the product object that sits inside a FourSixtyLink, with every field read by Gson as a
 * nullable string.
 */
package co.belvirex.app.ugc.data.integrations.foursixty.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * price is kept as a String, so any arithmetic on it must parse it first, and any key missing from
 * the JSON leaves its field null.
 */
data class FourSixtyProduct(
    @Expose
    @SerializedName("id") val id: String? = null,

    @Expose
    @SerializedName("remote_id") val remoteId: String? = null,

    @Expose
    @SerializedName("name") val name: String? = null,

    @Expose
    @SerializedName("price") val price: String? = null,

    @Expose
    @SerializedName("image_url") val imageUrl: String? = null
)
