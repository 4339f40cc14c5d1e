/*
 * Draws the signed-in customer's account page with Jetpack Compose. MyAccountScreen gets a
 * MyAccountViewModel and collects its two StateFlows while the lifecycle is active. It then hands
 * the resulting states, the view model's settings list and its logout action to MyAccountContent,
 * together with navigation callbacks. MyAccountContent reads no view model itself: it renders only
 * from its parameters, choosing a spinner, an error text or the full page from the account state.
 * The recently viewed block, the settings, log out and delete account appear only once the account
 * state is Success. The recently viewed state is rendered independently and may still be loading
 * at that point.
 */
package co.belvirex.app.account.modules.myAccount

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import co.belvirex.app.account.modules.myAccount.recentlyViewed.RecentlyViewedContent
import co.belvirex.app.account.modules.myAccount.recentlyViewed.RecentlyViewedUIState
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.pokos.ProductWithVariantId
import com.belvirex.tracker.events.ProductViewSource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import co.belvirex.app.account.R
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.commondomain.extensions.imageStringToRes
import co.belvirex.commondomain.navigation.NavRoutes
import co.belvirex.commonuicompose.theme.BelvirexTheme

/** The signed-in customer's page: the account menu, log out and delete account. */
@Composable
fun MyAccountScreen(
    context: Context,
    navController: NavController,
    modifier: Modifier = Modifier,
) {
    // viewModel() is called without a factory. It builds the view model through its no-argument
    // constructor, which Kotlin generates because every MyAccountViewModel constructor parameter
    // has a default. The instance is kept by the nearest ViewModelStoreOwner, so it survives
    // recomposition.
    val viewModel = viewModel<MyAccountViewModel>()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. The first
    // frame therefore sees the flow's current value, Loading at construction.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val recentlyViewedUIState by viewModel.recentlyViewedUIState.collectAsStateWithLifecycle()
    // Menu options navigate through GenericNavigator using the option's destination. A recently
    // viewed product opens its details with an empty variantId turned into null by ifEmpty, so an
    // empty id and no id reach openProductDetails the same way.
    MyAccountContent(
        context,
        navController,
        uiState,
        recentlyViewedUIState,
        { menuContext, option -> GenericNavigator.navigateToDestination(menuContext, option.destination) },
        { productContext, product ->
            ProductDetailsNavigator.openProductDetails(productContext, ProductViewSource.dashboard_recently_viewed_block, product.product, product.variantId.ifEmpty { null })
        },
        onLogoutClicked = viewModel::onLogoutClicked,
        settings = viewModel.settings,
        modifier = modifier,
    )
}

/**
 * Stateless rendering of the account page, taking all data and actions as parameters. pageFrame
 * defaults to a 2:3 aspect ratio with ContentScale.Fit and is only passed on to
 * RecentlyViewedContent. onLogoutClicked and settings default to no action and no entries.
 */
@Composable
fun MyAccountContent(
    context: Context,
    navController: NavController,
    uiState: MyAccountUIState,
    recentlyViewedUIState: RecentlyViewedUIState,
    onMenuOptionClicked: (Context, AccountMenuOption) -> Unit,
    onRecentlyViewedProductClicked: (Context, ProductWithVariantId) -> Unit,
    onLogoutClicked: () -> Unit = {},
    settings: List<UserAuthenticationContract.SettingsItem> = emptyList(),
    pageFrame: Pair<Modifier, ContentScale> = Pair(Modifier.aspectRatio(2f / 3f), ContentScale.Fit),
    modifier: Modifier = Modifier,
) {
    // The order of the modifiers matters. Padding is applied after verticalScroll, so it sits
    // inside the scrolling area and scrolls with the content. The menu, settings and recently
    // viewed block all scroll as one column.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(BelvirexTheme.spacing.grid.large),
        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
    ) {
        // The when is exhaustive over the sealed state, so adding a new MyAccountUIState subtype
        // forces a branch here.
        when (uiState) {
            MyAccountUIState.Loading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            // A customer that could not be found (Empty) shows the same generic error text as a
            // failure (Error). No page content is shown in either case.
            MyAccountUIState.Error, MyAccountUIState.Empty -> Text(
                text = stringResource(R.string.account_error_generic),
                style = BelvirexTheme.typography.mainText,
            )
            is MyAccountUIState.Success -> {
                // The greeting uses the first name when it is non-null and otherwise falls back to
                // the email. For example, a customer with no first name is greeted by their email
                // address.
                val customer = uiState.customer
                Text(
                    text = stringResource(R.string.my_account_greeting, customer.firstName ?: customer.email),
                    style = BelvirexTheme.typography.mainText,
                    color = BelvirexTheme.colorPalette.textColors.headline,
                )
                Text(
                    text = customer.email,
                    style = BelvirexTheme.typography.labelText,
                    color = BelvirexTheme.colorPalette.textColors.supportText,
                )
                // One row per enabled option, each preceded by a divider, in the order the view
                // model built the list. A click passes this composable's context, not the lambda's
                // own, to onMenuOptionClicked.
                uiState.menuOptions.forEach { option ->
                    Divider()
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onMenuOptionClicked(context, option) }
                            .padding(vertical = BelvirexTheme.spacing.grid.medium),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
                    ) {
                        // The icon is drawn only when imageStringToRes finds a resource for the
                        // name. An unrecognized name leaves a text-only row.
                        option.internalIconName.imageStringToRes()?.let {
                            Icon(painterResource(it), contentDescription = null, tint = BelvirexTheme.colorPalette.textColors.headline)
                        }
                        Text(text = stringResource(option.titleRes), style = BelvirexTheme.typography.mainText)
                    }
                }
                // Settings entries navigate directly through GenericNavigator instead of through
                // onMenuOptionClicked. A caller's menu callback therefore does not see these
                // clicks.
                settings.forEach { item ->
                    Divider()
                    Text(
                        text = stringResource(item.titleRes),
                        style = BelvirexTheme.typography.mainText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { GenericNavigator.navigateToDestination(context, item.destination) }
                            .padding(vertical = BelvirexTheme.spacing.grid.medium),
                    )
                }
                Divider()
                // This gets its own state, separate from uiState. The block can show loading,
                // empty or error while the rest of the page is already in Success.
                RecentlyViewedContent(context, recentlyViewedUIState, onRecentlyViewedProductClicked, pageFrame)
                // Log out only forwards to the supplied callback. With the default parameter it
                // does nothing.
                TextButton(onClick = onLogoutClicked) { Text(stringResource(R.string.my_account_log_out)) }
                // Delete account is the only action here that uses the NavController. It pushes
                // the deleteAccount route instead of going through GenericNavigator.
                TextButton(onClick = { navController.navigate(NavRoutes.deleteAccount) }) {
                    Text(stringResource(R.string.my_account_delete_account))
                }
            }
        }
    }
}
