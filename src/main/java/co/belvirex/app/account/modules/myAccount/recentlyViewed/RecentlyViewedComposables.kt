/*
 * Draws the recently viewed products of the account page from a RecentlyViewedUIState that the
 * caller passes in. RecentlyViewedContent chooses between a spinner, a titled list or nothing.
 * RecentlyViewedList builds one item renderer from the products, page frame, price format, click
 * callback and context. A horizontal lazy row then calls that renderer once for each index.
 */
package co.belvirex.app.account.modules.myAccount.recentlyViewed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import co.belvirex.app.account.R
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commondomain.pokos.ProductPriceFormat
import co.belvirex.commonuicompose.theme.BelvirexTheme
import kotlinx.collections.immutable.ImmutableList

/** The customer's recently viewed products under their title; nothing when there are none or they failed to load. */
@Composable
fun RecentlyViewedContent(
    context: Context,
    uiState: RecentlyViewedUIState,
    onRecentlyViewedProductClicked: (Context, ProductWithVariantId) -> Unit,
    pageFrame: Pair<Modifier, ContentScale>,
) {
    when (uiState) {
        RecentlyViewedUIState.Loading -> CircularProgressIndicator()
        is RecentlyViewedUIState.Success -> Column(verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small)) {
            Text(stringResource(R.string.my_account_recently_viewed), style = BelvirexTheme.typography.mainText)
            RecentlyViewedList(context, uiState.recentlyViewedProducts, pageFrame, uiState.productPriceFormat, onRecentlyViewedProductClicked)
        }
        // Empty and Error both draw nothing, so a failed load looks the same on screen as having
        // no history.
        RecentlyViewedUIState.Empty, RecentlyViewedUIState.Error -> Unit
    }
}

/**
 * Lays the products out in a horizontal lazy row, so only the items scrolled into view are
 * composed.
 */
@Composable
fun RecentlyViewedList(
    context: Context,
    recentlyViewedProducts: ImmutableList<RecentlyViewedProduct>,
    pageFrame: Pair<Modifier, ContentScale>,
    productPriceFormat: ProductPriceFormat,
    onRecentlyViewedProductClicked: (Context, ProductWithVariantId) -> Unit,
) {
    // The item is a class of a composable function type: called directly, as its class declares it.
    val item = RecentlyViewedComposablesRecentlyViewedListClosure1x1(
        recentlyViewedProducts, pageFrame, productPriceFormat, onRecentlyViewedProductClicked, context
    )
    LazyRow(horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium)) {
        // The row asks for exactly recentlyViewedProducts.size items and hands each position to
        // the one renderer, which was built with that same list. An empty list composes no items.
        items(recentlyViewedProducts.size) { index -> item.invoke(this, index) }
    }
}
