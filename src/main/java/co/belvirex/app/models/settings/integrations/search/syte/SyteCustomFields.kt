package co.belvirex.app.models.settings.integrations.search.syte

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Syte integration custom fields from app settings.
 */
data class SyteCustomFields(
    @Expose
    @SerializedName("accountId")
    val accountId: String,
    @Expose
    @SerializedName("apiKey")
    val apiKey: String,
    @Expose
    @SerializedName("syteImageLandingPage")
    val syteImageLandingPage: String,
    @Expose
    @SerializedName("syteSocialFeedImages")
    val syteSocialFeedImages: List<String>
)
