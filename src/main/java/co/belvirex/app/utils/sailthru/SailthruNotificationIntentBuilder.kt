package co.belvirex.app.utils.sailthru

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.belvirex.app.modules.SailthruNotificationHandlerActivity

/** Builds the intent a Sailthru notification opens: the handler activity, with the notification's payload. */
object SailthruNotificationIntentBuilder {
    fun build(context: Context, bundle: Bundle?): PendingIntent {
        val intent = Intent(context, SailthruNotificationHandlerActivity::class.java).apply { bundle?.let { putExtras(it) } }
        return PendingIntent.getActivity(
            context, bundle?.hashCode() ?: 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
