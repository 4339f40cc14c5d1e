/*
 * Answers feature-flag questions by reading one of two sources: boolean switches under
 * BelvirexConfiguration.app?.access, or a LaunchDarklyFeatureFlag object created anew on every
 * read. Nothing is cached, so each getter reflects the configuration at the moment it is called.
 * Two flags also require isCartV2Enabled, so they can be true only while a cart V2 switch is on.
 */
package co.belvirex.commondomain.featureflags

import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.utilities.extensions.kotlin.orFalse

object FeatureFlagRepository : FeatureFlagRepositoryInterface {

    override val isSailthruBackInStockEnabled: Boolean
        get() = BelvirexConfiguration.app?.access?.isSailthruBackInStockEnabled.orFalse()

    /**
     * True if any of the three access switches is on. A null app or access chain passes null to
     * orFalse before the OR is taken.
     */
    override val isCartV2Enabled: Boolean
        get() = (BelvirexConfiguration.app?.access?.isCartV2APIEnabled.orFalse() ||
                    BelvirexConfiguration.app?.access?.isCartV2APIPhase2Enabled.orFalse() ||
                    BelvirexConfiguration.app?.access?.isCartV2APIPhase1Enabled.orFalse()
                )

    override val isEmbraceEnabled: Boolean
        get() = BelvirexConfiguration.app?.access?.isEmbraceEnabled.orFalse()

    override val isYotpoAggregatedReviewInfoEnabled: Boolean
        get() = BelvirexConfiguration.app?.access?.isYotpoAggregatedReviewInfoEnabled.orFalse()

    override val isYotpoNewUGCContentDisplayEnabled: Boolean
        get() = BelvirexConfiguration.app?.access?.isYotpoNewUGCContentDisplayEnabled.orFalse()

    override val isYotpoNewWriteReviewsUCGContent: Boolean
        get() = BelvirexConfiguration.app?.access?.isYotpoNewWriteReviewsUCGContentEnabled.orFalse()

    override val isSentryEnabled: Boolean
        get() = LaunchDarklyFeatureFlag().sentryIsActive

    override val isSentryPerfV2Enabled: Boolean
        get() = LaunchDarklyFeatureFlag().sentryPerfV2IsEnabled

    override val isThemesV2Enabled: Boolean
        get() = LaunchDarklyFeatureFlag().isThemesV2Enabled

    /**
     * Needs both the remote flag and isCartV2Enabled. For example, the remote flag true with all
     * three cart switches off gives false.
     */
    override fun shouldUseShopifyAsSourceOfTruthForCartItems(): Boolean =
        LaunchDarklyFeatureFlag().shouldUseShopifyAsSourceOfTruthForCartItems && isCartV2Enabled

    override val isCartPriceStrikethroughEnabled: Boolean
        get() = LaunchDarklyFeatureFlag().isCartPriceStrikethroughEnabled && isCartV2Enabled

    override val isPlpOverrideEnabled: Boolean
        get() = LaunchDarklyFeatureFlag().isPlpOverrideEnabled

    /**
     * Fixed at false regardless of configuration, as is isBugsnagPerformanceEnabled below.
     */
    override val isBugsnagEnabled: Boolean
        get() = false

    override fun customBlockSdkVersion(): String = LaunchDarklyFeatureFlag().customBlockSdkVersion

    override val isBugsnagPerformanceEnabled: Boolean
        get() = false
}
