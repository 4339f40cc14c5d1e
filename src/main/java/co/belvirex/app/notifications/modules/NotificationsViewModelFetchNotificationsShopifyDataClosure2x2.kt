/*
 * Packages variant validation as a suspend lambda taking a CoroutineScope, usable as a coroutine
 * body; invoking it passes the captured variant IDs and notifications to the view model.
 */
package co.belvirex.app.notifications.modules

import co.belvirex.app.notifications.model.Notification
import kotlinx.coroutines.CoroutineScope

internal class NotificationsViewModelFetchNotificationsShopifyDataClosure2x2(
    private val viewModel: NotificationsViewModel,
    private val variantIds: List<String>,
    private val notifications: List<Notification>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.validateNotificationsVariants(variantIds, notifications)
    }
}
