package co.belvirex.app.productdetails.modules.details

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.Review
import co.belvirex.app.productdetails.utils.dataSources.productreview.TrustSpotProductReviewDataSource
import co.belvirex.app.productdetails.utils.pokos.viewitems.CountdownTimerViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.CustomBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.RelatedProductsViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ReviewsViewItem
import co.belvirex.app.productdetails.models.SisterProduct
import co.belvirex.app.productdetails.utils.enums.SisterProductType
import co.belvirex.app.productdetails.utils.pokos.viewitems.SisterProductsViewItem
import co.belvirex.app.utils.extensions.shopify.getAliasedMetafield
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.commondomain.models.Metafield
import co.belvirex.app.productdetailsmodels.models.blocks.PDPBlock
import co.belvirex.app.productdetailsmodels.models.blocks.toPDPBlock
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.productrecommendations.di.ProductRecommendationsFeatureImpl
import co.belvirex.app.productrecommendations.models.ProductRecommendationsVendor
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.dataSources.shopify.collections.CollectionsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.collections.ShopifyCollectionsDataSource
import co.belvirex.app.utils.dialogs.gatedlogin.GatedLoginRepository
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.usecases.ShowGatedLoginDialogUseCase
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.ProductViewSource
import co.belvirex.app.productrecommendations.di.ProductRecommendationsFeatureInterface
import co.belvirex.app.productrecommendations.repositories.ProductRecommendationsRepositoryInterface
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.shopify.getFirstAvailableVariant
import co.belvirex.app.utils.extensions.shopify.variantsObjects
import co.belvirex.app.utils.helpers.countdowntimer.CountdownTimerStateHolder
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelper
import co.belvirex.app.utils.helpers.pdpcountdowntimerhelper.PDPCountdownTimerHelperInterface
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.app.utils.extensions.combineBlockVariablesIntoNewFlow
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.usecases.GetVersionSupportUseCase
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import com.shopify.buy3.Storefront
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/**
 * The product page's state: the product (by id, handle or one of its variants), the chosen variant, add to cart (or
 * the gated log-in of a store that asks guests to sign in first), and the settings' PDP blocks for the product (a
 * countdown timer ticking to the launch date of its metafield, while still ahead). The page's view is logged with
 * its source and collection, which the custom block's product variable carries too.
 */
