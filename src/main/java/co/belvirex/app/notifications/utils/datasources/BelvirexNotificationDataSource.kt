/*
 * Fetches notifications from the Parse cloud function "mobile_getNotifications" and turns each
 * returned object's "data" map into a Notification with Gson. fetchNotifications picks the app id,
 * calls the function and passes the resulting list to parseNotifications, which converts the
 * objects and keeps only the live ones.
 */
package co.belvirex.app.notifications.utils.datasources

import co.belvirex.app.notifications.model.Notification
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.ParseHelper
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.utilities.extensions.kotlin.getIfNotBlank
import com.google.gson.GsonBuilder
import com.parse.ParseObject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.json.JSONObject

object BelvirexNotificationDataSource : NotificationDataSourceInterface {

    private const val NOTIFICATION_DATE_FORMAT = "EEE MMM dd HH:mm:ss z yyyy"

    private val gson by lazy {
        // Date strings in the JSON are parsed with this pattern, and the Gson instance is built
        // lazily on first use.
        GsonBuilder().setDateFormat(NOTIFICATION_DATE_FORMAT).create()
    }

    override suspend fun fetchNotifications(): ImmutableList<Notification> {
        // getIfNotBlank is given ConfigDataSource.appId as the alternative to the stored app id.
        val appId: String = PreferencesHelper.getInstance().appId.getIfNotBlank {
            ConfigDataSource.appId
        }

        val result = ParseHelper.callFunctionInBackground<ArrayList<ParseObject>>(
            "mobile_getNotifications",
            mapOf("appId" to appId)
        )

        return parseNotifications(result)
    }

    private fun parseNotifications(data: ArrayList<ParseObject>): ImmutableList<Notification> {
        return data.mapNotNull {
            // Any object whose conversion throws is returned as null, so mapNotNull drops it
            // instead of failing the whole list.
            try {
                val dataString = it.getMap<Any>("data")?.let { dataMap ->
                    JSONObject(dataMap).toString()
                }
                val notification = gson.fromJson(dataString, Notification::class.java).apply {
                    // createdAt always comes from the Parse object, replacing any value parsed
                    // from the data map.
                    createdAt = it.createdAt
                }
                notification
            } catch (e: Exception) {
                null
            }
        }.filter {
            // isLive is nullable, so both null and false are excluded.
            it.isLive == true
        }.toImmutableList()
    }
}
