/*
 * Contract for the notification repository: a suspending fetch that returns an immutable list of
 * notifications.
 */
package co.belvirex.app.notifications.utils.repositories

import co.belvirex.app.notifications.model.Notification
import kotlinx.collections.immutable.ImmutableList

interface NotificationRepositoryInterface {

    suspend fun fetchNotifications(): ImmutableList<Notification>
}
