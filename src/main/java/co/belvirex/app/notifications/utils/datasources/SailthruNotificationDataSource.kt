/*
 * Supplies notifications from the Sailthru SDK's messages, mapping each one through
 * asNotification. isEnabled reads the integration setting, and fetchNotifications needs
 * Sailthru.instance to be set.
 */
package co.belvirex.app.notifications.utils.datasources

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.notifications.model.Notification
import co.belvirex.app.notifications.utils.extensions.asNotification
import co.belvirex.app.utils.sailthru.Sailthru
import co.belvirex.app.utils.sealeds.exceptions.FeatureException
import co.belvirex.commondomain.integrations.IntegrationValues
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

object SailthruNotificationDataSource : NotificationDataSourceInterface {

    fun isEnabled(): Boolean =
        IntegrationHelper.getIntegration(IntegrationValues.SAILTHRU)?.enabled == true

    override suspend fun fetchNotifications(): ImmutableList<Notification> {
        // With no instance, the call throws LoadNotificationException, so the caller gets a
        // failure instead of an empty list.
        if (Sailthru.instance == null) {
            throw FeatureException.LoadNotificationException()
        }

        // A null message list becomes an empty list.
        return (Sailthru.instance?.getMessages()?.map {
            it.asNotification()
        } ?: emptyList()).toImmutableList()
    }
}
