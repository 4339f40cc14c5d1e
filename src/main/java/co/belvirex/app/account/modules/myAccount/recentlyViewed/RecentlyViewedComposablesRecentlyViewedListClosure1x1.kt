/*
 * Draws one entry of a lazy list of recently viewed products as a carousel product card. The class
 * is itself a composable function of item scope and index, so one instance serves every row. It
 * looks up the product by index, chooses which compare-at price to show, and passes the image,
 * prices, title, sold-out flag and click callback to CarouselProductLayout.
 */
package co.belvirex.app.account.modules.myAccount.recentlyViewed

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.extensions.shopify.availableVariants
import co.belvirex.app.utils.extensions.shopify.compareAtPrice
import co.belvirex.app.utils.extensions.shopify.formattedTitle
import co.belvirex.app.utils.extensions.shopify.image
import co.belvirex.app.utils.extensions.shopify.price
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commondomain.pokos.ProductPriceFormat
import co.belvirex.commonuicompose.components.CarouselProductLayout
import co.belvirex.utilities.extensions.kotlin.numbers.isNotZero
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import kotlin.Pair
import kotlinx.collections.immutable.ImmutableList

/**
 * Holds everything shared by all rows; only the index differs from call to call.
 */
internal class RecentlyViewedComposablesRecentlyViewedListClosure1x1(
    private val recentlyViewedProducts: ImmutableList<RecentlyViewedProduct>,
    private val aspectRatioContextScale: Pair<Modifier, ContentScale>,
    private val productPriceFormat: ProductPriceFormat,
    private val onRecentlyViewedProductClicked: (Context, productWithVariantId: ProductWithVariantId) -> Unit,
    private val context: Context,
) : @Composable (LazyItemScope, Int) -> Unit {
    /**
     * The opt-in is required because GlideImage is marked experimental.
     */
    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within the list, or the lookup throws.
        val recentlyViewedProduct = recentlyViewedProducts[index]
        val shopifyProduct = recentlyViewedProduct.productWithVariantId.product

        // A stored price that is null or zero falls through to the product's own price; for
        // example, stored 0 and product 25 shows 25 formatted as currency.
        val priceCompareAt = if (recentlyViewedProduct.priceCompareAt?.price.orZero().isNotZero()) {
            // 1st try, the "compare at" price stored with the recently viewed product.
            recentlyViewedProduct.priceCompareAt?.price?.asCurrency()
        } else if (shopifyProduct.compareAtPrice.isNotZero()) {
            // 2nd try, the "compare at" price provided by the product itself.
            shopifyProduct.compareAtPrice.asCurrency()
        } else {
            // Neither is set, so no "compare at" price is shown.
            null
        }

        // The first value is the modifier given to the image, and the second is its content scale.
        val (aspectRatio, contentScale) = aspectRatioContextScale

        // The card shows as sold out when no variants are available. The prefix comes only from
        // the stored compare-at price, even when the shown compare-at price came from the product.
        CarouselProductLayout(
            image = {
                GlideImage(
                    model = shopifyProduct.image,
                    contentDescription = shopifyProduct.title,
                    modifier = aspectRatio,
                    contentScale = contentScale,
                )
            },
            price = shopifyProduct.price.asCurrency(),
            title = shopifyProduct.formattedTitle,
            customCTA = {
                onRecentlyViewedProductClicked(context, recentlyViewedProduct.productWithVariantId)
            },
            productPriceFormat = productPriceFormat,
            soldOut = shopifyProduct.availableVariants.isEmpty(),
            compareAtPrice = priceCompareAt,
            prefix = recentlyViewedProduct.priceCompareAt?.prefix,
        )
    }
}
