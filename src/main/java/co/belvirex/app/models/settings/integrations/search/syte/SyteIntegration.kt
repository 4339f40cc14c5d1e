package co.belvirex.app.models.settings.integrations.search.syte

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The Syte visual search integration from the app settings. */
class SyteIntegration(
    @Expose @SerializedName("customFields") val customFields: SyteCustomFields? = null
) : Integration()
