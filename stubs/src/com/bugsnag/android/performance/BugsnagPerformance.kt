// Stand-in for Bugsnag Performance's entry object (com.bugsnag.android.performance.BugsnagPerformance), which no
// registry serves: it records the configuration it was started with.
package com.bugsnag.android.performance

object BugsnagPerformance {
    var configuration: PerformanceConfiguration? = null
        private set

    @JvmStatic
    fun start(configuration: PerformanceConfiguration) { this.configuration = configuration }
}
