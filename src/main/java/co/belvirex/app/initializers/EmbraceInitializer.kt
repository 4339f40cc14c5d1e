/*
 * Starts the Embrace SDK when a stored preference enables it, then attaches build and environment
 * details as session properties. Each property is keyed by a companion constant and added as
 * permanent. The GraphQL version is a fixed literal, while the other values come from the build
 * config or the app switch repository.
 */
package co.belvirex.app.initializers

import android.app.Application
import android.content.Context
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.commondomain.BelvirexAppInitializer
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import io.embrace.android.embracesdk.Embrace

internal class EmbraceInitializer(
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil(),
    private val appSwitchRepository: AppSwitchRepositoryInterface = AppSwitchRepository()
) : BelvirexAppInitializer {
    companion object {
        const val METADATA_KEY_APPID = "appId"
        const val METADATA_KEY_VERSION_APPSTORE = "appStoreVersion"
        const val METADATA_KEY_APP_VERSION = "appVersion"
        const val METADATA_KEY_VERSION_CODE = "versionCode"
        const val METADATA_KEY_APP_PACKAGE = "appPackage"
        const val METADATA_KEY_PARSE_SERVER = "parse_server"
        const val METADATA_KEY_SHOPIFY_GRAPHQL_VERSION = "shopifyGraphQLVersion"
        const val METADATA_KEY_MOBILE_BELVIREX_URL = "mobileBelvirexUrl"
    }


    override fun init(application: Application) {
        if (preferencesHelper.isEmbraceIoActive()) {
            val context = application.applicationContext
            configureEmbrace(context)
        }
    }

    private fun configureEmbrace(context: Context) {
        try {
            // Properties are added only after start returns. If start throws
            // IllegalStateException, none are added.
            Embrace.getInstance().start(context)
            mapOf(
                METADATA_KEY_APP_VERSION to buildConfigUtil.internalVersionName,
                METADATA_KEY_VERSION_CODE to buildConfigUtil.internalVersionCode.toString(),
                METADATA_KEY_APP_PACKAGE to buildConfigUtil.packageId,
                METADATA_KEY_APPID to appSwitchRepository.getCurrentAppId().orEmpty(),
                METADATA_KEY_VERSION_APPSTORE to buildConfigUtil.appStoreVersion,
                METADATA_KEY_PARSE_SERVER to buildConfigUtil.parseServer,
                METADATA_KEY_SHOPIFY_GRAPHQL_VERSION to "2024-04",
                METADATA_KEY_MOBILE_BELVIREX_URL to buildConfigUtil.mobileBelvirexUrl
            ).forEach {
                // The third argument marks the property as permanent, which keeps it across later
                // sessions instead of only the current one.
                Embrace.getInstance().addSessionProperty(it.key, it.value, true)
            }
        } catch (e: IllegalStateException) {
            // Failures while starting the SDK are ignored
        }
    }
}
