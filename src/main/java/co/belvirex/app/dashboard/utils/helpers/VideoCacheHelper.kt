/*
 * Lazily builds a single video proxy cache server and reuses it on later calls. File names come
 * from the last URL path segment, and at most 10 files are kept.
 */
package co.belvirex.app.dashboard.utils.helpers

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer

object VideoCacheHelper {

    /**
     * Stays null until the first getProxy call, which stores the built server here.
     */
    private var proxy: HttpProxyCacheServer? = null

    fun getProxy(context: Context): HttpProxyCacheServer {
        // The application context is used so the cached server does not hold on to the caller's
        // context; URLs such as a/x.mp4 and b/x.mp4 map to the same cache file name.
        return proxy ?: HttpProxyCacheServer.Builder(context.applicationContext)
            .fileNameGenerator { url ->
                // This will use the full file name to differentiate videos.
                url.split("/").last()
            }
            .maxCacheFilesCount(10)
            .build().also { proxy = it }
    }

}
