/*
 * Extension properties and functions on the Storefront product that derive its variants, prices,
 * images, display title, plus-size choices, selling plans and video sources, and convert products
 * into analytics, subscription and product-with-variant models. The variant helpers mostly build
 * on variantsObjects, which sorts variants by currencyPrice, so "first" there means the cheapest
 * variant, and availability is filtered after that sort. Every image helper reads through
 * imagesObjects, which drops images by configured alt text. Several results read global state
 * (BelvirexConfiguration, ShopifyStoreRepository, MetafieldRepository) on every access, so the
 * same product can give different results as store settings change.
 */
@file:JvmName("Storefront_ProductExtensionsKt")

package co.belvirex.app.utils.extensions.shopify

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.models.recharge.RechargeImage
import co.belvirex.app.models.subscriptions.ShopifySellingPlan
import co.belvirex.app.models.subscriptions.ShopifySubscriptionProduct
import co.belvirex.app.models.subscriptions.SubscriptionProduct
import co.belvirex.app.utils.enums.SubscriptionDiscountType
import co.belvirex.app.utils.enums.recharge.RechargePurchaseOption
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.usecases.GetDynamicProductSettingsVariantUseCase
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexSelectedOption
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.strings.containsAny
import co.belvirex.utilities.extensions.kotlin.strings.equalsToAny

import com.shopify.buy3.Storefront

import java.math.BigDecimal

/**
 * Keeps the order the response returned, unlike availableVariants, which sorts by price first;
 * empty when the variants connection is missing.
 */
val Storefront.Product.availableVariantsNotSorted: List<Storefront.ProductVariant>
    get() = variants?.edges?.map { it.node }?.filter { it.isAvailableForSale() } ?: emptyList()

/**
 * Sorted ascending by currencyPrice, so firstOrNull is the cheapest variant; null rather than
 * empty when there is no variants connection, and callers below turn that into an empty list or
 * null.
 */
val Storefront.Product.variantsObjects: List<Storefront.ProductVariant>?
    get() = variants?.edges?.map { it.node }?.sortedBy { it.currencyPrice }

val Storefront.Product.availableVariants: List<Storefront.ProductVariant>
    get() = variantsObjects?.filter { it.isAvailableForSale() } ?: emptyList()

val Storefront.Product.variantsList: List<String>
    get() = variantsObjects?.map { it.title } ?: emptyList()

/**
 * currencyPrice is called without a safe call on a possibly null variant, so it is defined for a
 * nullable variant and covers the product with no variants itself.
 */
val Storefront.Product.price: BigDecimal?
    get() = variantsObjects?.firstOrNull().currencyPrice

val Storefront.Product.compareAtPrice: BigDecimal?
    get() = variantsObjects?.firstOrNull().currencyCompareAtPrice

val Storefront.Product.isAvailableForSale: Boolean
    get() {
        // Only on the Culture Kings store, a tag equal to marketing:force-sold-out reports the
        // product as unavailable even when Shopify marks it for sale; the tag match is exact.
        if (ShopifyStoreRepository.isCultureKings() && tags.any { tag -> tag == "marketing:force-sold-out" }) {
            return false
        }

        // Throws a NullPointerException when availableForSale is null.
        return availableForSale!!
    }

val Storefront.Product.imagesObjects: List<Storefront.Image>
    get() {
        // An image is dropped when its alt text contains any configured excluded text, ignoring
        // case; for example, with excluded text "swatch", an image whose alt is "Red Swatch" is
        // removed.
        val excludedImageAltText = BelvirexConfiguration.themeOptions?.excludedImageAltText.orEmpty()
        return images.edges.map { it.node }.filter { !it.altText.containsAny(*excludedImageAltText.toTypedArray(), ignoreCase = true) }
    }

/**
 * Uses the configured shop domain as is; itemUrl below takes the domain as an argument and adds
 * the https scheme.
 */
val Storefront.Product.shopUrl: String
    get() = "${BelvirexConfiguration.shop?.domainUrl}/products/$handle"

val Storefront.Product.image: String?
    get() = imagesObjects.firstOrNull()?.url

val Storefront.Product.imagesUrls: List<String>
    get() = imagesObjects.map { it.url }

