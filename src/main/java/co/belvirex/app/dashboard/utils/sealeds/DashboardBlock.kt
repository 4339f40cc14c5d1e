package co.belvirex.app.dashboard.utils.sealeds

import co.belvirex.app.productrecommendations.models.ProductRecommendationsVendor
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.utils.pokos.CountdownTimerData
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.settings.enums.DashboardBlockType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.models.ugc.UGCImage
import com.shopify.buy3.Storefront
import kotlinx.coroutines.flow.StateFlow

/**
 * Sealed, so a `when` over blocks can be exhaustive without an `else` branch. `type` is `open` so
 * the intermediate abstract classes can redeclare it as a constructor parameter and pass it
 * through. Data-class equality and copying cover only the constructor parameters, so `name` and
 * `destinationSource` play no part in them.
 */
sealed class DashboardBlock(open val type: DashboardBlockType) {

    /**
     * Lazy because subclasses override `type`. Reading an overridden property while the base class
     * is still initialising goes through the subclass getter before its backing field is set, so
     * an eager initialiser would see null. On first access after construction, the value is the
     * subclass's real type.
     */
    val name: String by lazy {
        type.toString()
    }

    /**
     * [BlockWithCollectionAndProducts]
     *
     * @param type - block type.
     * @param collection - [BelvirexCollection]
     * @param products - list of all products that will be displayed
     * @param themesV2Colors - [ThemeV2Colors]
     */
    abstract class BlockWithCollectionAndProducts(
        override val type: DashboardBlockType,
        open val collection: BelvirexCollection?,
        open val products: List<Storefront.Product>,
        open val themesV2Colors: ThemeV2Colors
    ) : DashboardBlock(type) {
        /**
         * The `collection` parameter is non-null even though the property is nullable, so a
         * duplicate always has a collection. Implementations build a new block of the same
         * concrete type and carry over any extra flags.
         */
        abstract fun duplicate(
            collection: BelvirexCollection,
            products: List<Storefront.Product>,
            themesV2Colors: ThemeV2Colors
        ): BlockWithCollectionAndProducts
    }

    /**
     * [BlockWithCollectionsAndImages]
     *
     * @param type - block type.
     * @param collectionsWithImages - list of collections with images
     */
    abstract class BlockWithCollectionsAndImages(
        override val type: DashboardBlockType,
        open val themesV2Colors: ThemeV2Colors,
        open val collectionsWithImages: List<BelvirexCollectionWithImage>
    ) : DashboardBlock(type) {
        /**
         * Only the collections list is replaced. The theme colours and any flags of the concrete
         * block are carried over from this instance.
         */
        abstract fun duplicate(
            collectionsAndImages: List<BelvirexCollectionWithImage>
        ): BlockWithCollectionsAndImages
    }

    /**
     * [BlockWithDestination]
     *
     * @param type - block type.
     * @param destination - content destination;
     */
    abstract class BlockWithDestination(
        override val type: DashboardBlockType,
        open val destination: DashboardBlockDestination?
    ) : DashboardBlock(type) {
        /**
         * Lazy for the same reason as `name`: `destination` is overridden by the data classes and
         * is unset while this base class initialises. Holds an empty string when there is no
         * destination. Because the value is cached on first read, every block instance keeps the
         * source it was created with.
         */
        val destinationSource: String by lazy {
            destination?.destinationSource() ?: ""
        }

        /**
         * Each implementation returns its own concrete block type so callers can swap in a
         * resolved destination without losing the block's other fields.
         */
        abstract fun duplicate(
            destination: DashboardBlockDestination?
        ): BlockWithDestination
    }

    /**
     * [ImageBannerBlock]
     *
     * @param multiblockName - name of the image
     * @param multiplier - height adjustment. "LARGE" - 1.4f, "MEDIUM_LARGE" - 1.2f, MEDIUM" - 1.0f, "SMALL" - 0.8f
     * @param destination - common shared [DashboardBlockDestination]
     */
    data class ImageBannerBlock(
        val multiblockName: String,
        val imageSrc: String? = null,
        val multiplier: Float = 1f,
        override val destination: DashboardBlockDestination?
    ) : BlockWithDestination(DashboardBlockType.BANNER, destination) {

        /**
         * A null argument keeps the current destination instead of clearing it, so this cannot
         * produce a copy without a destination unless this block already lacks one.
         * `multiblockName`, `imageSrc` and `multiplier` carry over unchanged.
         */
        override fun duplicate(destination: DashboardBlockDestination?): ImageBannerBlock {
            return ImageBannerBlock(multiblockName, imageSrc, multiplier, destination ?: this.destination)
        }
    }

