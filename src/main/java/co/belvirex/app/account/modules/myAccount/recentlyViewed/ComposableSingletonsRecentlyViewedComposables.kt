/*
 * Holds three fixed composable lambdas, each rendering RecentlyViewedContent for one state with
 * the current context and a click callback that does nothing.
 */
package co.belvirex.app.account.modules.myAccount.recentlyViewed

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

// Recently viewed content rendered for the loading, error and empty states
internal object `ComposableSingletons$RecentlyViewedComposablesKt` {
  /**
   * The 0.66666667f ratio makes each item about 1.5 times as tall as it is wide, and
   * ContentScale.Fit keeps the whole image inside that box.
   */
  internal val lambda_1: @Composable () -> Unit = {
      RecentlyViewedContent(LocalContext.current, RecentlyViewedUIState.Loading, { _, _ -> }, Pair(Modifier.aspectRatio(0.66666667f), ContentScale.Fit))
  }

  /**
   * Uses the same layout pair as lambda_1; only the state differs.
   */
  internal val lambda_2: @Composable () -> Unit = {
      RecentlyViewedContent(LocalContext.current, RecentlyViewedUIState.Error, { _, _ -> }, Pair(Modifier.aspectRatio(0.66666667f), ContentScale.Fit))
  }

  internal val lambda_3: @Composable () -> Unit = {
      RecentlyViewedContent(LocalContext.current, RecentlyViewedUIState.Empty, { _, _ -> }, Pair(Modifier.aspectRatio(0.66666667f), ContentScale.Fit))
  }
}
