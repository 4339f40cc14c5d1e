/*
 * Keeps the latest deep link reported by the AppsFlyer SDK until app code collects it.
 * onApplicationCreate registers a listener and starts the SDK. When a FOUND result carries a
 * value, it is resolved into a ResolvedDeepLink and stored. Callers check hasResolvedDeepLink,
 * then take the link with consumeResolvedDeepLink.
 */
package co.belvirex.app.utils.helpers

import android.content.Context
import android.net.Uri
import co.belvirex.app.models.ResolvedDeepLink
import co.belvirex.commondomain.utils.LogHelper
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult

object AppsFlyerDeepLinkHelper {
    private val buildConfig = BuildConfigUtil()

    private var resolvedDeepLink: ResolvedDeepLink? = null

    fun onApplicationCreate(context: Context, appsFlyerKey: String) {
        val appsFlyerLib = AppsFlyerLib.getInstance()
        // The listener is registered before init and start, so it is in place when the SDK begins
        // reporting results.
        appsFlyerLib.subscribeForDeepLink { deepLinkResult ->
            when (deepLinkResult.status) {
                DeepLinkResult.Status.FOUND -> {
                    val deepLink = deepLinkResult.deepLink
                    val deepLinkValue = deepLink?.deepLinkValue
                    if (deepLinkValue != null) {
                        // A newer link overwrites one that has not been consumed yet. A FOUND
                        // result with no value leaves the stored link unchanged.
                        resolvedDeepLink =
                            DeepLinkHelper().resolveDeepLink(Uri.parse(deepLinkValue))
                    }
                }

                else -> LogHelper.logWarning(
                    LogHelper.getTAG(appsFlyerLib),
                    "Error resolving AppsFlyer deep link.\n  Status: ${deepLinkResult.status}\n  Error: ${deepLinkResult.error}"
                )
            }
        }

        appsFlyerLib.init(appsFlyerKey, null, context.applicationContext)
        appsFlyerLib.start(context)

        if (buildConfig.isDebugBuild) {
            appsFlyerLib.setDebugLog(true)
        }
    }

    fun hasResolvedDeepLink() = resolvedDeepLink != null

    /**
     * Reads and clears the stored link, so a second call with no new link in between returns null.
     */
    fun consumeResolvedDeepLink(): ResolvedDeepLink? {
        val deepLink = resolvedDeepLink
        resolvedDeepLink = null
        return deepLink
    }
}
