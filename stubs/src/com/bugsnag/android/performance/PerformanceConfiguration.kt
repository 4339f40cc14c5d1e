// Stand-in for Bugsnag Performance's configuration (not served by any registry): loaded from the app's manifest
// meta-data "com.bugsnag.android.API_KEY".
package com.bugsnag.android.performance

import android.content.Context
import android.content.pm.PackageManager

class PerformanceConfiguration(val context: Context, val apiKey: String?) {
    companion object {
        @JvmStatic
        fun load(context: Context): PerformanceConfiguration {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            return PerformanceConfiguration(context, info.metaData?.getString("com.bugsnag.android.API_KEY"))
        }
    }
}
