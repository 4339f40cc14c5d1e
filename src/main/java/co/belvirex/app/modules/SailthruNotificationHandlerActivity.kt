package co.belvirex.app.modules

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import co.belvirex.app.utils.navigation.MainNavigator

/** Opened by a tap on a Sailthru notification: hands the notification's link and data to the main screen, which routes them. */
class SailthruNotificationHandlerActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(MainNavigator.getMainActivityIntent(this).apply {
            intent.extras?.let { putExtras(it) }
            data = intent.data
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
        finish()
    }
}
