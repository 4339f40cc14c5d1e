/*
 * Converts a raw settings block into the typed PDPBlock the product page works with, choosing the
 * subtype by the raw type and filling its fields from the block's metadata and vendor data.
 * Optional settings that are missing or unrecognised become null or the stated default. Countdown
 * timers and custom blocks need two keys each and fall back to Unknown without them. A native
 * block's replacement is converted by this same function and kept only when it is a custom block.
 * enumOf maps setting strings onto enums.
 */
package co.belvirex.app.productdetailsmodels.models.blocks

import co.belvirex.app.productrecommendations.models.ProductRecommendationsVendor
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.settings.RawPDPBlock
import co.belvirex.commondomain.settings.enums.RawPDPBlockType
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import com.google.gson.JsonObject

/** A PDP block of the settings as the product page's typed block; a block missing what it needs is Unknown. */
fun RawPDPBlock.toPDPBlock(): PDPBlock {
    // Missing id and tags are normalised here once, so every branch can pass them on as non-null.
    val id = id.orEmpty()
    val tags = tags.orEmpty()
    return when (type) {
        RawPDPBlockType.GALLERY -> PDPBlock.Gallery(id = id, tags = tags)
        RawPDPBlockType.PRODUCT_INFO -> PDPBlock.ProductInfo(
            id = id,
            tags = tags,
            displayVendor = getFromMetadataAsBoolean("displayVendor", false),
            displayCustomPriceRange = getFromMetadataAsBoolean("displayCustomPriceRange", false),
            replacement = replacementBlock(),
        )
        RawPDPBlockType.PRODUCT_DESCRIPTION -> PDPBlock.ProductDescription(
            id = id,
            tags = tags,
            displayMethod = enumOf<DisplayMethod>(getFromMetadata("displayMethod")),
            title = getFromMetadata("title"),
            displayOnOpen = getFromMetadataAsBoolean("displayOnOpen", false),
        )
        RawPDPBlockType.VARIANT_SELECTION_INLINE -> PDPBlock.VariantSelectionInline(id = id, tags = tags, replacement = replacementBlock())
        RawPDPBlockType.VARIANT_SELECTION_DROPDOWN -> PDPBlock.VariantSelectionDropdown(
            id = id,
            tags = tags,
            optionsToDisplayImagesInDropdown = getFromMetadataAsListOfStrings("optionsToDisplayImagesInDropdown"),
            replacement = replacementBlock(),
        )
        RawPDPBlockType.PRODUCT_TAGS -> PDPBlock.ProductTags(
            id = id,
            tags = tags,
            productTags = getFromMetadataAsListOfStrings("productTags"),
            customTags = getFromMetadataAsListOfObjects("customTags").map { tag ->
                CustomTag(
                    tags = tag.getAsJsonArray("tags")?.map { it.asString }.orEmpty(),
                    displayName = tag.get("displayName")?.asString,
                    textColor = tag.get("textColor")?.asString?.getAsColor(),
                    backgroundColor = tag.get("backgroundColor")?.asString?.getAsColor(),
                )
            },
        )
        RawPDPBlockType.INSTALLMENT_PROVIDER -> PDPBlock.InstallmentProvider(
            id = id,
            tags = tags,
            vendor = enumOf<InstallmentProviderVendor>(getFromMetadata("vendor")),
            showInstallmentPayWhenDefaultCurrencySelected = getFromMetadataAsBoolean("showInstallmentPayWhenDefaultCurrencySelected", false),
        )
        RawPDPBlockType.PAYMENT_BUTTONS -> PDPBlock.PaymentButtons(id = id, tags = tags, ctaTitle = getFromMetadata("ctaTitle"), replacement = replacementBlock())
        RawPDPBlockType.SUBSCRIPTION -> PDPBlock.Subscription(id = id, tags = tags, vendor = enumOf<SubscriptionVendor>(getFromMetadata("vendor")))
        RawPDPBlockType.RELATED_PRODUCTS -> PDPBlock.RelatedProducts(
            id = id,
            tags = tags,
            title = getFromMetadata("title"),
            vendor = enumOf<ProductRecommendationsVendor>(getFromVendor("name")),
            relationship = enumOf<RelationshipType>(getFromVendor("relationship")),
            isGridLayout = getFromMetadataAsBoolean("isGridLayout", false),
            slotId = getFromVendorAsListOfStrings("slotIds").firstOrNull(),
            category = getFromVendor("category") ?: getFromMetadata("category"),
        )
        RawPDPBlockType.SISTER_PRODUCTS -> PDPBlock.SisterProducts(id = id, tags = tags)
        RawPDPBlockType.PRODUCT_VIDEO -> PDPBlock.ProductVideo(id = id, tags = tags)
        RawPDPBlockType.IMAGE_BANNER -> PDPBlock.ImageBanner(
            id = id,
            tags = tags,
            destination = ImageBannerDestination.fromString(getFromMetadata("destination"), route?.toDestination()),
            destinationSource = getFromMetadata("destinationSource"),
            source = getFromMetadata("source"),
            ratioMultiplier = getFromMetadataAsFloat("ratioMultiplier"),
        )
        // The timer needs both namespace and key. It is built only when safeLet yields a result,
        // and otherwise the block becomes Unknown.
        RawPDPBlockType.COUNTDOWN_TIMER -> safeLet(getFromMetadata("namespace"), getFromMetadata("key")) { namespace, key ->
            PDPBlock.CountdownTimer(
                id = id,
                tags = tags,
                namespace = namespace,
                key = key,
                headline = getFromMetadata("headline"),
                backgroundColor = getFromMetadata("backgroundColor"),
            )
        } ?: PDPBlock.Unknown
        RawPDPBlockType.RECENTLY_VIEWED -> PDPBlock.RecentlyViewed(id = id, tags = tags)
        RawPDPBlockType.REVIEWS -> PDPBlock.Reviews(id = id, tags = tags)
        RawPDPBlockType.VIDEO_BANNER -> PDPBlock.VideoBanner(
            id = id,
            tags = tags,
            source = getFromMetadata("source"),
            thumbnailSource = getFromMetadata("thumbnailSource"),
            multiplier = getFromMetadataAsFloat("multiplier"),
        )
        RawPDPBlockType.LINK -> PDPBlock.Link(
            id = id,
            tags = tags,
            sourceType = enumOf<LinkSourceType>(getFromMetadata("sourceType")),
            displayMethod = enumOf<DisplayMethod>(getFromMetadata("displayMethod")),
            title = getFromMetadata("title"),
            source = getFromMetadata("source"),
            ratioMultiplier = getFromMetadataAsFloat("ratioMultiplier"),
        )
        RawPDPBlockType.SHARE -> PDPBlock.Share(id = id, tags = tags)
        RawPDPBlockType.UGC -> PDPBlock.UGC(id = id, tags = tags, title = getFromMetadata("title"))
        // A custom block needs its id and source address, and without either it becomes Unknown.
        // replacementBlock therefore drops such a replacement too. blockConfig is kept only when
        // it is a JSON object.
        RawPDPBlockType.CUSTOM_BLOCK -> safeLet(getFromMetadata("customBlockId"), getFromMetadata("source")) { blockId, url ->
            PDPBlock.CustomBlock(
                id = id,
                tags = tags,
                blockId = blockId,
                url = url,
                multiplier = getFromMetadataAsFloat("multiplier"),
                version = getFromMetadata("version").orEmpty(),
                availableIntegrations = getFromMetadataAsListOfStrings("availableIntegrations"),
                blockConfig = metadata?.get("blockConfig") as? JsonObject,
            )
        } ?: PDPBlock.Unknown
        // A block without a type maps to Unknown.
        null -> PDPBlock.Unknown
    }
}

/** The custom block the settings put in this native block's place. */
private fun RawPDPBlock.replacementBlock() = replacement?.toPDPBlock() as? PDPBlock.CustomBlock

/**
 * Matches by enum name, ignoring case, and returns null for a null or unmatched name: "expandable"
 * gives EXPANDABLE, while "sideways" gives null.
 */
private inline fun <reified T : Enum<T>> enumOf(name: String?): T? = enumValues<T>().firstOrNull { it.name.equals(name, ignoreCase = true) }
