/*
 * Gson model for one named action and its enable flag, built by Integration.getIntegrationActions;
 * Schema holds its JSON keys.
 */
package co.belvirex.commondomain.integrations

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class IntegrationAction(
    @Expose
    @SerializedName(Schema.NAME)
    var name: String? = null,
    @Expose
    @SerializedName(Schema.ENABLED)
    var enabled: Boolean? = null,
) {
    object Schema {
        const val NAME = "name"
        const val ENABLED = "enabled"
    }
}
