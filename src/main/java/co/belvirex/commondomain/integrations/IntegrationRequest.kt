/*
 * Gson request body naming an app, the payload version and a free-form action map, with JSON keys
 * kept in Schema.
 */
package co.belvirex.commondomain.integrations

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IntegrationRequest(
    @Expose
    @SerializedName(Schema.APP_ID)
    val appId: String? = null,
    @Expose
    @SerializedName(Schema.VERSION)
    val version: String? = Schema.SUPPORTED_VERSION,
    @Expose
    @SerializedName(Schema.ACTION)
    val action: Map<String, Any>? = null
) {
    object Schema {
        const val APP_ID = "appId"
        const val VERSION = "version"
        const val ACTION = "action"
        /**
         * Used as the version when the caller omits it, while an explicit null argument still
         * yields null.
         */
        const val SUPPORTED_VERSION = "1.0.0"
    }
}
