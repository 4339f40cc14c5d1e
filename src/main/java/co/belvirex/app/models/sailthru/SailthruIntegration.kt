/*
 * Describes an integration's settings as an Integration subtype: four string settings plus three
 * string lists. All are nullable, so keys missing from the JSON become null.
 */
package co.belvirex.app.models.sailthru

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SailthruIntegration(
    @Expose @SerializedName("domain") val domain: String?,
    @Expose @SerializedName("scheme") val scheme: String?,
    @Expose @SerializedName("api_key") val apiKey: String?,
    @Expose @SerializedName("secret_key") val secretKey: String?,
    @Expose @SerializedName("checkoutLists") val checkoutLists: List<String>?,
    @Expose @SerializedName("optInLists") val optInLists: List<String>?,
    @Expose @SerializedName("createAccountLists") val createAccountLists: List<String>?
) : Integration() {

    object Schema {
        const val DOMAIN = "domain"
        const val SCHEME = "scheme"
        const val API_KEY = "api_key"
        const val SECRET_KEY = "secret_key"
        const val CHECKOUT_LISTS = "checkoutLists"
        const val OPT_IN_LISTS = "optInLists"
        const val CREATE_ACCOUNT_LISTS = "createAccountLists"
    }
}
