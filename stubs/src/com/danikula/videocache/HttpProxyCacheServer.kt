// Stand-in for videocache's HttpProxyCacheServer (com.danikula.videocache), which no registry serves: it answers
// a video URL with the file cached for it in the app's cache folder (named by the file-name generator) when there
// is one, else with the URL itself, and keeps at most maxCacheFilesCount files there.
package com.danikula.videocache

import android.content.Context
import android.net.Uri
import java.io.File

class HttpProxyCacheServer private constructor(
    private val cacheDir: File,
    private val fileNameGenerator: (String) -> String,
    private val maxCacheFilesCount: Int,
) {
    fun getProxyUrl(url: String): String {
        val file = File(cacheDir, fileNameGenerator(url))
        if (!file.exists()) return url
        file.setLastModified(System.currentTimeMillis())
        cacheDir.listFiles()?.sortedByDescending { it.lastModified() }?.drop(maxCacheFilesCount)?.forEach { it.delete() }
        return Uri.fromFile(file).toString()
    }

    class Builder(context: Context) {
        private val cacheDir = File(context.cacheDir, "video-cache")
        private var fileNameGenerator: (String) -> String = { it.hashCode().toString() }
        private var maxCacheFilesCount = Int.MAX_VALUE

        fun fileNameGenerator(generator: FileNameGenerator) = apply { fileNameGenerator = generator::generate }
        fun maxCacheFilesCount(count: Int) = apply { maxCacheFilesCount = count }
        fun build() = HttpProxyCacheServer(cacheDir.apply { mkdirs() }, fileNameGenerator, maxCacheFilesCount)
    }
}

fun interface FileNameGenerator {
    fun generate(url: String): String
}
