package co.belvirex.app.initializers

import android.app.Application
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.commondomain.BelvirexAppInitializer
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.Components
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig

/**
 * Starts LaunchDarkly's client with the build's mobile key and this app's context (its app id, platform and version),
 * for which LaunchDarkly serves the flags that [co.belvirex.commondomain.featureflags.LaunchDarklyFeatureFlag] reads.
 */
internal class LaunchDarklyInitializer(
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil()
) : BelvirexAppInitializer {
    override fun init(application: Application) {
        val config = LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Disabled)
            .mobileKey(buildConfigUtil.launchDarklyMobileKey)
            .serviceEndpoints(Components.serviceEndpoints().relayProxy(buildConfigUtil.launchDarklyUrl))
            .build()
        val context = LDContext.builder(buildConfigUtil.appId)
            .set("platform", "android")
            .set("appVersion", buildConfigUtil.internalVersionName)
            .build()
        LDClient.init(application, config, context, START_WAIT_SECONDS)
    }

    private companion object {
        const val START_WAIT_SECONDS = 5
    }
}