/**
 * One raw id per variant, in ascending price order.
 */
fun Storefront.Product.variantsRawIds(rawIdHelper: RawIdHelperInterface): List<String> =
    variantsObjects?.map { rawIdHelper.rawId(it) } ?: emptyList()

fun Storefront.Product.imageWithSize(size: Int): String? {
    return imagesObjects.firstOrNull()?.urlWithSize(size)
}

val Storefront.Product.firstVariant: Storefront.ProductVariant?
    get() = variantsObjects?.firstOrNull()

/**
 * Matches among all variants, available or not, and returns the cheapest one whose options include
 * every selected option.
 */
fun Storefront.Product.variantFromMatchingSelectedOptions(
    selectedOptions: List<BelvirexSelectedOption>
): Storefront.ProductVariant? {
    return variantsObjects?.firstOrNull {
        verifyVariantMatchesSelectedOptions(
            it,
            selectedOptions
        )
    }
}

/**
 * Same matching, but only among available variants, so a combination that exists only as sold out
 * gives false.
 */
fun Storefront.Product.hasAvailableVariantFromMatchingSelectedOptions(
    selectedOptions: List<BelvirexSelectedOption>
): Boolean {
    return availableVariants.any {
        verifyVariantMatchesSelectedOptions(
            it,
            selectedOptions
        )
    }
}

// Nested Connection Helper
val Storefront.Product.sellingPlanObjects: List<Storefront.SellingPlan>?
    get() = sellingPlanGroups?.edges
        ?.flatMap { it.node?.sellingPlans?.edges ?: emptyList() }
        ?.mapNotNull { it.node }

/**
 * Only the first price adjustment is read; any later ones are ignored.
 */
val Storefront.SellingPlan.priceAdjustmentValue: Storefront.SellingPlanPriceAdjustmentValue?
    get() = priceAdjustments.firstOrNull()?.adjustmentValue

fun verifyVariantMatchesSelectedOptions(
    variant: Storefront.ProductVariant,
    selectedOptions: List<BelvirexSelectedOption>
): Boolean {
    // Counts the selected options that find a same-name, same-value entry on the variant and
    // compares the count with the list size. An empty selection matches every variant (0 == 0).
    // With Size=M and Color=Red selected, a variant offering only Size=M counts 1, not 2, so it
    // fails.
    return selectedOptions.count { selectedOption ->
        variant.getAvailableSelectedOptions().any {
            it.name == selectedOption.name && it.value == selectedOption.value
        }
    } == selectedOptions.size
}

fun List<Storefront.Product>.asProductWithVariantList(collection: BelvirexCollection? = null): List<ProductWithVariant> {
    // One use case instance serves every product in the list.
    val getDynamicProductSettingsVariant = GetDynamicProductSettingsVariantUseCase()

    return buildList {
        this@asProductWithVariantList.forEach { partialProduct ->
            val defaultVariant = partialProduct.variantsObjects?.firstOrNull()
            // Without a collection the metafield is null and the lowest-cost flag is false; when
            // this returns null the cheapest variant is used, and the flag records which one was
            // chosen.
            val dynamicVariant = getDynamicProductSettingsVariant(
                partialProduct,
                collection?.imageTagVariantMetafield,
                collection?.lowestCostVariantMetafield.orFalse()
            )

            this += ProductWithVariant(
                product = partialProduct,
                variant = dynamicVariant ?: defaultVariant,
                isDynamicProductSettingsVariant = dynamicVariant.isNotNull()
            )
        }
    }
}

fun Storefront.Product.getProductNameWithVendor(isVendorEnabled: Boolean): String {
    // For example, vendor "Brand" and formatted title "Shirt" give "Brand - Shirt"; without the
    // vendor only the title is returned.
    return (if (isVendorEnabled) "${this.vendor} - " else "") + this.getFormattedTitle()
}

