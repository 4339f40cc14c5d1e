/*
 * Flags read from the remote flag client: on/off switches, a custom-block SDK version, a
 * data-source url, and one search switch read from app config instead.
 */
package co.belvirex.commondomain.featureflags

interface LaunchDarklyFeatureFlagInterface {
    val sentryIsActive: Boolean
    val sentryPerfV2IsEnabled: Boolean
    val isThemesV2Enabled: Boolean
    val shouldUseShopifyAsSourceOfTruthForCartItems: Boolean
    val isCartPriceStrikethroughEnabled: Boolean
    val isPlpOverrideEnabled: Boolean
    val customBlockSdkVersion: String
    fun isShopifyNativeSearchFilteringEnabled(): Boolean
    fun getSentryDataSourceUrl(): String
}
