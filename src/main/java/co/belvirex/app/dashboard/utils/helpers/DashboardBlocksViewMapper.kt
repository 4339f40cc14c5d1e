/*
 * Builds a dashboard page in two passes over one settings list. map first gets every known block
 * of the page from the blocks repository and converts each one to a placeholder DashboardBlock
 * with empty lists or nulls. It hands those placeholders, with the LiveData to publish to, to the
 * state updater. It then walks the same list again and queues a loader, tagged with the block's
 * index, for each block type that fetches remote content. The default dependencies come from the
 * application's components and singletons; when the UGC or product recommendations feature is
 * disabled, the repository gets no source for it.
 */
package co.belvirex.app.dashboard.utils.helpers

import co.belvirex.app.utils.dataSources.barcodescanner.BarcodeScannerDataSourceInterface
import co.belvirex.app.utils.repositories.photosearch.PhotoSearchRepositoryInterface
import androidx.lifecycle.MutableLiveData
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.dashboard.utils.pokos.DashboardBlocksState
import co.belvirex.app.dashboard.utils.repositories.blocks.DashboardBlocksRepository
import co.belvirex.app.dashboard.utils.repositories.blocks.DashboardBlocksRepositoryInterface
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload
import android.app.Application
import co.belvirex.app.productrecommendations.di.ProductRecommendationsFeatureImpl
import co.belvirex.app.productrecommendations.di.ProductRecommendationsFeatureInterface
import co.belvirex.app.productrecommendations.models.ProductRecommendationsVendor
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.utils.extensions.combineBlockVariablesIntoNewFlow
import co.belvirex.app.utils.helpers.countdowntimer.CountdownTimerStateHolder
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.settings.SettingsBlock
import co.belvirex.commondomain.interfaces.GetVersionSupportUseCaseInterface
import co.belvirex.commondomain.settings.enums.DashboardBlockType
import co.belvirex.commondomain.usecases.GetVersionSupportUseCase
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * Turns the settings blocks of a dashboard page into [DashboardBlock]s, then loads what each block shows
 * (collections, products, destinations, ...) through the [DashboardBlocksStateUpdater], one payload per block.
 */
