package co.belvirex.app.models.settings.integrations.multipass

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.net.URI

/**
 * The Multipass integration from the app settings: either Belvirex's Multipass login (the integration key) or a
 * merchant identity provider (its base URL, paths, headers, request field names and response mapping; the key is
 * then the password of the mTLS client certificate).
 */
class MultipassIntegration(
    @Expose @SerializedName("baseUrl") val baseUrlString: String? = null,
    @Expose @SerializedName("authPath") val authPath: String? = null,
    @Expose @SerializedName("newUserPath") val newUserPathString: String? = null,
    @Expose @SerializedName("authHeaders") val authHeaders: Map<String, String>? = null,
    @Expose @SerializedName("requestMapping") val requestMapping: Map<String, String>? = null,
    @Expose @SerializedName("responseMapping") val responseMapping: Map<String, String>? = null,
    @Expose @SerializedName("newUserRequestExtras") val newUserRequestExtras: JsonObject? = null,
    @Expose @SerializedName("certificateName") val certificateName: String? = null
) : Integration() {

    @get:JvmName("getIsMerchantIDPConfigured")
    val isMerchantIDPConfigured: Boolean get() = isMerchantIDPConfigured()

    fun baseUrl(): URI? = baseUrlString?.let { URI(it) }

    fun newUserPath(): URI? = newUserPathString?.let { URI(it) }

    fun userNameField() = requestMapping?.get("username")

    fun passwordField() = requestMapping?.get("password")

    fun firstNameField() = requestMapping?.get("firstName")

    fun lastNameField() = requestMapping?.get("lastName")

    fun returnTo() = requestMapping?.get("returnTo")

    fun isBelvirexMultipassConfigured() = baseUrlString.isNullOrEmpty() && !key.isNullOrEmpty()

    fun isMerchantIDPConfigured() =
        !baseUrlString.isNullOrEmpty() && !authPath.isNullOrEmpty() && userNameField() != null && passwordField() != null

    fun isMerchantIDPAccountCreationConfigured() = isMerchantIDPConfigured() && !newUserPathString.isNullOrEmpty() &&
        firstNameField() != null && lastNameField() != null
}
