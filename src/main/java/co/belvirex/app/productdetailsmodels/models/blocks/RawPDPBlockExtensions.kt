package co.belvirex.app.productdetailsmodels.models.blocks

import co.belvirex.app.productrecommendations.models.ProductRecommendationsVendor
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.commondomain.settings.RawPDPBlock
import co.belvirex.commondomain.settings.enums.RawPDPBlockType
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import com.google.gson.JsonObject

/** A PDP block of the settings as the product page's typed block; types the app does not show yet are Unknown. */
fun RawPDPBlock.toPDPBlock(): PDPBlock = when (type) {
    RawPDPBlockType.COUNTDOWN_TIMER -> safeLet(getFromMetadata("namespace"), getFromMetadata("key")) { namespace, key ->
        PDPBlock.CountdownTimer(
            id = id.orEmpty(),
            tags = tags.orEmpty(),
            namespace = namespace,
            key = key,
            headline = getFromMetadata("headline"),
            backgroundColor = getFromMetadata("backgroundColor"),
        )
    } ?: PDPBlock.Unknown
    RawPDPBlockType.RELATED_PRODUCTS -> PDPBlock.RelatedProducts(
        id = id.orEmpty(),
        tags = tags.orEmpty(),
        title = getFromMetadata("title"),
        vendor = getFromVendor("name")?.let { name -> ProductRecommendationsVendor.values().firstOrNull { it.name.equals(name, ignoreCase = true) } },
        relationship = getFromVendor("relationship")?.let { name -> RelationshipType.values().firstOrNull { it.name.equals(name, ignoreCase = true) } },
        isGridLayout = getFromMetadataAsBoolean("isGridLayout", false),
        slotId = getFromVendorAsListOfStrings("slotIds").firstOrNull(),
        category = getFromVendor("category") ?: getFromMetadata("category"),
    )
    RawPDPBlockType.CUSTOM_BLOCK -> safeLet(getFromMetadata("customBlockId"), getFromMetadata("source")) { blockId, url ->
        PDPBlock.CustomBlock(
            id = id.orEmpty(),
            tags = tags.orEmpty(),
            blockId = blockId,
            url = url,
            multiplier = getFromMetadataAsFloat("multiplier"),
            version = getFromMetadata("version").orEmpty(),
            availableIntegrations = getFromMetadataAsListOfStrings("availableIntegrations"),
            blockConfig = metadata?.get("blockConfig") as? JsonObject,
        )
    } ?: PDPBlock.Unknown
    RawPDPBlockType.REVIEWS -> PDPBlock.Reviews(id = id.orEmpty(), tags = tags.orEmpty())
    RawPDPBlockType.SISTER_PRODUCTS -> PDPBlock.SisterProducts(id = id.orEmpty(), tags = tags.orEmpty())
    else -> PDPBlock.Unknown
}