class DashboardBlocksViewMapper(
    val dashboardBlocksRepository: DashboardBlocksRepositoryInterface = DashboardBlocksRepository(
        ugcImagesSource = BelvirexBaseApplication.instance.ugcFeature.getUGCRepository().takeIf { it.isEnabled }?.let { ugc -> { ugc.getUGCImages() } },
        productRecommendationsRepository = (ProductRecommendationsFeatureImpl.Provider.get(object : ProductRecommendationsFeatureInterface.Dependencies {
            // The recommendations feature receives the application as its only dependency. If the
            // result is not ProductRecommendationsFeatureImpl or is disabled, the repository gets
            // no recommendations source.
            override val application: Application = BelvirexBaseApplication.instance
        }) as? ProductRecommendationsFeatureImpl)?.takeIf { it.isEnabled }?.productRecommendationsRepository
    ),
    private val themesV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors,
    private val customBlockVariables: StateFlow<Map<String, Any?>> = DashboardCustomBlockCache.variables,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val barcodeScannerDataSource: BarcodeScannerDataSourceInterface = BelvirexBaseApplication.instance.searchFeature.barcodeScannerDataSource,
    private val photoSearchRepository: PhotoSearchRepositoryInterface = BelvirexBaseApplication.instance.searchFeature.photoSearchRepository,
    private val getVersionSupportUseCase: GetVersionSupportUseCaseInterface = GetVersionSupportUseCase(),
) {

    fun map(
        multiBlockName: String,
        stateUpdater: DashboardBlocksStateUpdater,
        stateLiveData: MutableLiveData<DashboardBlocksState>,
        scope: CoroutineScope
    ) {
        // The page name is used as given; the view model turns a missing name into an empty string
        // before calling here.
        val settingsBlocks = dashboardBlocksRepository.getAllKnownBlocks(multiBlockName)
        // Placeholders are handed over before any loading is queued, in settings order, so each
        // payload's index points into this list. totalBlocks is the full page size, not a count of
        // custom blocks.
        stateUpdater.beginSync(settingsBlocks.map { it.toDashboardBlock(multiBlockName, settingsBlocks.size, scope) }, stateLiveData)
        // Indexes come from the settings list, which matches the placeholder list one to one, so
        // blocks turned into Unknown keep their slot.
        settingsBlocks.forEachIndexed { index, block -> enqueuePayload(block, index, stateUpdater) }
    }

    /** The block as home shows it; a custom block that needs a newer custom-block SDK than this app's shows as unknown. */
    private fun SettingsBlock.toDashboardBlock(multiBlockName: String, totalBlocks: Int, scope: CoroutineScope): DashboardBlock = when (type) {
        // A missing multiplier defaults to 1f, as for video and custom blocks.
        DashboardBlockType.BANNER -> DashboardBlock.ImageBannerBlock(multiBlockName, imageSrc, multiplier ?: 1f, null)
        DashboardBlockType.VIDEO -> DashboardBlock.VideoBlock(multiBlockName, multiplier ?: 1f, null, videoSource)
        // The block's version, or an empty string when it is missing, is checked against the app's
        // custom-block SDK version from feature flags; a false result makes the block Unknown.
        DashboardBlockType.CUSTOM -> if (getVersionSupportUseCase(version.orEmpty(), FeatureFlagRepository.customBlockSdkVersion())) {
            // id prefers the settings blockId and falls back to the settings id, while blockId
            // always takes the settings id. With blockId "b1" and id "x9", the block gets id "b1"
            // and blockId "x9". The config is reparsed from its string form into a JSON object,
            // which throws if that string is not a JSON object.
            DashboardBlock.CustomBlock(
                id = blockId ?: id.orEmpty(),
                blockId = id.orEmpty(),
                multiplier = multiplier ?: 1f,
                source = source,
                totalBlocks = totalBlocks,
                variables = combineBlockVariablesIntoNewFlow(
                    blockVariables = customBlockVariables,
                    availableIntegrations = availableIntegrations.orEmpty(),
                    blockConfig = blockConfig?.let { Json.parseToJsonElement(it.toString()).jsonObject },
                    scope = scope
                )
            )
        } else {
            DashboardBlock.Unknown
        }
        // Collection-based blocks start with empty lists and no collection, and their content is
        // queued in enqueuePayload; missing overlays count as false.
        DashboardBlockType.COLLECTIONS_CAROUSEL -> DashboardBlock.CollectionsCarouselBlock(emptyList(), themesV2Colors, overlays ?: false)
        DashboardBlockType.SINGLE_COLLECTION_CARD -> DashboardBlock.SingleCollectionCardBlock(null, emptyList(), themesV2Colors)
        DashboardBlockType.MULTI_COLLECTIONS_CIRCLES -> DashboardBlock.MultiCollectionBlock(emptyList(), themesV2Colors, hideTitles)
        DashboardBlockType.SINGLE_COLLECTION_CAROUSEL -> DashboardBlock.SingleCollectionCarouselBlock(
            null, emptyList(), themesV2Colors, belvirexConfiguration.isVendorEnabled, imageFill
        )
        DashboardBlockType.FEATURED_PRODUCTS_GRID -> DashboardBlock.FeaturedProductsGridBlock(null, emptyList(), themesV2Colors)
        DashboardBlockType.SEARCH_BAR -> DashboardBlock.SearchBarBlock(
            themesV2Colors,
            showBarcodeScanner = barcodeScannerDataSource.isEnabled(),
            showPhotoSearch = photoSearchRepository.isEnabled(),
        )
        DashboardBlockType.SHOPPABLE_INSTAGRAM -> DashboardBlock.ShoppableInstagramBlock(themesV2Colors, emptyList())
        // The remaining time is computed once, from the countdown date, while mapping; only the
        // resulting data is stored in the block.
        DashboardBlockType.COUNTDOWN_TIMER -> DashboardBlock.CountdownTimerBlock(
            title.orEmpty(),
            hex?.getAsColor(),
            CountdownTimerStateHolder().apply { calculateRemainingTime(countdownDate) }.countdownTimerData
        )
        DashboardBlockType.RECENTLY_VIEWED -> DashboardBlock.RecentlyViewedBlock(emptyList(), themesV2Colors)
        // Uses webviewUrl and falls back to the generic source when it is missing.
        DashboardBlockType.WEBVIEW -> DashboardBlock.WebviewBlock(webviewUrl ?: source)
        // The vendor is fixed to the one constant shown. relationshipType may be null on the
        // placeholder, while the loader below substitutes a default.
        DashboardBlockType.PRODUCT_RECOMMENDATIONS -> DashboardBlock.ProductRecommendationsBlock(
            id = id.orEmpty(),
            tags = getFromMetadataAsListOfStrings("tags"),
            title = title,
            vendor = ProductRecommendationsVendor.NOSTO,
            relationshipType = relationshipType(),
            category = getFromMetadata("category"),
            slotIds = getFromVendorAsListOfStrings("slotIds")
        )
        // A null type is treated like UNKNOWN.
        DashboardBlockType.UNKNOWN, null -> DashboardBlock.Unknown
    }

    private fun enqueuePayload(block: SettingsBlock, index: Int, stateUpdater: DashboardBlocksStateUpdater) {
        val repository = dashboardBlocksRepository
        // Only block types with remote content get a loader; search bar, custom, countdown,
        // webview, unknown and null types queue nothing.
        when (block.type) {
            // Banners and videos load their destination through a separate closure built from the
            // block, its index and this mapper.
            DashboardBlockType.BANNER, DashboardBlockType.VIDEO -> enqueueBlockDestination(block, index, stateUpdater)
            // These three types use only the first configured collection, so a block with no
            // collections queues nothing and keeps its empty placeholder. The loader fetches the
            // collection first and then block.itemCount products from it.
            DashboardBlockType.SINGLE_COLLECTION_CARD,
            DashboardBlockType.SINGLE_COLLECTION_CAROUSEL,
            DashboardBlockType.FEATURED_PRODUCTS_GRID -> block.collections?.firstOrNull()?.let { collectionId ->
                stateUpdater.enqueue {
                    DashboardBlocksPayload.CollectionAndProductsLoaded(
                        repository.getCollection(collectionId),
                        repository.getProducts(block.itemCount, collectionId),
                        index
                    )
                }
            }
            DashboardBlockType.COLLECTIONS_CAROUSEL, DashboardBlockType.MULTI_COLLECTIONS_CIRCLES -> {
                // Collections are capped at maxCollections, with no cap when it is missing, and
                // turned into strings. Example: collections [11, 12, 13] with maxCollections 2
                // load "11" and "12". With no collections, the loader still runs with an empty
                // list.
                val ids = block.collections.orEmpty().take(block.maxCollections ?: Int.MAX_VALUE).map { it.toString() }
                stateUpdater.enqueue {
                    DashboardBlocksPayload.CollectionsWithImagesLoaded(repository.getCollectionsWithImages(ids), index)
                }
            }
            // The UGC check runs now, while mapping, not inside the loader; a null image list from
            // the repository becomes an empty one.
            DashboardBlockType.SHOPPABLE_INSTAGRAM -> if (repository.isUGCEnabled()) stateUpdater.enqueue {
                DashboardBlocksPayload.UGCImagesLoaded(repository.getUGCImages().orEmpty(), index)
            }
            // Recently viewed is always queued and uses no settings of the block.
            DashboardBlockType.RECENTLY_VIEWED -> stateUpdater.enqueue {
                DashboardBlocksPayload.RecentlyViewedLoaded(repository.getRecentlyViewed(), index)
            }
            DashboardBlockType.PRODUCT_RECOMMENDATIONS -> {
                // A missing or unrecognised relationship becomes BOUGHT_TOGETHER for the request,
                // while the placeholder built earlier keeps null.
                val relationshipType = block.relationshipType() ?: RelationshipType.BOUGHT_TOGETHER
                // Only the first slot ID is used, and without one nothing is queued; a null result
                // becomes an empty list.
                block.getFromVendorAsListOfStrings("slotIds").firstOrNull()?.let { slotId ->
                    stateUpdater.enqueue {
                        DashboardBlocksPayload.ProductRecommendationsLoaded(
                            index, relationshipType, repository.getProductRecommendations(slotId, relationshipType).orEmpty()
                        )
                    }
                }
            }
            else -> Unit
        }
    }

    // Queued like the other loaders, but the work lives in a separate closure class that receives
    // this mapper.
    private fun enqueueBlockDestination(block: SettingsBlock, index: Int, stateUpdater: DashboardBlocksStateUpdater) =
        stateUpdater.enqueue(DashboardBlocksViewMapperEnqueueBlockDestinationClosure2(block, index, this))

    // Matches the vendor's relationship value to an enum name, ignoring case. For example,
    // "bought_together" gives BOUGHT_TOGETHER, and an unknown or missing value gives null.
    private fun SettingsBlock.relationshipType() =
        getFromVendor("relationship")?.let { name -> RelationshipType.values().firstOrNull { it.name.equals(name, ignoreCase = true) } }
}