fun Storefront.Product.getFormattedTitle(): String {
    val customProductTitleMetafield = MetafieldRepository.getCustomProductTitleMetafield()
    val aliasedMetafield = customProductTitleMetafield?.alias?.let { (this.getAliasedMetafield(it)) }

    // The custom title wins only when the theme enables customProductTitle and the product also
    // carries the aliased metafield; otherwise the title goes through filterText and then splitOn,
    // in that order.
    if (BelvirexConfiguration.themeOptions?.customProductTitle != null && aliasedMetafield != null) {
        return aliasedMetafield.value
    }

    var productTitle = title
    val productNameFormat = BelvirexConfiguration.themeOptions?.productNameFormat

    productNameFormat?.filterText?.also { filterTexts ->
        if (filterTexts.isNotEmpty()) {
            // keeps only the text that follows one of the filter texts
            val regex = "(?<=(${filterTexts.joinToString("|", transform = { Regex.escape(it) })})).*".toRegex(RegexOption.IGNORE_CASE)
            // The lookbehind keeps what follows the first match of any escaped filter text,
            // ignoring case, up to the end of that line. With filter text "Brand X", "Brand X Slim
            // Jeans" becomes "Slim Jeans". Without a match, the title stays as it is.
            regex.find(productTitle)?.also { productTitle = it.value.trim() }
        }
    }

    productNameFormat?.splitOn?.also {
        if (it.isNotBlank()) {
            // splitOn goes into the pattern unescaped, so characters such as "." or "|" act as
            // regex syntax.
            val regex = "\\s*${it}\\s*".toRegex()
            // Only the first separator and its surrounding whitespace become a newline, giving a
            // two-line title: with splitOn "-", "Slim Jeans - Blue" becomes "Slim Jeans\nBlue".
            productTitle = regex.replaceFirst(productTitle, "\n").trim()
        }
    }

    return productTitle
}


fun Storefront.Product.getAliasedMetafield(alias: String): Storefront.Metafield? {
    // Reads the response field stored under "metafield__" plus the alias; the safe cast returns
    // null when that value is absent or isn't a Metafield.
    return get("metafield__$alias") as? Storefront.Metafield
}

fun Storefront.Product.itemUrl(domain: String): String {
    return "https://$domain/products/$handle"
}

fun Storefront.Product.toProductAnalyticsModel(): ProductAnalyticsModel {
    // Price, compare-at price and image come from the cheapest variant and the first image that
    // isn't excluded.
    return ProductAnalyticsModel(
        rawId = RawIdHelper.rawId(this),
        title = this.title,
        type = this.productType,
        price = this.price,
        compareAtPrice = this.compareAtPrice,
        handle = this.handle,
        tags = this.tags,
        imageUrl = this.image,
        shopUrl = this.shopUrl
    )
}

/**
 * requiresSellingPlan makes the product subscription-only. Each selling plan maps by the type of
 * its first price adjustment, and plans with another type or no adjustment are dropped by
 * mapNotNull.
 */
fun Storefront.Product.toSubscriptionProduct(): SubscriptionProduct = ShopifySubscriptionProduct(
    id = RawIdHelper.rawId(this),
    purchaseOption = if (this.requiresSellingPlan) {
        RechargePurchaseOption.SUBSCRIPTION_ONLY
    } else {
        RechargePurchaseOption.SUBSCRIPTION_AND_ONE_TIME
    },
    image = RechargeImage(image = this.image),
    shopifySellingPlans = this.sellingPlanObjects?.mapNotNull {
        when (val priceAdjustment = it.priceAdjustmentValue) {
            is Storefront.SellingPlanPercentagePriceAdjustment -> {
                ShopifySellingPlan.SellingPlanPercentage(
                    sellingPlanId = it.id.toString(),
                    name = it.name,
                    subscriptionDiscountType = SubscriptionDiscountType.PERCENTAGE,
                    discountPercentage = priceAdjustment.adjustmentPercentage.toInt()
                )
            }
            is Storefront.SellingPlanFixedAmountPriceAdjustment -> {
                ShopifySellingPlan.SellingPlanFixedAmountOff(
                    sellingPlanId = it.id.toString(),
                    name = it.name,
                    subscriptionDiscountType = SubscriptionDiscountType.FIXED_AMOUNT_OFF,
                    discountAmountOff = priceAdjustment.adjustmentAmount.amountAsDecimal.orZero()
                )
            }
            is Storefront.SellingPlanFixedPriceAdjustment -> {
                ShopifySellingPlan.SellingPlanFixedPrice(
                    sellingPlanId = it.id.toString(),
                    name = it.name,
                    subscriptionDiscountType = SubscriptionDiscountType.FIXED_PRICE,
                    discountFixedPrice = priceAdjustment.price.amountAsDecimal.orZero()
                )
            }
            else -> null
        }
    }
)

