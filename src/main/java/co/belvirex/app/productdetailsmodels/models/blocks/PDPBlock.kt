/*
 * Defines the closed set of product-detail-page block kinds as a sealed hierarchy of immutable
 * data classes. Each subclass re-declares id and tags and passes them to the base, so code holding
 * a plain PDPBlock can read them without knowing the kind. A `when` on the type reaches the
 * kind-specific fields. Several kinds can hold a CustomBlock as their replacement, and CustomBlock
 * keeps its configuration as a raw Gson JsonObject.
 */
package co.belvirex.app.productdetailsmodels.models.blocks

import co.belvirex.app.productrecommendations.models.ProductRecommendationsVendor
import co.belvirex.app.productrecommendations.models.RelationshipType
import com.google.gson.JsonObject

/**
 * Because the class is sealed, a `when` that covers every subclass needs no else branch, and
 * adding a block kind makes such expressions stop compiling until they handle it. The base
 * properties are open so each data class can override them in its own constructor, which puts id
 * and tags into its equals, hashCode and copy.
 */
sealed class PDPBlock(
    // All possible PDP blocks with their respective fields. Required fields come first,
    // the rest are optional.

    // Required fields
    open val id: String,
    open val tags: List<String> = emptyList(),
) {
    /**
     * Holds only the shared fields, so two galleries are equal exactly when their id and tags
     * match.
     */
    data class Gallery(
        override val id: String,
        override val tags: List<String> = emptyList(),
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    /**
     * The two Booleans have no defaults, and replacement is nullable but also has no default, so
     * every construction must pass all three.
     */
    data class ProductInfo(
        override val id: String,
        override val tags: List<String> = emptyList(),

        // Optional fields
        val displayVendor: Boolean,
        val displayCustomPriceRange: Boolean,
        val replacement: CustomBlock?,
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    data class ProductDescription(
        override val id: String,
        override val tags: List<String> = emptyList(),

        val displayMethod: DisplayMethod?,
        val title: String?,
        val displayOnOpen: Boolean,
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    /**
     * Unlike ProductInfo and PaymentButtons, replacement defaults to null here, so callers may
     * omit it.
     */
    data class VariantSelectionInline(
        override val id: String,
        override val tags: List<String> = emptyList(),

        val replacement: CustomBlock? = null,
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    /**
     * optionsToDisplayImagesInDropdown has no default and must always be supplied.
     */
    data class VariantSelectionDropdown(
        override val id: String,
        override val tags: List<String> = emptyList(),

        val optionsToDisplayImagesInDropdown: List<String>,
        val replacement: CustomBlock? = null,
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    /**
     * productTags is separate from the inherited tags, and both count in equals: blocks with the
     * same id but different productTags are not equal.
     */
    data class ProductTags(
        override val id: String,
        override val tags: List<String> = emptyList(),

        val productTags: List<String>, // TODO: Consider just adding to `tags`
        val customTags: List<CustomTag> = emptyList(),
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    data class InstallmentProvider(
        override val id: String,
        override val tags: List<String> = emptyList(),

        // Optional fields
        val vendor: InstallmentProviderVendor?,
        val showInstallmentPayWhenDefaultCurrencySelected: Boolean,
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    data class PaymentButtons(
        override val id: String,
        override val tags: List<String> = emptyList(),

        val ctaTitle: String?,
        val replacement: CustomBlock?
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    data class Subscription(
        override val id: String,
        override val tags: List<String> = emptyList(),

        // Optional fields
        val vendor: SubscriptionVendor?,
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    /**
     * isGridLayout is a nullable Boolean defaulting to false, so readers must handle true, false
     * and an explicitly passed null.
     */
    data class RelatedProducts(
        override val id: String,
        override val tags: List<String> = emptyList(),

        val title: String?,
        val vendor: ProductRecommendationsVendor?,
        val relationship: RelationshipType?,
        val isGridLayout: Boolean? = false,
        val slotId: String? = null,
        val category: String? = null,
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    data class SisterProducts(
        override val id: String,
        override val tags: List<String> = emptyList(),
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    data class ProductVideo(
        override val id: String,
        override val tags: List<String> = emptyList(),
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    /**
     * All four extra fields are nullable without defaults, so each must be passed, even as null.
     */
    data class ImageBanner(
        override val id: String,
        override val tags: List<String> = emptyList(),

        // Optional fields
        val destination: ImageBannerDestination?,
        val destinationSource: String?,
        val source: String?,
        val ratioMultiplier: Float?,
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    /**
     * Apart from id, namespace and key are the only non-null Strings here; headline and
     * backgroundColor may be null.
     */
    data class CountdownTimer(
        override val id: String,
        override val tags: List<String> = emptyList(),

        val namespace: String,
        val key: String,
        val headline: String?,
        val backgroundColor: String?,
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    data class RecentlyViewed(
        override val id: String,
        override val tags: List<String> = emptyList(),
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    data class Reviews(
        override val id: String,
        override val tags: List<String> = emptyList(),
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    data class VideoBanner(
        override val id: String,
        override val tags: List<String> = emptyList(),

        // Optional fields
        val source: String?,
        val thumbnailSource: String?,
        val multiplier: Float?,
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    /**
     * Uses the same DisplayMethod type as ProductDescription.
     */
    data class Link(
        override val id: String,
        override val tags: List<String> = emptyList(),

        // Optional fields
        val sourceType: LinkSourceType?,
        val displayMethod: DisplayMethod?,
        val title: String?,
        val source: String?,
        val ratioMultiplier: Float?,
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    data class Share(
        override val id: String,
        override val tags: List<String> = emptyList(),
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    data class UGC(
        override val id: String,
        override val tags: List<String> = emptyList(),

        // Optional fields
        val title: String?,
    ) : PDPBlock(
        id = id,
        tags = tags,
    )

    /**
     * Serves both as a block of its own and as the replacement type in other blocks. copy is
     * shallow, so a copied CustomBlock shares the same blockConfig JsonObject, and changes made
     * through one are seen by the other.
     */
    data class CustomBlock(
        override val id: String,
        override val tags: List<String> = emptyList(),

        // All other fields
        val blockId: String,
        val url: String,
        val multiplier: Float?,
        val version: String,
        val availableIntegrations: List<String>,
        val blockConfig: JsonObject?,
    ): PDPBlock(
        id = id,
        tags = tags,
    )

    /**
     * A singleton object: there is one instance, it has no copy, and it is matched with `is
     * Unknown` or ==.
     */
    object Unknown : PDPBlock(
        id = "",
        tags = emptyList(),
    )
}