    /**
     * [VideoBlock]
     *
     * @param multiplier - video multiplier. "LARGE" - 1.4f, "MEDIUM_LARGE" - 1.2f, MEDIUM" - 1.0f, "SMALL" - 0.8f
     * @param destination - common shared [DashboardBlockDestination]
     */
    data class VideoBlock(
        val multiblockName: String,
        val multiplier: Float = 1f,
        override val destination: DashboardBlockDestination?,
        val videoSource: String?
    ) : BlockWithDestination(DashboardBlockType.VIDEO, destination) {

        /**
         * Same fallback as the image banner: passing null keeps this block's destination. Name,
         * multiplier and video source are copied unchanged.
         */
        override fun duplicate(destination: DashboardBlockDestination?): VideoBlock {
            return VideoBlock(multiblockName, multiplier, destination ?: this.destination, videoSource)
        }
    }

    /**
     * [CustomBlock]
     * @param id - custom block id defined inside OCC customization per block
     * @param blockId - block uuid
     * @param multiplier - multiplier that should be used to calculate background height
     * @param source - source to load file from
     * @param variables - raw variables set defined by user in OCC
     */
    data class CustomBlock(
        val id: String,
        val blockId: String,
        val multiplier: Float = 1f,
        val source: String?,
        val totalBlocks: Int?,
        val variables: StateFlow<Map<String, Any?>>
    ) : DashboardBlock(DashboardBlockType.CUSTOM)

    /**
     * Singleton with type `UNKNOWN`. It holds no data, so one shared instance serves every
     * occurrence.
     */
    object Unknown : DashboardBlock(DashboardBlockType.UNKNOWN)

    /**
     * [CollectionsCarouselBlock]
     *
     * @param collectionsWithImages - List of [BelvirexCollectionWithImage]
     * @param themesV2Colors - [ThemeV2Colors]
     * @param overlays - if collection title should be just under the image or floating on the top of image
     */
    data class CollectionsCarouselBlock(
        override val collectionsWithImages: List<BelvirexCollectionWithImage>,
        override val themesV2Colors: ThemeV2Colors,
        val overlays: Boolean = false
    ) : BlockWithCollectionsAndImages(
        DashboardBlockType.COLLECTIONS_CAROUSEL,
        themesV2Colors,
        collectionsWithImages
    ) {
        override fun duplicate(
            collectionsAndImages: List<BelvirexCollectionWithImage>
        ): CollectionsCarouselBlock {
            // Keeps the existing `themesV2Colors` and `overlays`. Only the collections list comes
            // from the caller.
            return CollectionsCarouselBlock(collectionsAndImages, themesV2Colors, overlays)
        }
    }

    /**
     * [SingleCollectionCardBlock]
     *
     * @param collection - [BelvirexCollection]
     * @param products - list of all products that will be displayed
     * @param themesV2Colors - [ThemeV2Colors]
     */
    data class SingleCollectionCardBlock(
        override val collection: BelvirexCollection?,
        override val products: List<Storefront.Product>,
        override val themesV2Colors: ThemeV2Colors
    ) : BlockWithCollectionAndProducts(
        DashboardBlockType.SINGLE_COLLECTION_CARD,
        collection,
        products,
        themesV2Colors
    ) {

        override fun duplicate(
            collection: BelvirexCollection,
            products: List<Storefront.Product>,
            themesV2Colors: ThemeV2Colors
        ): SingleCollectionCardBlock {
            // Replaces all three shared fields. This block has no extra fields to preserve.
            return SingleCollectionCardBlock(collection, products, themesV2Colors)
        }
    }

    /**
     * [MultiCollectionBlock]
     *
     * @param collectionsWithImages - List of [BelvirexCollectionWithImage]
     * @param themesV2Colors - [ThemeV2Colors]
     * @param hideTitles - if collection titles should be hidden
     */
    data class MultiCollectionBlock(
        override val collectionsWithImages: List<BelvirexCollectionWithImage>,
        override val themesV2Colors: ThemeV2Colors,
        val hideTitles: Boolean = false
    ) : BlockWithCollectionsAndImages(
        DashboardBlockType.MULTI_COLLECTIONS_CIRCLES,
        themesV2Colors,
        collectionsWithImages
    ) {

        override fun duplicate(

            collectionsAndImages: List<BelvirexCollectionWithImage>
        ): MultiCollectionBlock {
            // Keeps `themesV2Colors` and `hideTitles` from this block.
            return MultiCollectionBlock(
                collectionsAndImages, themesV2Colors, hideTitles
            )
        }
    }

