/*
 * Serializable app configuration whose sections are all nullable with null defaults, so a payload
 * that lacks any of them still decodes and leaves those fields null.
 */
package co.belvirex.multiplatform.models.appconfig

import kotlinx.serialization.Serializable

@Serializable
data class AppConfig(
    val featureFlags: FeatureFlags? = null,
    val links: List<Link>? = null,
    val navigation: NavigationData? = null,
    val labels: Labels? = null,
    val corePageOverrides: CorePageOverrides? = null,
    val titleBar: TitleBar? = null,
) {
    /**
     * Each flag is a nullable Boolean, so an absent flag stays null instead of becoming false.
     */
    @Serializable
    data class FeatureFlags(
        val isWebBridgeEnabled: Boolean? = null,
        val isWebviewRedirectToNativeEnabled: Boolean? = null,
        val shouldShowComplianceAccountLinks: Boolean? = null,
    )

    @Serializable
    data class Link(
        val title: String? = null,
        val url: String? = null,
    )
}
