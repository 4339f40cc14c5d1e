package co.belvirex.app.models.settings.integrations.ometria

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The Ometria marketing integration from the app settings. */
class OmetriaIntegration(
    @Expose @SerializedName("namespace") val namespace: String? = null
) : Integration()
