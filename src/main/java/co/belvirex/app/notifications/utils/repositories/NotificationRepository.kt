/*
 * Sends notification fetches to the Sailthru source when that integration is enabled, and to the
 * Parse-backed source otherwise.
 */
package co.belvirex.app.notifications.utils.repositories

import co.belvirex.app.notifications.model.Notification
import co.belvirex.app.notifications.utils.datasources.NotificationDataSourceInterface
import co.belvirex.app.notifications.utils.datasources.SailthruNotificationDataSource
import co.belvirex.app.notifications.utils.datasources.BelvirexNotificationDataSource
import kotlinx.collections.immutable.ImmutableList

object NotificationRepository : NotificationRepositoryInterface {

    /**
     * Read once, when the object is initialized, so later changes to the integration setting are
     * not seen. The getter below rechecks this fixed flag on each access.
     */
    private val isSailthruEnabled = SailthruNotificationDataSource.isEnabled()

    private val dataSource: NotificationDataSourceInterface
        get() = when {
            isSailthruEnabled -> SailthruNotificationDataSource
            else -> BelvirexNotificationDataSource
        }

    override suspend fun fetchNotifications(): ImmutableList<Notification> {
        return dataSource.fetchNotifications()
    }
}
