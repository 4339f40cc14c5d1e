/*
 * Starts Sentry when the feature flag repository reports it enabled. It takes the DSN from a
 * LaunchDarkly flag, picks the environment from the build type and enables performance V2 through
 * another flag. After init, the global scope is tagged with the merchant app id, app name and
 * version details, so later events carry them.
 */
package co.belvirex.app.initializers

import android.app.Application
import co.belvirex.app.R
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commondomain.BelvirexAppInitializer
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.featureflags.FeatureFlagRepositoryInterface
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag
import co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlagInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid

internal class SentryInitializer(
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil(),
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
    private val featureFlagRepository: FeatureFlagRepositoryInterface = FeatureFlagRepository,
    private val launchDarklyFeatureFlag: LaunchDarklyFeatureFlagInterface = LaunchDarklyFeatureFlag()
) : BelvirexAppInitializer {

    companion object {
        const val METADATA_KEY_APP_ID = "appId"
        const val METADATA_KEY_VERSION_APPSTORE = "appStoreVersion"
        const val METADATA_KEY_APP_NAME = "appName"

        @Deprecated("This is now the same as developer version, but we should keep it around " +
                "until we no longer rely on this custom index in Bugsnag")
        const val METADATA_KEY_VERSION_INTERNAL = "internalVersion"
        const val METADATA_KEY_VERSION_INTERNAL_CODE = "internalVersionCode"
        /**
         * Environment names sent to Sentry: production builds report Release, and every other
         * build reports Debug.
         */
        const val METADATA_VALUE_PRODUCTION = "Release"
        const val METADATA_VALUE_STAGING = "Debug"
    }

    override fun init(application: Application) {
        // When the flag is off, neither init nor the scope tags run.
        if (featureFlagRepository.isSentryEnabled){
            configure(application)
        }
    }

    private fun configure(application: Application) {
        SentryAndroid.init(application) { options ->
            options.dsn = launchDarklyFeatureFlag.getSentryDataSourceUrl()
            options.environment =
                if (buildConfigUtil.isBelvirexProd) METADATA_VALUE_PRODUCTION else METADATA_VALUE_STAGING
            options.release = "belvirex-android@${buildConfigUtil.internalVersionName}"
            options.isEnablePerformanceV2 = featureFlagRepository.isSentryPerfV2Enabled
        }

        // Local alias of the constructor property, which the scope callback below reads the
        // versions through.
        val buildConfigUtil = this.buildConfigUtil
        val merchantAppId = appSwitchRepository.getCurrentAppId()
        val appName = ResourceRepository.getString(R.string.app_name)

        // Runs after SentryAndroid.init so the tags land on the started SDK's scope. Only events
        // sent after this point carry them.
        Sentry.configureScope { scope ->
            scope.setTag(METADATA_KEY_APP_ID, merchantAppId)
            scope.setTag(METADATA_KEY_APP_NAME, appName)
            scope.setTag(METADATA_KEY_VERSION_INTERNAL, buildConfigUtil.internalVersionName)
            // Tag values are strings, so the numeric version code is converted.
            scope.setTag(METADATA_KEY_VERSION_INTERNAL_CODE, buildConfigUtil.internalVersionCode.toString())
            scope.setTag(METADATA_KEY_VERSION_APPSTORE, buildConfigUtil.appStoreVersion)
        }
    }

}
