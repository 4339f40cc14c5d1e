// Stand-in for the Sailthru Mobile SDK's NotificationConfig (not served by any registry): it holds what it is given.
package com.sailthru.mobile.sdk

import android.content.Intent

class NotificationConfig {
    var contentIntent: Intent? = null
        private set
    var intentBuilder: Any? = null
        private set

    fun setDefaultContentIntent(intent: Intent, requestCode: Int, flags: Int) { contentIntent = intent }
    fun setContentIntentBuilder(builder: Any) { intentBuilder = builder }
}
