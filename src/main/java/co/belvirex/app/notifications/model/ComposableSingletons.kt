/*
 * Holds shared composable lambdas that draw the notifications content in various states. Four wrap
 * closure objects via composableLambdaInstance, two place one of those inside BelvirexSurface, and
 * four build a NotificationsUIState and pass it, with the current LocalContext, to
 * NotificationsContent. All are internal vals of one object, created once and reused.
 */
package co.belvirex.app.notifications.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.LocalContext
import co.belvirex.commonuicompose.components.BelvirexSurface
import kotlinx.collections.immutable.persistentListOf

object `ComposableSingletons$NotificationsScreenKt` {

    /**
     * Wraps a closure object as a composable lambda; the next three follow the same pattern with
     * other closures.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(501706440, false, ComposableSingletonsNotificationsScreenKtClosure) as @Composable () -> Unit

    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(-2007313887, false, ComposableSingletonsNotificationsScreenKtClosure4) as @Composable () -> Unit

    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(-1560729743, false, ComposableSingletonsNotificationsScreenKtClosure5) as @Composable () -> Unit

    /**
     * Its content is drawn inside the surface that lambda_5 builds.
     */
    internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(-1885281626, false, ComposableSingletonsNotificationsScreenKtClosure6) as @Composable () -> Unit

    /**
     * Reads lambda_4 each time it runs, not when the object is created.
     */
    internal val lambda_5: @Composable () -> Unit = {
        BelvirexSurface(
            content = lambda_4
        )
    }

    /**
     * Drawn inside the surface that lambda_7 builds.
     */
    internal val lambda_6: @Composable () -> Unit = composableLambdaInstance(-1836792706, false, ComposableSingletonsNotificationsScreenKtClosure8) as @Composable () -> Unit

    internal val lambda_7: @Composable () -> Unit = {
        BelvirexSurface(
            content = lambda_6
        )
    }

    /**
     * Success state with a single text-only notification and a null app icon.
     */
    internal val lambda_8: @Composable () -> Unit = {
        val context = LocalContext.current
        val previewState = NotificationsUIState.Success(
            persistentListOf(
                Notification(
                    message = "Just a text notification",
                )
            ),
            appIcon = null
        )
        NotificationsContent(
            context = context,
            uiState = previewState
        )
    }

    /**
     * This and the next two pass a bare state object, so only the state differs.
     */
    internal val lambda_9: @Composable () -> Unit = {
        val context = LocalContext.current
        val previewError = NotificationsUIState.Error
        NotificationsContent(context, previewError)
    }

    internal val lambda_10: @Composable () -> Unit = {
        val context = LocalContext.current
        val previewLoading = NotificationsUIState.Loading
        NotificationsContent(context, previewLoading)
    }

    internal val lambda_11: @Composable () -> Unit = {
        val context = LocalContext.current
        val previewEmpty = NotificationsUIState.Empty
        NotificationsContent(context, previewEmpty)
    }
}
