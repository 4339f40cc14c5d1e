/*
 * Holds one optional, mutable album setting for this integration, parsed from JSON.
 */
package co.belvirex.app.models.settings.integrations.yotpo

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class YotpoUGCIntegration(
    @SerializedName(Schema.ALBUM)
    @Expose
    var album: String? = null,
) : Integration() {

    /**
     * Keeps the JSON key in one named constant.
     */
    object Schema {
        const val ALBUM = "album"
    }
}
