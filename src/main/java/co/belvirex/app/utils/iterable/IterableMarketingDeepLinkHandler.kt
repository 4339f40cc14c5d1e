package co.belvirex.app.utils.iterable

import android.content.Intent
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.DeepLinkHelper
import javax.inject.Inject

/**
 * Iterable's marketing links are click-tracking links (path "/a/..."): they are handed to Iterable, which records
 * the click and opens the link they wrap. Every other link is resolved by the app.
 */
class IterableMarketingDeepLinkHandler @Inject constructor(
    private val iterableIntegrationHelper: IterableIntegrationHelperInterface,
    private val buildConfigUtil: BuildConfigUtil
) : DeepLinkHelper.DeepLinkIntegrationInterface {

    override fun shouldHandle(intent: Intent): Boolean =
        buildConfigUtil.isIterableEnabled && intent.data?.pathSegments?.firstOrNull() == "a"

    override fun parse(intent: Intent) {
        intent.dataString?.let { iterableIntegrationHelper.getInstance().handleAppLink(it) }
    }
}
