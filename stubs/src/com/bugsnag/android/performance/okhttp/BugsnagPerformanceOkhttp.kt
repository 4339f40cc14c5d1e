// Stand-in for Bugsnag Performance's OkHttp listener (not served by any registry): it records the URL and
// duration of each call that ends, in `calls`.
package com.bugsnag.android.performance.okhttp

import okhttp3.Call
import okhttp3.EventListener
import java.io.IOException

class BugsnagPerformanceOkhttp : EventListener() {
    private val starts = java.util.concurrent.ConcurrentHashMap<Call, Long>()

    override fun callStart(call: Call) { starts[call] = System.nanoTime() }
    override fun callEnd(call: Call) = end(call)
    override fun callFailed(call: Call, ioe: IOException) = end(call)

    private fun end(call: Call) {
        val start = starts.remove(call) ?: return
        calls += call.request().url.toString() to (System.nanoTime() - start) / 1_000_000
    }

    companion object {
        val calls = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Long>>()
    }
}
