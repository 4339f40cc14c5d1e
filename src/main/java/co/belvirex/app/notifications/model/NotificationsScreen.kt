/*
 * Draws the notifications inbox from NotificationsViewModel's state and holds the routing for a
 * tapped notification. NotificationsScreen collects the view model's StateFlow and hands each
 * state to NotificationsContent. NotificationsContent shows a centred placeholder for loading,
 * error or empty, or a lazy list for success. The list builds each row through
 * NotificationsScreenNotificationsListClosure1x1 from the notifications and the context.
 * NotificationCard lays out one row, and onNotificationSelected opens the cart, a product, a
 * collection or a custom destination.
 */
package co.belvirex.app.notifications.model

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import co.belvirex.app.notifications.modules.NotificationsViewModel
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.commonuicompose.theme.BelvirexTheme
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

/**
 * Each new state recomposes the screen. NotificationsContent takes the state directly, so it can
 * be drawn with any state and no view model.
 */
@Composable
fun NotificationsScreen(context: Context, viewModel: NotificationsViewModel, modifier: Modifier = Modifier) {
    val uiState by viewModel.uiState.collectAsState()
    NotificationsContent(context, uiState, modifier)
}

@Composable
internal fun NotificationsContent(context: Context, uiState: NotificationsUIState, modifier: Modifier = Modifier) {
    // Placeholders sit centred in the full-size box, while the Success list fills it.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        when (uiState) {
            NotificationsUIState.Loading -> `ComposableSingletons$NotificationsScreenKt`.lambda_1()
            NotificationsUIState.Error -> `ComposableSingletons$NotificationsScreenKt`.lambda_2()
            NotificationsUIState.Empty -> `ComposableSingletons$NotificationsScreenKt`.lambda_3()
            is NotificationsUIState.Success -> NotificationsList(context, uiState)
        }
    }
}

@Composable
private fun NotificationsList(context: Context, uiState: NotificationsUIState.Success, modifier: Modifier = Modifier) {
    // the closure class is called from a lambda: a class of a composable function type has no compiled (Composer) form
    val itemContent = NotificationsScreenNotificationsListClosure1x1(uiState.notifications, context, uiState)
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // One row per notification, built lazily by index as it scrolls into view.
        items(count = uiState.notifications.size) { index -> itemContent(this, index) }
    }
}

/** One notification as the system shows it: app icon and name, time, headline, text and a thumbnail. */
@Composable
internal fun NotificationCard(
    icon: @Composable () -> Unit,
    titleText: String,
    headlineText: String,
    elapsedTimeText: String,
    subHeadlineText: String,
    thumbnail: @Composable () -> Unit,
    onNotificationsListItemClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val grid = BelvirexTheme.spacing.grid
    // The whole card, divider included, is one click target.
    Column(modifier = modifier.clickable(onClick = onNotificationsListItemClicked)) {
        Row(modifier = Modifier.padding(grid.large), horizontalArrangement = Arrangement.spacedBy(grid.medium)) {
            // weight(1f) gives the texts all the width left after the spacer and thumbnail, so a
            // long text wraps instead of pushing the thumbnail out.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(grid.extraSmall)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(grid.small)) {
                    icon()
                    Text(text = titleText, style = BelvirexTheme.typography.supportingText, color = BelvirexTheme.colorPalette.textColors.subhead)
                    Text(text = elapsedTimeText, style = BelvirexTheme.typography.supportingText, color = BelvirexTheme.colorPalette.textColors.supportText)
                }
                Text(text = headlineText, style = BelvirexTheme.typography.mainText, color = BelvirexTheme.colorPalette.textColors.headline)
                Text(text = subHeadlineText, style = BelvirexTheme.typography.labelText, color = BelvirexTheme.colorPalette.textColors.primaryText)
            }
            Spacer(modifier = Modifier.width(grid.small))
            thumbnail()
        }
        Divider()
    }
}

/** Opens what a notification points to: the cart, its product (or variant), its collection or its destination. */
internal fun onNotificationSelected(context: Context, notification: Notification) {
    // A variant's product is used when the notification has none of its own, so variant-only
    // notifications still open product details.
    val product = notification.product ?: notification.variant?.product
    // Order decides: showCartOnClick comes first, then the CUSTOM type, then a product, then a
    // collection id. For example, a CUSTOM notification with a product opens its destination, or
    // nothing if the destination is null, and never the product. With none of these, nothing
    // happens.
    when {
        notification.showCartOnClick -> CartNavigator.openCartFromSource(context, CartViewSource.push_notification_direct)
        notification.type == Type.CUSTOM -> notification.destination?.let { GenericNavigator.navigateToDestination(context, it.toDestination()) }
        // The variant id and any resolved collection are passed along with the product.
        product != null -> ProductDetailsNavigator.openProductDetails(
            context, ProductViewSource.deep_link, product, notification.variantId, notification.collection?.collection
        )
        // Only the raw collection id is required; the resolved collection may be null.
        notification.collectionId != null -> ProductsListNavigator().openProductsListActivity(
            context, CollectionViewSource.deep_link, notification.collection?.collection, collectionRawId = notification.collectionId
        )
    }
}
