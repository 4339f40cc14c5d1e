package co.belvirex.app.initializers

import android.app.Application
import co.belvirex.commondomain.BelvirexAppInitializer
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import co.belvirex.commondomain.utils.LogHelper

/**
 * Starts the feature flags. No LaunchDarkly client is part of this build, so the flags keep the values they
 * have while disconnected (see [LaunchDarklyFeatureFlag]); this logs which ones the app starts with.
 */
internal class LaunchDarklyInitializer(
    private val launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface = LaunchDarklyFeatureFlag()
) : BelvirexAppInitializer {
    override fun init(application: Application) {
        LogHelper.logInfo("LaunchDarklyInitializer", "Feature flags offline: themesV2=${launchDarklyFeatureFlag.isThemesV2Enabled}, sentry=${launchDarklyFeatureFlag.sentryIsActive}")
    }
}
