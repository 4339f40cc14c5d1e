/*
 * Contract shared by the Parse and Sailthru sources: a suspending fetch that returns an immutable
 * notification list.
 */
package co.belvirex.app.notifications.utils.datasources

import co.belvirex.app.notifications.model.Notification
import kotlinx.collections.immutable.ImmutableList

interface NotificationDataSourceInterface {

    suspend fun fetchNotifications(): ImmutableList<Notification>
}
