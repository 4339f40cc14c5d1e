package co.belvirex.app.models.settings.integrations.promoengine

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The promotions engine integration from the app settings: which provider computes the cart's promotions. */
class PromoEngineIntegration(
    @Expose @SerializedName("provider") val provider: PromoEngineProvider? = null
) : Integration()
