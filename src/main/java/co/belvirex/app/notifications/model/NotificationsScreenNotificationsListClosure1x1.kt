/*
 * Renders one row of a lazy notifications list. The class implements the composable
 * (LazyItemScope, Int) -> Unit function type, so an instance can be passed as per-item content.
 * For each index it builds a NotificationCard with three parts: the app icon from the Success UI
 * state, texts from the notification, and a product thumbnail from getProductImageUrl. Clicking
 * the card hands the context and that notification to onNotificationSelected.
 */
package co.belvirex.app.notifications.model

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commonuicompose.theme.BelvirexTheme
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import kotlinx.collections.immutable.ImmutableList

@OptIn(ExperimentalGlideComposeApi::class)
internal class NotificationsScreenNotificationsListClosure1x1(
	private val notifications: ImmutableList<Notification>,
	private val context: Context,
	private val notificationsUIState: NotificationsUIState.Success,
) :
	@Composable (LazyItemScope, Int) -> Unit {
	@Composable
	override fun invoke(
		lazyListScope: LazyItemScope,
		index: Int
	) {
		// The index must lie within notifications; otherwise this throws. The list's item count
		// therefore has to match this list's size.
		val notification = notifications[index]

		// Any null text or image value is replaced by an empty string, so the card always receives
		// non-null arguments. The thumbnail has a fixed 64 dp size, while the icon uses the
		// theme's medium icon size.
		NotificationCard(
			icon = {
				GlideImage(
					modifier = Modifier
						.size(size = BelvirexTheme.dimensions.icons.medium)
						.clip(shape = BelvirexTheme.shapes.button),
					model = notificationsUIState.appIcon ?: "",
					contentDescription = null,
					contentScale = ContentScale.Crop,
				)
			},
			ResourceRepository.getString(2131886188),
			headlineText = notification.headline ?: "",
			elapsedTimeText = notification.getConditionallyFormattedElapsedTime(context) ?: "",
			subHeadlineText = notification.message ?: "",
			thumbnail = {
				GlideImage(
					modifier = Modifier
						.size(size = 64.dp)
						.clip(shape = BelvirexTheme.shapes.button),
					model = notification.getProductImageUrl() ?: "",
					contentDescription = null,
					contentScale = ContentScale.Crop,
				)
			},
			onNotificationsListItemClicked = { onNotificationSelected(context, notification) },
			modifier = Modifier.fillMaxWidth(),
		)
	}
}
