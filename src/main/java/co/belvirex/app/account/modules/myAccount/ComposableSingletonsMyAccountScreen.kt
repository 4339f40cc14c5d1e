/*
 * Holds three stored composable lambdas that each render MyAccountContent with a matching pair of
 * account and recently-viewed states: Loading, Error or Empty. Every one passes the current
 * Context, a nav controller from rememberNavController, two callbacks that ignore both of their
 * arguments, and the same pageFrame.
 */
package co.belvirex.app.account.modules.myAccount

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import co.belvirex.app.account.modules.myAccount.recentlyViewed.RecentlyViewedUIState

internal object `ComposableSingletons$MyAccountScreenKt` {

    /**
     * Lambda-1: MyAccount Loading
     * Singleton composable lambda for the loading state of MyAccountScreen.
     */
    internal val `lambda-1`: @Composable () -> Unit = @Composable {
        // pageFrame pairs a 2:3 width-to-height ratio with ContentScale.Fit, so a frame 300 wide
        // is 450 tall and the image is scaled to fit inside without cropping.
        MyAccountContent(
            LocalContext.current,
            rememberNavController(),
            MyAccountUIState.Loading,
            RecentlyViewedUIState.Loading,
            { _, _ -> },
            { _, _ -> },
            pageFrame = Pair(Modifier.aspectRatio(2f / 3f), ContentScale.Fit),
        )
    }

    /**
     * Lambda-2: MyAccount Error
     * Singleton composable lambda for the error state of MyAccountScreen.
     */
    internal val `lambda-2`: @Composable () -> Unit = @Composable {
        // Both callbacks discard their two arguments, so any action raised in this rendering has
        // no effect.
        MyAccountContent(
            LocalContext.current,
            rememberNavController(),
            MyAccountUIState.Error,
            RecentlyViewedUIState.Error,
            { _, _ -> },
            { _, _ -> },
            pageFrame = Pair(Modifier.aspectRatio(2f / 3f), ContentScale.Fit),
        )
    }

    /**
     * Lambda-3: MyAccount Empty
     * Singleton composable lambda for the empty state of MyAccountScreen.
     */
    internal val `lambda-3`: @Composable () -> Unit = @Composable {
        // The account and recently-viewed states are both Empty, keeping the two sections in the
        // same state as in the other lambdas.
        MyAccountContent(
            LocalContext.current,
            rememberNavController(),
            MyAccountUIState.Empty,
            RecentlyViewedUIState.Empty,
            { _, _ -> },
            { _, _ -> },
            pageFrame = Pair(Modifier.aspectRatio(2f / 3f), ContentScale.Fit),
        )
    }
}