    /**
     * [SingleCollectionCarouselBlock]
     *
     * @param collection - [BelvirexCollection]
     * @param products - list of all products that will be displayed
     * @param themesV2Colors - [ThemeV2Colors]
     * @param isVendorEnabled - if we want to display vendor under the product title
     */
    data class SingleCollectionCarouselBlock(
        override val collection: BelvirexCollection?,
        override val products: List<Storefront.Product>,
        override val themesV2Colors: ThemeV2Colors,
        val isVendorEnabled: Boolean,
        val imageFill: Boolean
    ) : BlockWithCollectionAndProducts(
        DashboardBlockType.SINGLE_COLLECTION_CAROUSEL,
        collection,
        products,
        themesV2Colors
    ) {

        override fun duplicate(
            collection: BelvirexCollection,
            products: List<Storefront.Product>,
            themesV2Colors: ThemeV2Colors
        ): SingleCollectionCarouselBlock {
            // `isVendorEnabled` and `imageFill` are not parameters of `duplicate`, so they always
            // carry over from this block.
            return SingleCollectionCarouselBlock(
                collection,
                products,
                themesV2Colors,
                isVendorEnabled,
                imageFill
            )
        }
    }

    /**
     * [FeaturedProductsGridBlock]
     *
     * @param collection - [BelvirexCollection]
     * @param products - list of all products that will be displayed
     * @param themesV2Colors - [ThemeV2Colors]
     */
    data class FeaturedProductsGridBlock(
        override val collection: BelvirexCollection?,
        override val products: List<Storefront.Product>,
        override val themesV2Colors: ThemeV2Colors
    ) : BlockWithCollectionAndProducts(
        DashboardBlockType.FEATURED_PRODUCTS_GRID,
        collection,
        products,
        themesV2Colors
    ) {

        override fun duplicate(
            collection: BelvirexCollection,
            products: List<Storefront.Product>,
            themesV2Colors: ThemeV2Colors
        ): FeaturedProductsGridBlock {
            // Replaces all three shared fields. This block has no extra fields to preserve.
            return FeaturedProductsGridBlock(collection, products, themesV2Colors)
        }
    }

    /**
     * [SearchBarBlock]
     *
     * @param themesV2Colors - [ThemeV2Colors]
     */
    data class SearchBarBlock(
        val themesV2Colors: ThemeV2Colors,
        val showBarcodeScanner: Boolean,
        val showPhotoSearch: Boolean
    ) : DashboardBlock(DashboardBlockType.SEARCH_BAR)

    /**
     * [ShoppableInstagramBlock]
     */
    data class ShoppableInstagramBlock(
        val themesV2Colors: ThemeV2Colors,
        val ugcImages: List<UGCImage>
    ) : DashboardBlock(DashboardBlockType.SHOPPABLE_INSTAGRAM)

    /**
     * [CountdownTimerBlock]
     *
     * @param title
     * @param textColor
     * @param countdownTimerData
     */
    data class CountdownTimerBlock(
        val title: String,
        val textColor: Int?,
        val countdownTimerData: CountdownTimerData?
    ) : DashboardBlock(DashboardBlockType.COUNTDOWN_TIMER)

    /**
     * [RecentlyViewedBlock]
     *
     * @param products
     * @param themesV2Colors - [ThemeV2Colors]
     */
    data class RecentlyViewedBlock(
        val products: List<ProductWithVariantId>,
        val themesV2Colors: ThemeV2Colors
    ) : DashboardBlock(DashboardBlockType.RECENTLY_VIEWED)

    /**
     * [WebviewBlock]
     *
     * @param webviewUrl
     */
    data class WebviewBlock(
        val webviewUrl: String?
    ) : DashboardBlock(DashboardBlockType.WEBVIEW)

    /**
     * [ProductRecommendationsBlock]
     *
     * @param id
     * @param tags
     * @param title
     * @param vendor
     * @param relationshipType
     * @param products
     */
    data class ProductRecommendationsBlock(
        val id: String,
        val tags: List<String> = listOf(),
        val title: String?,
        val vendor: ProductRecommendationsVendor?,
        val relationshipType: RelationshipType?,
        val products: List<Storefront.Product>? = listOf(),
        val category: String?,
        val slotIds: List<String> = listOf()
    ) : DashboardBlock(DashboardBlockType.PRODUCT_RECOMMENDATIONS)
}
