/*
 * Models the JSON body for opting a user out, with the same four keys as CreateUserRequest, but
 * the caller must give optout_email because it has no default here.
 */
package co.belvirex.app.models.sailthru.marketing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OptOutRequest(
    @Expose
    @SerializedName(Schema.ID)
    val id: String,

    @Expose
    @SerializedName(Schema.LISTS)
    val lists: Map<String, Int>,

    @Expose
    @SerializedName(Schema.OPTOUT_EMAIL)
    val optoutEmail: String,

    @Expose
    @SerializedName(Schema.VARS)
    val vars: MarketingVars
) {
    object Schema {
        const val ID = "id"
        const val LISTS = "lists"
        const val OPTOUT_EMAIL = "optout_email"
        const val VARS = "vars"
    }
}