fun Storefront.Product.getFirstAvailableVariantBySelectedOption(
    optionName: String,
    optionValue: String
): Storefront.ProductVariant? {
    // Reads variant.selectedOptions directly, while verifyVariantMatchesSelectedOptions uses
    // getAvailableSelectedOptions; the result is the cheapest available variant that has this
    // exact name and value.
    return availableVariants.firstOrNull { variant ->
        variant.selectedOptions.any { option ->
            option.name == optionName && option.value == optionValue
        }
    }
}

fun Storefront.Product.getFirstAvailableVariant(): Storefront.ProductVariant? {
    return availableVariants.firstOrNull()
}

fun Storefront.Product.getPlusSizeVariants(): List<Storefront.ProductVariant> {
    // Includes unavailable plus-size variants, in price order.
    return variantsObjects?.filter { it.isPlusSize() } ?: emptyList()
}

fun Storefront.Product.getAvailablePlusSizeVariants(): List<Storefront.ProductVariant> {
    return availableVariants.filter { it.isPlusSize() }
}

fun Storefront.Product.getFirstAvailablePlusSizeVariant(): Storefront.ProductVariant? {
    return getAvailablePlusSizeVariants().firstOrNull()
}

fun Storefront.Product.getFirstPlusSizeVariant(): Storefront.ProductVariant? {
    return getPlusSizeVariants().firstOrNull()
}

fun Storefront.Product.hasPlusSizeVariant(): Boolean {
    return getPlusSizeVariants().isNotEmpty()
}

fun Storefront.Product.getAvailableVariant(
    variantId: String?,
    attemptToFilterPlusSize: Boolean = false,
    fallbackToFirstAvailable: Boolean = false
): Storefront.ProductVariant? {
    // Looks up variantId among available variants. If that gives null, the cheapest available
    // variant is used only when fallbackToFirstAvailable is set; otherwise the function returns
    // null before any plus-size handling.
    var availableVariant: Storefront.ProductVariant? = availableVariants.getFirstById(
        id = variantId,
        fallbackToFirstAvailable = fallbackToFirstAvailable
    ) ?: (if (fallbackToFirstAvailable) getFirstAvailableVariant() else null) ?: return null

    // Applies only on the Fashion Nova production store when the caller asks. The search runs over
    // all plus-size variants, so it can pick an unavailable one.
    if (attemptToFilterPlusSize && ShopifyStoreRepository.isFashionNovaProd) {
        val plusSizeVariant = getPlusSizeVariants().getFirstById(
            id = variantId,
            fallbackToFirstAvailable = fallbackToFirstAvailable
        )
        // Without fallback the result is replaced even by null, so an id that matches no plus-size
        // variant returns null. With fallback, a null plus-size result keeps the variant found
        // above.
        if (plusSizeVariant != null || !fallbackToFirstAvailable) {
            availableVariant = plusSizeVariant
        }
    }

    return availableVariant
}

fun Storefront.Product.getPlusSizeImagesUrls(imageSize: Int? = null): List<String> {
    // Images for which getPlusSizeImageUrl gives null are skipped.
    return imagesObjects.mapNotNull {
        it.getPlusSizeImageUrl(imageSize)
    }
}

fun Storefront.Product.getFirstPlusSizeImageUrl(imageSize: Int? = null): String? {
    return getPlusSizeImagesUrls(imageSize).firstOrNull()
}

fun Storefront.Product.getDynamicProductSettingsGalleryFilterImagesUrls(
    altText: String?
): List<String> {
    return this.getDynamicProductSettingsGalleryFilterImages(altText).map { it.imageUrl() }
}

