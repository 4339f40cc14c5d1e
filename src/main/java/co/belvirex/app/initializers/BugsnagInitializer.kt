/*
 * Starts Bugsnag error reporting, and Bugsnag performance monitoring if a feature flag allows it,
 * but only when a stored preference enables Bugsnag. Afterwards it logs any exceptions the
 * application held from startup. Every error event gets a metadata section with the merchant app
 * id, the app name, and the internal and app store versions. The configuration also sets the app
 * version, the version code and the project packages. Collaborators default to the app's shared
 * instances.
 */
package co.belvirex.app.initializers

import android.app.Application
import android.content.Context
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commondomain.BelvirexAppInitializer
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.utilities.LogHelperInterface
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.performance.BugsnagPerformance
import com.bugsnag.android.performance.PerformanceConfiguration

internal class BugsnagInitializer(
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil(),
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository(),
    private val belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.getInstance(),
    private val logHelper: LogHelperInterface = LogHelper
) : BelvirexAppInitializer {

    /**
     * Section name and keys for the metadata attached to every error event, plus the package
     * prefixes treated as in-project code.
     */
    companion object {
        const val METADATA_SECTION = "Belvirex App"
        const val METADATA_KEY_APPID = "appId"
        const val METADATA_KEY_NAME = "name"

        @Deprecated("This is now the same as developer version/Release in Bugsnag but we should keep it around " +
                "until we no longer rely on this custom index in Bugsnag")
        const val METADATA_KEY_VERSION_INTERNAL = "internalVersion"
        const val METADATA_KEY_VERSION_APPSTORE = "appStoreVersion"
        const val PACKAGE_BELVIREX_APP = "co.belvirex.app"
        const val PACKAGE_BELVIREX_TRACKER = "com.belvirex.tracker"
    }

    override fun init(application: Application) {
        // When Bugsnag is inactive, nothing starts and the held startup exceptions are not
        // consumed here.
        if (preferencesHelper.isBugsnagActive()) {
            val context = application.applicationContext
            configureBugsnag(context)
            // Runs after configureBugsnag, even if that swallowed an IllegalStateException, so the
            // held exceptions are consumed and logged either way.
            belvirexBaseApplication.consumeStartupExceptions().forEach {
                logHelper.logError("Startup Exception", "Exception caught during startup", it)
            }
        }
    }

    private fun configureBugsnag(context: Context) {
        // Configuration.load reads settings from the app manifest, so the values set below
        // override those entries.
        val configuration = Configuration.load(context)
        val packageId = buildConfigUtil.packageId
        // Read once here and captured by the callback, so each event carries the values from
        // startup, not from the time of the error.
        val appName = ResourceRepository.getString(R.string.app_name)
        val merchantAppId = appSwitchRepository.getCurrentAppId()
        try {
            configuration.apply {
                addOnError { event ->
                    event.addMetadata(
                        METADATA_SECTION,
                        METADATA_KEY_APPID,
                        merchantAppId
                    )
                    event.addMetadata(
                        METADATA_SECTION,
                        METADATA_KEY_NAME,
                        appName
                    )
                    event.addMetadata(
                        METADATA_SECTION,
                        METADATA_KEY_VERSION_INTERNAL,
                        buildConfigUtil.internalVersionName
                    )
                    event.addMetadata(
                        METADATA_SECTION,
                        METADATA_KEY_VERSION_APPSTORE,
                        buildConfigUtil.appStoreVersion
                    )
                    // Returning true keeps the event for delivery; returning false would drop it.
                    true
                }
                appVersion = buildConfigUtil.internalVersionName
                versionCode = buildConfigUtil.internalVersionCode
                // Stack frames in these packages, including this build's own package id, are
                // marked as project code.
                projectPackages = setOf(
                    PACKAGE_BELVIREX_APP,
                    PACKAGE_BELVIREX_TRACKER,
                    packageId
                )
            }
            Bugsnag.start(context, configuration)
            // Reached only if Bugsnag.start did not throw, so performance monitoring never starts
            // without error reporting.
            if (FeatureFlagRepository.isBugsnagPerformanceEnabled) {
                BugsnagPerformance.start(PerformanceConfiguration.load(context))
            }
        } catch (e: IllegalStateException) {
            // Failures while starting the SDK are ignored
        }
    }
}
