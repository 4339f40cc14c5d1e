/*
 * Composes a fixed-width product card for carousels from a caller-supplied image slot and optional
 * texts. Each text part is drawn only when its value is present. The order of the two prices is
 * chosen by productPriceFormat.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import co.belvirex.commondomain.pokos.ProductPriceFormat
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/** A product of a carousel: its image, title and prices (the "compare at" one struck through); a tap calls [customCTA]. */
@Composable
fun CarouselProductLayout(
    image: @Composable () -> Unit,
    price: String?,
    title: String?,
    customCTA: () -> Unit,
    productPriceFormat: ProductPriceFormat,
    soldOut: Boolean,
    compareAtPrice: String? = null,
    prefix: String? = null,
    modifier: Modifier = Modifier,
) {
    // The whole column, image included, is the tap target, at 140 dp wide whatever the content.
    Column(
        modifier = modifier.width(140.dp).clickable(onClick = customCTA),
        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.extraSmall),
    ) {
        image()
        title?.let { Text(it, style = BelvirexTheme.typography.labelText, maxLines = 2) }
        Row(horizontalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.extraSmall)) {
            // The prefix is joined to the price with a space, so prefix "From" and price "9.99"
            // show "From 9.99". A null prefix leaves the price alone, and a null price hides the
            // prefix too.
            val priceText: @Composable () -> Unit = {
                price?.let { Text(listOfNotNull(prefix, it).joinToString(" "), style = BelvirexTheme.typography.labelText) }
            }
            val compareAtText: @Composable () -> Unit = {
                compareAtPrice?.let {
                    Text(it, style = BelvirexTheme.typography.labelText.copy(textDecoration = TextDecoration.LineThrough),
                        color = BelvirexTheme.colorPalette.textColors.supportText)
                }
            }
            // Only COMPARE_AT_PRICE_FIRST puts the struck-through price first; any other format
            // puts the regular price first.
            if (productPriceFormat == ProductPriceFormat.COMPARE_AT_PRICE_FIRST) { compareAtText(); priceText() }
            else { priceText(); compareAtText() }
        }
        // soldOut only adds the localized note; the card stays clickable.
        if (soldOut) Text(stringResource(R.string.commonuicompose_sold_out), style = BelvirexTheme.typography.supportingText)
    }
}
