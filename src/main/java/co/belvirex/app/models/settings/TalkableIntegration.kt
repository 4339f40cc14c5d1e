/*
 * Gson model for the Talkable integration settings, an Integration subtype whose five nullable
 * fields map to hyphenated JSON keys.
 */
package co.belvirex.app.models.settings

import co.belvirex.commondomain.integrations.Integration
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TalkableIntegration(
    @Expose @SerializedName("custom-image") var customImage: String? = null,
    @Expose @SerializedName("onboarding-text") var onboardingText: String? = null,
    @Expose @SerializedName("share-message") var shareMessage: String? = null,
    @Expose @SerializedName("share-intent") var shareIntent: String? = null,
    @Expose @SerializedName("auto-present") var autoPresent: Boolean? = null
) : Integration() {
    object Schema {
        const val CUSTOM_IMAGE = "custom-image"
        const val ONBOARDING_TEXT = "onboarding-text"
        const val SHARE_MESSAGE = "share-message"
        const val SHARE_INTENT = "share-intent"
        const val AUTO_PRESENT = "auto-present"
    }
}
