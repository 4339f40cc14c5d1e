/*
 * Represents the notifications screen as one of four states: loading, a loaded list with an
 * optional icon, failure, or empty.
 */
package co.belvirex.app.notifications.model

import kotlinx.collections.immutable.ImmutableList

sealed class NotificationsUIState {
    object Loading : NotificationsUIState()

    data class Success(
        val notifications:ImmutableList<Notification>,
        val appIcon: String?,
    ) : NotificationsUIState()

    object Error : NotificationsUIState()
    object Empty : NotificationsUIState()

}