class ProductDetailsViewModel(
    private val productsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val addItemsToCartUseCase: AddItemsToCartUseCase = BelvirexBaseApplication.instance.repositoryComponent.let {
        AddItemsToCartUseCase(it.cartRepository, it.checkoutRepository, AnalyticsHelper.newInstance())
    },
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val pdpCountdownTimerHelper: PDPCountdownTimerHelperInterface = PDPCountdownTimerHelper(),
    private val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors,
    private val productRecommendationsRepository: ProductRecommendationsRepositoryInterface? =
        (ProductRecommendationsFeatureImpl.Provider.get(object : ProductRecommendationsFeatureInterface.Dependencies {
            override val application: Application = BelvirexBaseApplication.instance
        }) as? ProductRecommendationsFeatureImpl)?.takeIf { it.isEnabled }?.productRecommendationsRepository,
    val customBlockCache: ProductDetailsCustomBlockCache = ProductDetailsCustomBlockCache(),
    private val productReviewDataSource: TrustSpotProductReviewDataSource = TrustSpotProductReviewDataSource,
    private val getVersionSupportUseCase: GetVersionSupportUseCase = GetVersionSupportUseCase(),
    private val collectionsDataSource: CollectionsDataSourceInterface = ShopifyCollectionsDataSource,
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    val gatedLoginRepository: GatedLoginRepositoryInterface = GatedLoginRepository,
    val showGatedLoginDialogUseCase: ShowGatedLoginDialogUseCase = ShowGatedLoginDialogUseCase(
        resourceRepository = ResourceRepository,
        shopifyStoreRepository = ShopifyStoreRepository,
        themeV2Colors = themeV2Colors
    ),
) : ViewModel() {
    val productLiveData = MutableLiveData<Storefront.Product?>()
    val selectedVariantLiveData = MutableLiveData<Storefront.ProductVariant?>()
    val addedToCartLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String?>()
    val blocksLiveData = MutableLiveData<List<PDPBlockViewItem>>()
    val reviewPostFailedEvent = SingleLiveEvent<Unit>()
    val showGatedLoginDialogLiveEvent = SingleLiveEvent<ProductAnalyticsModel>()

    private var collection: BelvirexCollection? = null
    private var countdownTimerStateHolder: CountdownTimerStateHolder? = null

    /**
     * Loads the product (again after its countdown ends); the first load logs the page's view from [source], in the
     * [givenCollection] or the one of [collectionRawId].
     */
    fun load(
        productId: String?,
        productHandle: String?,
        variantRawId: String?,
        source: ProductViewSource? = null,
        givenCollection: BelvirexCollection? = null,
        collectionRawId: String? = null,
    ) = viewModelScope.launch {
        try {
            val isFirstLoad = productLiveData.value == null
            if (isFirstLoad) collection = givenCollection ?: collectionRawId?.let {
                runCatching { collectionsDataSource.findCollectionById(rawIdHelper.toCollectionId(it)) }.getOrNull()
            }
            val product = when {
                productId != null -> productsDataSource.findProductById(
                    if (productId.startsWith(GID_PREFIX)) productId else rawIdHelper.toProductId(productId)
                )
                productHandle != null -> findByHandle(productHandle)
                else -> null
            }
            productLiveData.postValue(product)
            val variant = product?.variantsObjects?.find { variantRawId != null && rawIdHelper.rawId(it) == variantRawId }
                ?: product?.getFirstAvailableVariant() ?: product?.variantsObjects?.firstOrNull()
            customBlockCache.setProductVariant(product, variant?.let { rawIdHelper.rawId(it) }, collection)
            blocksLiveData.postValue(product?.let { blockViewItems(it) }.orEmpty())
            selectedVariantLiveData.postValue(variant)
            if (isFirstLoad && product != null) analyticsHelper.logProductViewed(product.toProductAnalyticsModel(), source, collection)
        } catch (e: Exception) {
            errorLiveData.postValue(e.message)
        }
    }

    fun selectVariant(index: Int) {
        selectedVariantLiveData.value = productLiveData.value?.variantsObjects?.getOrNull(index)
        viewModelScope.launch { customBlockCache.setProductVariant(productLiveData.value, selectedVariantLiveData.value?.let { rawIdHelper.rawId(it) }, collection) }
    }

    fun addToCart() {
        val product = productLiveData.value ?: return
        val variant = selectedVariantLiveData.value ?: return
        if (gatedLoginRepository.shouldLaunchGatedLoginDialog) {
            showGatedLoginDialogLiveEvent.postValue(product.toProductAnalyticsModel())
            return
        }
        viewModelScope.launch {
            try {
                addItemsToCartUseCase(product, variant, CartAddSource.pdp, CartUpdateSource.pdp)
                addedToCartLiveData.postValue(true)
            } catch (e: Exception) {
                errorLiveData.postValue(e.message)
            }
        }
    }

    /** Posts the review for the product (TrustSpot); the blocks then show it, a refused post is told. */
    fun postReview(review: Review) {
        val product = productLiveData.value ?: return
        viewModelScope.launch {
            try {
                productReviewDataSource.postReview(product, review)
                blocksLiveData.postValue(blockViewItems(product))
            } catch (e: Exception) {
                reviewPostFailedEvent.postValue(Unit)
            }
        }
    }

    private suspend fun blockViewItems(product: Storefront.Product): List<PDPBlockViewItem> =
        belvirexConfiguration.settings?.pdpBlocks.orEmpty().flatMap { it.blocks }.mapNotNull { raw ->
            when (val block = raw.toPDPBlock()) {
                is PDPBlock.CountdownTimer -> pdpCountdownTimerHelper.getDateFromCountdownTimerMetafield(product)
                    ?.takeIf { pdpCountdownTimerHelper.hasValidFutureMetafieldDate(product) }
                    ?.let { date ->
                        countdownTimerStateHolder?.stop()
                        CountdownTimerViewItem(
                            block.id, themeV2Colors, block.headline, block.backgroundColor,
                            CountdownTimerStateHolder().apply { calculateRemainingTime(date) }.also { countdownTimerStateHolder = it }.countdownTimerData
                        )
                    }
                // the recommendations service of the tree is Nosto's
                is PDPBlock.RelatedProducts -> productRecommendationsRepository?.takeIf { block.vendor == ProductRecommendationsVendor.NOSTO }
                    ?.fetchPDPRecommendations(rawIdHelper.rawId(product), block.slotId, block.relationship)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { RelatedProductsViewItem(block.id, themeV2Colors, block.title.orEmpty(), it, block.relationship, block.isGridLayout == true) }
                is PDPBlock.CustomBlock -> block.takeIf { getVersionSupportUseCase(it.version, FeatureFlagRepository.customBlockSdkVersion()) }?.let {
                    CustomBlockViewItem(it.id, it.blockId, it.url, it.multiplier, combineBlockVariablesIntoNewFlow(
                        blockVariables = customBlockCache.variables,
                        availableIntegrations = it.availableIntegrations,
                        blockConfig = it.blockConfig?.let { config -> Json.parseToJsonElement(config.toString()).jsonObject },
                        scope = viewModelScope,
                    ))
                }
                is PDPBlock.Reviews -> runCatching { productReviewDataSource.fetchProductReviews(product) }.getOrNull()
                    ?.let { ReviewsViewItem(block.id, themeV2Colors, it) }
                is PDPBlock.SisterProducts -> sisterProducts(product).takeIf { sisters -> sisters.any { !it.isDesignated } }
                    ?.let { SisterProductsViewItem(block.id, themeV2Colors, it) }
                else -> null
            }
        }

    /** The product's sister links (metafields holding the sister's handle); this product's own type is the designated one. */
    private fun sisterProducts(product: Storefront.Product): List<SisterProduct> {
        val designated = product.getAliasedMetafield(Metafield.SisterProductSizeMetafield.alias)?.value?.let { SisterProductType.fromName(it) }
        return MetafieldRepository.getSisterProductsMetafields().mapNotNull { metafield ->
            val type = SisterProductType.fromMetafieldKey(metafield.key) ?: return@mapNotNull null
            val handle = product.getAliasedMetafield(metafield.alias)?.value
            if (handle == null && type != designated) null else SisterProduct(type, type == designated || handle == product.handle, handle ?: product.handle)
        }
    }

    private suspend fun findByHandle(handle: String): Storefront.Product? {
        val root = shopifyHelper.performQuery(
            shopifyHelper.performQueryWithCheckoutCountry { root ->
                root.search(1, "handle:$handle", { }) { connection ->
                    connection.edges { edge -> edge.node { it.onProduct(ShopifyProductsDataSource::productFields) } }
                }
            }
        )
        val id = (root.search.edges.firstOrNull()?.node as? Storefront.Product)?.id?.toString() ?: return null
        return productsDataSource.findProductById(id)
    }

    override fun onCleared() {
        countdownTimerStateHolder?.stop()
        customBlockCache.clear()
        super.onCleared()
    }

    private companion object {
        const val GID_PREFIX = "gid://"
    }
}
