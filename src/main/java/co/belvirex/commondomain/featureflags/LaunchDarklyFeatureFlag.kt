package co.belvirex.commondomain.featureflags

import co.belvirex.commondomain.global.BelvirexConfiguration
import com.launchdarkly.sdk.android.LDClient
import javax.inject.Inject

/**
 * The flags served by LaunchDarkly, read by key through its client (started by LaunchDarklyInitializer) each time they
 * are asked. While LaunchDarkly serves a flag no value, it answers the app's value without it: off, no minimum custom
 * block version ("0.0.0") and no Sentry DSN. Shopify's native search, targeted per app, is read from the app
 * document's access flags.
 */
class LaunchDarklyFeatureFlag @Inject constructor() : LaunchDarklyFeatureFlagInterface {
    private val client get() = LDClient.get()

    override val sentryIsActive: Boolean get() = client.boolVariation("sentry-active", false)
    override val sentryPerfV2IsEnabled: Boolean get() = client.boolVariation("sentry-performance-v2", false)
    override val isThemesV2Enabled: Boolean get() = client.boolVariation("themes-v2", false)
    override val shouldUseShopifyAsSourceOfTruthForCartItems: Boolean get() = client.boolVariation("cart-shopify-source-of-truth", false)
    override val isCartPriceStrikethroughEnabled: Boolean get() = client.boolVariation("cart-price-strikethrough", false)
    override val isPlpOverrideEnabled: Boolean get() = client.boolVariation("plp-override", false)
    override val customBlockSdkVersion: String get() = client.stringVariation("custom-block-sdk-version", "0.0.0")
    override fun isShopifyNativeSearchFilteringEnabled(): Boolean = BelvirexConfiguration.app?.access?.isShopifyNativeSearchFilteringEnabled == true
    override fun getSentryDataSourceUrl(): String = client.stringVariation("sentry-dsn", "")
}
