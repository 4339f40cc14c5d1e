package co.belvirex.app.utils.extensions

import android.graphics.Paint
import android.widget.TextView
import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.utils.extensions.shopify.compareAtPrice
import co.belvirex.app.utils.extensions.shopify.getPrice
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible
import com.shopify.buy3.Storefront
import java.math.BigDecimal

/**
 * Shows the product's price (the variant's when given) in this view, and the compare-at price struck through in
 * [comparePriceView] when it is higher; with a promotion's [promoBannerConfig], the price less its discount.
 */
fun TextView.setProductPrice(
    product: Storefront.Product,
    variantPrice: BigDecimal? = null,
    variantComparedAtPrice: BigDecimal? = null,
    variantComparedAtPrefix: String? = "",
    currencyCode: String? = null,
    promoBannerConfig: PromoBannerConfig? = null,
    isCollectionPricing: Boolean = false,
    comparePriceView: TextView? = null,
) {
    val price = variantPrice ?: product.getPrice()
    val compareAtPrice = if (variantPrice != null) variantComparedAtPrice else product.compareAtPrice
    val formattedPrice = price.asCurrency().orEmpty()
    // A promotion shows the price less its discount, the price before it struck through
    val promoPrice = price?.let { promoBannerConfig?.getDiscountedPrice(it) }
    if (price != null && promoPrice != null && promoPrice < price) {
        setComparePrice(promoPrice.asCurrency().orEmpty(), formattedPrice, "", comparePriceView)
    } else if (price != null && compareAtPrice != null && compareAtPrice > price) {
        setComparePrice(formattedPrice, compareAtPrice.asCurrency(), variantComparedAtPrefix.orEmpty(), comparePriceView)
    } else {
        text = formattedPrice
        comparePriceView?.gone()
    }
}

/** Shows [price] here and [comparePrice] (after [prefix]) struck through in [comparePriceView]. */
fun TextView.setComparePrice(price: String, comparePrice: String?, prefix: String, comparePriceView: TextView?) {
    text = price
    comparePriceView?.apply {
        text = "$prefix${comparePrice.orEmpty()}"
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        visible()
    }
}
