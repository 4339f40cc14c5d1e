package co.belvirex.commondomain.featureflags

import co.belvirex.commondomain.global.BelvirexConfiguration
import javax.inject.Inject

/**
 * The flags served by LaunchDarkly. The LaunchDarkly client is not part of this build, so every flag
 * answers the value it has while no client is connected: off, with no minimum custom block version and no Sentry DSN.
 * Shopify's native search, targeted per app, is read from the app document's access flags.
 */
class LaunchDarklyFeatureFlag @Inject constructor() : LaunchDarklyFeatureFlagInterface {
    override val sentryIsActive: Boolean = false
    override val sentryPerfV2IsEnabled: Boolean = false
    override val isThemesV2Enabled: Boolean = false
    override val shouldUseShopifyAsSourceOfTruthForCartItems: Boolean = false
    override val isCartPriceStrikethroughEnabled: Boolean = false
    override val isPlpOverrideEnabled: Boolean = false
    override val customBlockSdkVersion: String = "0.0.0"
    override fun isShopifyNativeSearchFilteringEnabled(): Boolean = BelvirexConfiguration.app?.access?.isShopifyNativeSearchFilteringEnabled == true
    override fun getSentryDataSourceUrl(): String = ""
}
