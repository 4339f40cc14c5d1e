package co.belvirex.app.utils.extensions.shopify

import co.belvirex.app.analytics.models.VariantAnalyticsModel
import co.belvirex.app.utils.constants.ShopifyConstants
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.strings.containsAny
import com.shopify.buy3.Storefront
import java.math.BigDecimal

// Prices come in the context currency (the Storefront queries run @inContext of the selected country).
val Storefront.ProductVariant?.currencyPrice: BigDecimal
    get() = this?.price?.amountAsDecimal.orZero()

@JvmName("currencyPriceOf")
fun Storefront.ProductVariant?.getCurrencyPrice(): BigDecimal = currencyPrice

val Storefront.ProductVariant?.currencyCompareAtPrice: BigDecimal?
    get() = this?.compareAtPrice?.amountAsDecimal

@JvmName("currencyCompareAtPriceOf")
fun Storefront.ProductVariant?.getCurrencyCompareAtPrice(): BigDecimal? = currencyCompareAtPrice

val Storefront.ProductVariant?.currency: String?
    get() = this?.price?.currencyCode?.name

@JvmName("currencyOf")
fun Storefront.ProductVariant?.getCurrency(): String? = currency

fun Storefront.ProductVariant.getImageUrl(): String? = image?.url

fun Storefront.ProductVariant?.isAvailableForSale(): Boolean = this?.availableForSale.orFalse()

fun Storefront.ProductVariant.getAvailableSelectedOptions(): List<Storefront.SelectedOption> = selectedOptions.orEmpty()

fun Storefront.ProductVariant.isPlusSize(): Boolean =
    getAvailableSelectedOptions().any { it.value in ShopifyConstants.plusSizes }

/** The variant's title, or null for the "Default Title" of a product without options. */
fun Storefront.ProductVariant.getSafeTitle(): String? =
    title?.takeUnless { it == ShopifyConstants.DEFAULT_TITLE || it == ShopifyConstants.SHORT_DEFAULT_TITLE }

fun Storefront.ProductVariant.getSellingPlanIds(): List<String> =
    sellingPlanAllocations?.edges?.mapNotNull { it.node?.sellingPlan?.id?.toString() }.orEmpty()

/** Price of the variant with its first selling plan's adjustment applied. */
fun Storefront.ProductVariant.getSellingPlanAdjustmentPrice(): BigDecimal =
    sellingPlanAllocations?.edges?.firstOrNull()?.node?.priceAdjustments?.firstOrNull()?.price?.amountAsDecimal.orZero()

fun Storefront.ProductVariant.toVariantAnalyticsModel(): VariantAnalyticsModel = VariantAnalyticsModel(
    rawId = RawIdHelper.rawId(this),
    name = title,
    price = currencyPrice,
    selectedOptionsString = getAvailableSelectedOptions().joinToString { "${it.name}: ${it.value}" }
)

fun List<Storefront.ProductVariant>.getFirstById(id: String?, fallbackToFirstAvailable: Boolean = false): Storefront.ProductVariant? =
    firstOrNull { RawIdHelper.rawId(it) == id } ?: if (fallbackToFirstAvailable) firstOrNull { it.isAvailableForSale() } else null

/** A Shopify CDN image url asking for the given width. */
fun String.shopifyUrlWithSize(size: Int): String = "$this${if (contains('?')) '&' else '?'}width=$size"

fun Storefront.Image.urlWithSize(size: Int): String? = url?.shopifyUrlWithSize(size)

fun Storefront.Image.imageUrl(): String = url

/** The url of an image whose alt text marks it as a plus-size model shot, else null. */
fun Storefront.Image.getPlusSizeImageUrl(imageSize: Int? = null): String? =
    if (altText.containsAny(ShopifyConstants.PLUS_SIZE, ignoreCase = true)) imageSize?.let { urlWithSize(it) } ?: url else null

fun Storefront.ProductVariant.getAliasedMetafield(alias: String): Storefront.Metafield? =
    get("metafield__$alias") as? Storefront.Metafield
