/*
 * Feature switches the app reads. Each boolean turns one integration or behaviour on or off, one
 * function answers where cart items come from, and customBlockSdkVersion returns a version string.
 * Implementations decide where the values come from.
 */
package co.belvirex.commondomain.featureflags

interface FeatureFlagRepositoryInterface {
    val isSailthruBackInStockEnabled: Boolean
    val isCartV2Enabled: Boolean
    val isEmbraceEnabled: Boolean
    val isYotpoAggregatedReviewInfoEnabled: Boolean
    val isYotpoNewUGCContentDisplayEnabled: Boolean
    val isYotpoNewWriteReviewsUCGContent: Boolean
    val isSentryEnabled: Boolean
    val isSentryPerfV2Enabled: Boolean
    val isThemesV2Enabled: Boolean
    fun shouldUseShopifyAsSourceOfTruthForCartItems(): Boolean
    val isCartPriceStrikethroughEnabled: Boolean
    val isPlpOverrideEnabled: Boolean
    val isBugsnagEnabled: Boolean
    fun customBlockSdkVersion(): String
    val isBugsnagPerformanceEnabled: Boolean
}
