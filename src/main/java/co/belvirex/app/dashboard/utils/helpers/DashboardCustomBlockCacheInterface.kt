/*
 * Describes what dashboard custom blocks need: the variable map, the scope updating it, a web view
 * cache, and device height reporting.
 */
package co.belvirex.app.dashboard.utils.helpers

import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface DashboardCustomBlockCacheInterface {
    val variablesUpdateJob: CoroutineScope
    val variables: StateFlow<Map<String, Any?>>

    fun getWebViewCache(): CustomBlockWebViewCache

    fun setDeviceHeight(height: Float)
}
