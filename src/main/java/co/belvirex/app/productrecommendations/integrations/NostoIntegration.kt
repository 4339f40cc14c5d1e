package co.belvirex.app.productrecommendations.integrations

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The Nosto product recommendations integration from the app settings. */
class NostoIntegration(
    @Expose @SerializedName("homePageUrl") val homePageUrl: String? = null
) : Integration()