fun Storefront.Product.getDynamicProductSettingsGalleryFilterImages(altText: String?): List<Storefront.Image> {
    // Alt text must match exactly, and a null altText matches images with no alt text.
    val images = imagesObjects.filter { it.altText == altText }

    // Fewer than two matches counts as no gallery, so a single matching image gives an empty list.
    return if (images.size >= 2) {
        images
    } else {
        emptyList()
    }
}

fun Storefront.Product.getImageUrl(
    variant: Storefront.ProductVariant?,
    filterPlusSizeImages: Boolean,
    imageSize: Int = 400
): String? {
    val variantImageUrl = if (variant != null && variant.image != null) {
        variant.image.urlWithSize(imageSize)
    } else {
        null
    }
    val defaultImageUrl = imageWithSize(imageSize)
    val plusSizeImageUrl = getFirstPlusSizeImageUrl(imageSize)

    // Elvis binds tighter than &&, so a null variant counts as plus-size. With filtering on, the
    // Fashion Nova production store, no variant and a plus-size image present, the plus-size image
    // is returned.
    val shouldFilterPlusSizeImage = filterPlusSizeImages &&
        ShopifyStoreRepository.isFashionNovaProd &&
        variant?.isPlusSize() ?: true &&
        !plusSizeImageUrl.isNullOrBlank()

    // Precedence: plus-size image, then the variant's own image, then the product's first image.
    return when {
        shouldFilterPlusSizeImage -> plusSizeImageUrl
        variantImageUrl != null -> variantImageUrl
        else -> defaultImageUrl
    }
}

/**
 * A product with no variants gives false. A cheapest variant whose title contains "Default" also
 * counts as a single variant.
 */
fun Storefront.Product.hasOnlyOneVariant(): Boolean = this.variantsList.size == 1 ||
    this.variantsList.firstOrNull()?.containsAny("Default Title", "Default").orFalse()

fun Storefront.Product.getProductVideoSource(): Storefront.VideoSource? {
    val goodMimeTypes = listOf("video/mp4", "video/mov").toTypedArray()

    return this.media
        .edges
        .mapNotNull { mediaEdge ->
            val videoMedia = mediaEdge.node as? Storefront.Video
            val videoSources = videoMedia?.sources
            val filtered = videoSources?.filter { it.mimeType.equalsToAny(*goodMimeTypes, ignoreCase = true) }
            // A 720x720 mp4 or mov source is preferred over the first other matching source;
            // videos without such a source are skipped and the next video is tried.
            filtered?.find { it.width == 720 && it.height == 720 } ?: filtered?.firstOrNull()
        }.firstOrNull()
}

fun Storefront.Product.getProductExternalVideoSource(): Storefront.ExternalVideo? {
    // Returns the first external video in media order.
    return this.media
        .edges
        .mapNotNull { mediaEdge ->
            (mediaEdge.node as? Storefront.ExternalVideo)
        }.firstOrNull()
}

fun Storefront.Product.getCollectionHandles(): List<String> =
    this.collections?.edges?.mapNotNull { it?.node?.handle } ?: emptyList()

// Getter-style names some callers use for the properties above
@JvmName("variantsObjectsOf")
fun Storefront.Product.getVariantsObjects(): List<Storefront.ProductVariant>? = variantsObjects

/**
 * Each getter-style wrapper reads its property again on every call, and its JvmName keeps it apart
 * from the JVM getter the property already produces.
 */
@JvmName("availableVariantsOf")
fun Storefront.Product.getAvailableVariants(): List<Storefront.ProductVariant> = availableVariants

@JvmName("availableVariantsNotSortedOf")
fun Storefront.Product.getAvailableVariantsNotSorted(): List<Storefront.ProductVariant> = availableVariantsNotSorted

@JvmName("priceOf")
fun Storefront.Product.getPrice(): BigDecimal? = price

@JvmName("imagesUrlsOf")
fun Storefront.Product.getImagesUrls(): List<String> = imagesUrls

@JvmName("firstVariantOf")
fun Storefront.Product.getFirstVariant(): Storefront.ProductVariant? = firstVariant

val Storefront.Product.formattedTitle: String
    /**
     * Recomputed on every access, so it reads the metafield repository and theme settings each
     * time.
     */
    @JvmName("formattedTitleOf") get() = getFormattedTitle()
