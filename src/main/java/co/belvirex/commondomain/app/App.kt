/*
 * The app document as parsed by Gson: settings, access, API key, store and icon. Every field is
 * nullable with a null default and is marked @Expose.
 */
package co.belvirex.commondomain.app

import co.belvirex.commondomain.settings.Settings
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class App(
    @Expose @SerializedName("settings") val settings: Settings? = null,
    @Expose @SerializedName("access") val access: Access? = null,
    @Expose @SerializedName("shopifyApiKey") val shopifyApiKey: String? = null,
    @Expose @SerializedName("shopifyStore") val shopifyStore: String? = null,
    @Expose @SerializedName("appIcon") val appIcon: String? = null
)
