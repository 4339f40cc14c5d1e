/*
 * Order protection settings read by Gson: icon, hero banner and product id, each null when absent.
 */
package co.belvirex.app.models.settings.integrations.orderprotection

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.SerializedName

/** The order protection integration from the app settings. */
class OrderProtectionIntegration : Integration() {
    @SerializedName("iconUrl") val iconUrl: String? = null
    @SerializedName("heroBannerUrl") val heroBannerUrl: String? = null
    @SerializedName("productId") val productId: String? = null
}
