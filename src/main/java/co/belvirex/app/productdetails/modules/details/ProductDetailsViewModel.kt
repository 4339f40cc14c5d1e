/*
 * Holds the product page's state in live data for the activity and turns the configured blocks
 * into view items. load resolves the product, picks the starting variant and image, updates the
 * custom-block cache, and then builds the whole block list once. Later variant or option changes
 * don't rebuild the list; instead they send one SelectedProductOptionsChanged payload, computed by
 * the same helpers (price, compareAtPrice, inlineOptions, imageUrls). blockViewItems also leaves
 * state that later calls read: installmentProvider, used for changeVariant's installment text, and
 * the countdown holder that onCleared stops. Every wishlist change ends in refreshFavorite, which
 * pushes two payloads for the heart.
 */
package co.belvirex.app.productdetails.modules.details

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.Review
import co.belvirex.app.productdetails.utils.dataSources.productreview.TrustSpotProductReviewDataSource
import android.net.Uri
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.vendor.DynamicVendorLogosIntegration
import co.belvirex.app.models.vendor.VendorLogo
import co.belvirex.app.modules.base.BaseWishlistViewModel
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.utils.enums.ProductAvailabilityType
import co.belvirex.app.productdetails.utils.pokos.DisplayTag
import co.belvirex.app.productdetails.utils.pokos.viewitems.GalleryViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.InstallmentProviderViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.LinkViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PaymentViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductDescriptionViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductInfoViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductTagsViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductVideoViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.PromoBannerViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.RecentlyViewedViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ShareViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.SubscriptionViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.UGCViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.VariantSelectionDropdownViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.VariantSelectionInlineViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionDropdownViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionInlineViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue.ProductOptionValueInlineViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.productdetails.utils.sealeds.ProductVideo
import co.belvirex.app.productdetailsmodels.models.blocks.DisplayMethod
import co.belvirex.app.productdetailsmodels.models.blocks.LinkSourceType
import co.belvirex.app.utils.extensions.asCurrency
import co.belvirex.app.utils.extensions.shopify.formattedTitle
import co.belvirex.app.utils.extensions.shopify.getCollectionHandles
import co.belvirex.app.utils.extensions.shopify.getCurrencyCompareAtPrice
import co.belvirex.app.utils.extensions.shopify.getCurrencyPrice
import co.belvirex.app.utils.extensions.shopify.getDynamicProductSettingsGalleryFilterImagesUrls
import co.belvirex.app.utils.extensions.shopify.getProductExternalVideoSource
import co.belvirex.app.utils.extensions.shopify.getProductVideoSource
import co.belvirex.app.utils.extensions.shopify.hasOnlyOneVariant
import co.belvirex.app.utils.extensions.shopify.imagesUrls
import co.belvirex.app.utils.extensions.shopify.sellingPlanObjects
import co.belvirex.app.utils.extensions.shopify.shopUrl
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepositoryInterface
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepository
import co.belvirex.app.utils.repositories.productbadges.ProductBadgesRepositoryInterface
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepository
import co.belvirex.app.utils.repositories.recentlyviewed.RecentlyViewedRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.repositories.ugc.UGCRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commondomain.commerce.isExpired
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commonui.enums.UIBadgePage
import com.belvirex.tracker.events.WishlistAddType
import com.belvirex.tracker.events.WishlistSource
import com.belvirex.tracker.events.WishlistUpdateSource
import java.math.BigDecimal
import java.math.RoundingMode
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
 * the gated log-in of a store that asks guests to sign in first), and the settings' PDP blocks that apply to the
 * product (a block with tags to the products having one of them): gallery, product info, variant selection, description,
 * tags, installments, payment buttons, subscription, video, recently viewed, link, share, UGC, a countdown timer ticking
 * to the launch date of its metafield while still ahead, and the others. The blocks' actions come back here
 * (onStateChanged); what changes goes to them as payloads. The page's view is logged with its source and collection,
 * which the custom block's product variable carries too.
 */
class ProductDetailsViewModel(
    private val productsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val addItemsToCartUseCase: AddItemsToCartUseCase = BelvirexBaseApplication.instance.repositoryComponent.let {
        /**
         * Defaults come from the application object or project singletons, so the class can be
         * created with no arguments. This use case is built from the repository component's cart
         * and checkout repositories.
         */
        AddItemsToCartUseCase(it.cartRepository, it.checkoutRepository, AnalyticsHelper.newInstance())
    },
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val pdpCountdownTimerHelper: PDPCountdownTimerHelperInterface = PDPCountdownTimerHelper(),
    private val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors,
    private val productRecommendationsRepository: ProductRecommendationsRepositoryInterface? =
        (ProductRecommendationsFeatureImpl.Provider.get(object : ProductRecommendationsFeatureInterface.Dependencies {
            // Stays null unless the provider returns the concrete feature and it is enabled; in
            // that case, related-product blocks yield no item.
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
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.instance,
    private val recentlyViewedRepository: RecentlyViewedRepositoryInterface = RecentlyViewedRepository,
    private val ugcRepository: UGCRepositoryInterface = BelvirexBaseApplication.instance.ugcFeature.getUGCRepository(),
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    private val multiCurrencyRepository: MultiCurrencyRepositoryInterface = MultiCurrencyRepository,
    private val productBadgesRepository: ProductBadgesRepositoryInterface = ProductBadgesRepository,
) : BaseWishlistViewModel(resourceRepository) {
    // Null until a load finds a product, and again after a load that finds none. Every action and
    // the activity's header read it as the current product.
    val productLiveData = MutableLiveData<Storefront.Product?>()
    // Written only by load and changeVariant; the activity's price, spinner and bottom section
    // follow it.
    val selectedVariantLiveData = MutableLiveData<Storefront.ProductVariant?>()
    val addedToCartLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<String?>()
    val blocksLiveData = MutableLiveData<List<PDPBlockViewItem>>()
    // From here on, the fields carry one-off signals that the activity turns into a snackbar, a
    // dialog or a block payload, unlike the state held above.
    val reviewPostFailedEvent = SingleLiveEvent<Unit>()
    val showGatedLoginDialogLiveEvent = SingleLiveEvent<ProductAnalyticsModel>()
    val payloadLiveEvent = SingleLiveEvent<PDPPayload>()
    val showAddToWishlistDialogLiveEvent = SingleLiveEvent<AddToWishlistParameter>()
    val showRemoveFromWishlistsLiveEvent = SingleLiveEvent<RemoveFromWishlistParameter>()
    val noSessionLiveEvent = SingleLiveEvent<String>()
    val notifyWhenAvailableLiveEvent = SingleLiveEvent<Unit>()

    // Resolved on the first load only, then reused for the view log, the custom block cache and
    // every wishlist call.
    private var collection: BelvirexCollection? = null
    // The running countdown, replaced each time the blocks are rebuilt and stopped in onCleared.
    private var countdownTimerStateHolder: CountdownTimerStateHolder? = null
    // Follows the variant's image and gallery swipes, so rebuilt blocks and variant payloads open
    // on the same image.
    private var selectedImageIndex = 0
    // Set by blockViewItems to the first installment block, or null. changeVariant reads it, so it
    // is only current once the blocks have been built.
    private var installmentProvider: PDPBlock.InstallmentProvider? = null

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
            // A load that ended without a product leaves the live data null, so the next load also
            // counts as the first.
            val isFirstLoad = productLiveData.value == null
            // A collection that can't be fetched becomes null rather than failing the product
            // load.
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
            // Set even when null, which clears the header; the block list becomes empty below.
            productLiveData.value = product
            product?.let(recentlyViewedRepository::saveItem)
            // The variant is chosen in this order: the one whose raw id equals variantRawId, then
            // the first for sale, then the first. With no variant_id and variants [A sold out, B
            // for sale], B is picked.
            val variant = product?.variantsObjects?.find { variantRawId != null && rawIdHelper.rawId(it) == variantRawId }
                ?: product?.getFirstAvailableVariant() ?: product?.variantsObjects?.firstOrNull()
            selectedVariantLiveData.value = variant
            // Recomputed from the starting variant, so a gallery position from before a reload is
            // not kept.
            selectedImageIndex = product?.let { imageIndex(it, variant) } ?: 0
            // Updated before the blocks are built, so custom blocks created below start from this
            // product and variant.
            customBlockCache.setProductVariant(product, variant?.let { rawIdHelper.rawId(it) }, collection)
            blocksLiveData.value = product?.let { blockViewItems(it, variant) }.orEmpty()
            // Only the first successful load is logged; countdown reloads are not.
            if (isFirstLoad && product != null) analyticsHelper.logProductViewed(product.toProductAnalyticsModel(), source, collection)
        } catch (e: Exception) {
            // An exception after productLiveData was set leaves the new product shown while the
            // blocks stay as they were.
            errorLiveData.postValue(e.message)
        }
    }

    fun selectVariant(index: Int) {
        // An index that is out of range, or that points at the current variant, does nothing; this
        // absorbs the spinner's echo of variantObserver's setSelection.
        productLiveData.value?.variantsObjects?.getOrNull(index)?.takeIf { it != selectedVariantLiveData.value }?.let(::changeVariant)
    }

    /** What the page's blocks ask: another variant, option value or image, the wishlist heart, a custom block's height; and a log-in. */
    fun onStateChanged(action: PDPAction) {
        // Actions that arrive before the product has loaded are ignored.
        val product = productLiveData.value ?: return
        // An unknown variant raw id is ignored. A gallery swipe is only stored, for the next
        // variant change or rebuild. A multiplier change is passed back to the blocks as a payload
        // keyed by block id.
        when (action) {
            is PDPAction.VariantChanged -> product.variantsObjects?.find { rawIdHelper.rawId(it) == action.variantRawId }?.let(::changeVariant)
            is PDPAction.GalleryImageChanged -> selectedImageIndex = action.newSelectedIndex
            // A new session can change both whether favoriting is allowed and whether the product
            // is in a list.
            PDPAction.UserLoggedIn -> refreshFavorite()
            is PDPAction.ProductOptionValueSelected -> selectOptionValue(product, action.productOptionPosition, action.productOptionValuePosition)
            is PDPAction.MultiplierChanged -> payloadLiveEvent.value = PDPPayload.MultiplierChanged(action.blockId, action.multiplier)
            is PDPAction.ToggleFavorite -> toggleFavorite(product, action.newState)
        }
    }

    /** The heart as the wishlists and the log-in are now (after a log-in, after the wishlist picker). */
    fun refreshFavorite() {
        val product = productLiveData.value ?: return
        // Two payloads, in this order: whether the heart may be used, then whether the product is
        // in any list.
        payloadLiveEvent.value = PDPPayload.FavoritingAllowedChanged(isFavoritingAllowed)
        payloadLiveEvent.value = PDPPayload.FavoriteChanged(isFavorited(product))
    }

    /** Asks to be told when the selected (sold-out) variant is back in stock. */
    fun notifyWhenAvailable() {
        val variant = selectedVariantLiveData.value ?: return
        // Goes by the variant's raw id; the variant's availability isn't checked here.
        analyticsHelper.subscribeToBackInStock(rawIdHelper.rawId(variant))
        notifyWhenAvailableLiveEvent.value = Unit
    }

    /** Takes the product out of one of the lists it is in (the remove-from-wishlists dialog). */
    fun removeFromWishlist(product: Storefront.Product, wishlistId: String) = viewModelScope.launch {
        try {
            wishlistRepository.removeProductFromWishList(wishlistId, product, WishlistUpdateSource.pdp, collection?.id)
        } catch (e: Exception) {
            sendUpdateWishlistErrorEvent(e)
        }
        // A failed removal becomes the wishlist error event. The heart is refreshed either way, so
        // it matches the repository after the attempt.
        refreshFavorite()
    }

    private fun changeVariant(variant: Storefront.ProductVariant) {
        val product = productLiveData.value ?: return
        selectedVariantLiveData.value = variant
        selectedImageIndex = imageIndex(product, variant)
        // Launched and not awaited, so the payload below doesn't depend on the cache update
        // finishing.
        viewModelScope.launch { customBlockCache.setProductVariant(product, rawIdHelper.rawId(variant), collection) }
        // Carries everything the native blocks redraw for a new variant, computed by the same
        // helpers as blockViewItems. The installment text is empty when there is no installment
        // block.
        payloadLiveEvent.value = PDPPayload.SelectedProductOptionsChanged(
            productOptionValueInlineViewItems = inlineOptions(product, variant),
            productOptionValueDropdownViewItems = dropdownOptions(product, variant),
            productAvailabilityType = availability(variant),
            installmentPaymentText = installmentProvider?.let { installmentText(it, variant) }.orEmpty(),
            selectedImageIndex = selectedImageIndex,
            price = price(product, variant, false),
            hasDiscount = compareAtPrice(variant) != null,
            compareAtPrice = compareAtPrice(variant)?.asCurrency().orEmpty(),
            imageUrls = imageUrls(product, variant),
        )
    }

    /** The variant with the value chosen and the other values selected now, else the first (for sale, if one is) with the value. */
    private fun selectOptionValue(product: Storefront.Product, optionIndex: Int, valueIndex: Int) {
        // Option or value indexes outside the lists end the call with nothing changed.
        val (name, values) = productOptions(product).getOrNull(optionIndex) ?: return
        val value = values.getOrNull(valueIndex) ?: return
        val selected = selectedVariantLiveData.value
        val variants = product.variantsObjects.orEmpty()
        val withValue = variants.filter { it.optionValue(name) == value }
        // Example: with options Size [S, M] and Color [Red, Blue], M/Red selected and Blue chosen,
        // the result is M/Blue if it exists, else the first Blue variant for sale, else the first
        // Blue one.
        val variant = withValue.firstOrNull { candidate -> candidate.selectedOptions.all { it.name == name || it.value == selected?.optionValue(it.name) } }
            ?: withValue.firstOrNull { it.availableForSale } ?: withValue.firstOrNull() ?: return
        // Choosing the value that is already selected finds the same variant and changes nothing.
        if (variant != selected) changeVariant(variant)
    }

    private fun toggleFavorite(product: Storefront.Product, favorite: Boolean) {
        when {
            // The heart is set back to off, and a snackbar offers sign-in.
            !isFavoritingAllowed -> {
                payloadLiveEvent.value = PDPPayload.FavoriteChanged(false)
                noSessionLiveEvent.value = resourceRepository.getString(R.string.message_no_user_session_wishlist_snackbar)
            }
            // The heart stays off while the picker is open; the activity calls refreshFavorite
            // when the picker's view is destroyed.
            favorite && wishlistRepository.supportsMultiWishlist -> {
                payloadLiveEvent.value = PDPPayload.FavoriteChanged(false)
                showAddToWishlistDialogLiveEvent.value = AddToWishlistParameter(
                    product = product,
                    variantId = selectedVariantLiveData.value?.let { rawIdHelper.rawId(it) },
                    wishlistAddType = WishlistAddType.pdp,
                    wishlistSource = WishlistSource.pdp,
                    wishlistUpdateSource = WishlistUpdateSource.pdp,
                    collectionId = collection?.id,
                    collectionName = collection?.displayTitle,
                    entityId = collection?.id,
                )
            }
            // With a single wishlist, the product is added directly and the heart is then reloaded
            // from the repository.
            favorite -> viewModelScope.launch {
                try {
                    wishlistRepository.addProductToSingleWishlist(product, WishlistAddType.pdp)
                } catch (e: Exception) {
                    sendUpdateWishlistErrorEvent(e)
                }
                refreshFavorite()
            }
            else -> wishlistRepository.getWishlistsForProduct(rawIdHelper.rawId(product)).let { lists ->
                if (lists.size > 1) {
                    // If the product is in several lists, the heart stays on and the user chooses
                    // which to leave. With one list, the product is removed from it; with none,
                    // the heart is just refreshed.
                    payloadLiveEvent.value = PDPPayload.FavoriteChanged(true)
                    showRemoveFromWishlistsLiveEvent.value = RemoveFromWishlistParameter(product = product, wishlistUpdateSource = WishlistUpdateSource.pdp)
                } else {
                    lists.firstOrNull()?.let { removeFromWishlist(product, it.listId) } ?: refreshFavorite()
                }
            }
        }
    }

    fun addToCart() {
        val product = productLiveData.value ?: return
        val variant = selectedVariantLiveData.value ?: return
        // When this is due, only the dialog event is posted and the cart is left untouched.
        if (gatedLoginRepository.shouldLaunchGatedLoginDialog) {
            showGatedLoginDialogLiveEvent.postValue(product.toProductAnalyticsModel())
            return
        }
        viewModelScope.launch {
            try {
                // A failure reaches errorLiveData, which the activity shows as a Toast of the
                // message.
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
                // The whole list is rebuilt so that the reviews are fetched again. An exception
                // from the rebuild is also caught below and reported as a failed post.
                blocksLiveData.postValue(blockViewItems(product, selectedVariantLiveData.value))
            } catch (e: Exception) {
                reviewPostFailedEvent.postValue(Unit)
            }
        }
    }

    /** The settings' blocks that apply to the product, each as its view item (none for a block with nothing to show). */
    private suspend fun blockViewItems(product: Storefront.Product, variant: Storefront.ProductVariant?): List<PDPBlockViewItem> {
        // Blocks of all groups are flattened in order, and tag matching ignores case. A block
        // tagged "Sale" applies to a product tagged "sale"; an untagged block always applies.
        val blocks = belvirexConfiguration.settings?.pdpBlocks.orEmpty().flatMap { it.blocks }.map { it.toPDPBlock() }
            .filter { block -> block.tags.isEmpty() || block.tags.any { tag -> product.tags.orEmpty().any { it.equals(tag, ignoreCase = true) } } }
        // Reviews are fetched once, and only if a block uses them. A failed fetch gives null,
        // which drops the reviews block and the rating in product info.
        val reviews = if (blocks.any { it is PDPBlock.ProductInfo || it is PDPBlock.Reviews }) runCatching { productReviewDataSource.fetchProductReviews(product) }.getOrNull() else null
        val badges = productBadgesRepository.getBadges(UIBadgePage.PRODUCT_DETAILS, product.tags.orEmpty())
        // Kept for changeVariant, which recomputes the installment text without a rebuild.
        installmentProvider = blocks.filterIsInstance<PDPBlock.InstallmentProvider>().firstOrNull()
        // Blocks that map to null vanish, and the rest keep their configured order. Causes of null
        // include a passed countdown, no recommendations, a product with one variant for a variant
        // selector, and an unsupported custom block version. So do an empty description, tags,
        // video, other recently viewed items or UGC images, and sister links that are all
        // designated. When a block has a replacement custom block, that custom block takes the
        // place of product info, the variant selectors or the payment buttons.
        return blocks.mapNotNull { block ->
            when (block) {
                is PDPBlock.CountdownTimer -> pdpCountdownTimerHelper.getDateFromCountdownTimerMetafield(product)
                    ?.takeIf { pdpCountdownTimerHelper.hasValidFutureMetafieldDate(product) }
                    ?.let { date ->
                        countdownTimerStateHolder?.stop()
                        // Any previous holder is stopped first, so a rebuild replaces the running
                        // timer instead of adding another.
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
                is PDPBlock.CustomBlock -> customBlockViewItem(block)
                is PDPBlock.Reviews -> reviews?.let { ReviewsViewItem(block.id, themeV2Colors, it) }
                is PDPBlock.SisterProducts -> sisterProducts(product).takeIf { sisters -> sisters.any { !it.isDesignated } }
                    ?.let { SisterProductsViewItem(block.id, themeV2Colors, it) }
                is PDPBlock.Gallery -> GalleryViewItem(
                    id = block.id,
                    imageUrls = imageUrls(product, variant),
                    selectedIndex = selectedImageIndex,
                    showFavorites = wishlistRepository.isWishlistEnabled,
                    isFavoritingAllowed = isFavoritingAllowed,
                    isFavorited = isFavorited(product),
                    showShopSimilar = false,
                    promoBanner = PromoEngineRepository.getPromoConfig(product.getCollectionHandles())?.takeIf { PromoEngineRepository.isEnabled }
                        ?.let { config -> config.text?.let { PromoBannerViewItem(it, config.textColorInt, config.backgroundColorInt) } },
                    productBadgeTop = badges.top,
                    productBadgeBottom = badges.bottom,
                    isGalleryFilterEnabled = isGalleryFilterEnabled,
                    themeV2Colors = themeV2Colors,
                )
                is PDPBlock.ProductInfo -> block.replacement?.let(::customBlockViewItem) ?: ProductInfoViewItem(
                    id = block.id,
                    productTitle = product.formattedTitle,
                    price = price(product, variant, block.displayCustomPriceRange),
                    hasDiscount = compareAtPrice(variant) != null,
                    compareAtPrice = compareAtPrice(variant)?.asCurrency().orEmpty(),
                    showReviews = (reviews?.productReview?.total ?: 0) > 0,
                    averageRating = reviews?.productReview?.averageRating,
                    numberOfReviews = reviews?.productReview?.total ?: 0,
                    vendorLogo = vendorLogo(product),
                    showVendorLogo = block.displayVendor,
                    productBadge = badges.below,
                )
                is PDPBlock.VariantSelectionInline -> block.replacement?.let(::customBlockViewItem)
                    ?: VariantSelectionInlineViewItem(block.id, themeV2Colors, inlineOptions(product, variant)).takeUnless { product.hasOnlyOneVariant() }
                is PDPBlock.VariantSelectionDropdown -> block.replacement?.let(::customBlockViewItem)
                    ?: VariantSelectionDropdownViewItem(block.id, dropdownOptions(product, variant), themeV2Colors).takeUnless { product.hasOnlyOneVariant() }
                is PDPBlock.ProductDescription -> product.description?.takeIf { it.isNotBlank() }?.let {
                    // Without its own title, the block uses the string resource; without a display
                    // method, it is expandable.
                    ProductDescriptionViewItem(
                        block.id, block.title ?: resourceRepository.getString(R.string.product_detail_description_toolbar_title), themeV2Colors,
                        block.displayMethod ?: DisplayMethod.EXPANDABLE, it, block.displayOnOpen
                    )
                }
                is PDPBlock.ProductTags -> displayTags(product, block).takeIf { it.isNotEmpty() }?.let { ProductTagsViewItem(block.id, it, themeV2Colors) }
                is PDPBlock.InstallmentProvider -> block.vendor
                    ?.takeIf { !block.showInstallmentPayWhenDefaultCurrencySelected || multiCurrencyRepository.isSelectedCurrencyDefault() }
                    ?.let { InstallmentProviderViewItem(block.id, themeV2Colors, installmentText(block, variant), null, it.displayName) }
                is PDPBlock.PaymentButtons -> block.replacement?.let(::customBlockViewItem) ?: PaymentViewItem(
                    block.id, themeV2Colors, availability(variant),
                    block.ctaTitle ?: resourceRepository.getString(shopifyStoreRepository.addToCartRes),
                    isShopPayEnabled
                )
                is PDPBlock.Subscription -> product.sellingPlanObjects?.mapNotNull { it.name }?.takeIf { it.isNotEmpty() }
                    ?.let { SubscriptionViewItem(block.id, themeV2Colors, resourceRepository.getString(R.string.product_details_subscription, it.joinToString())) }
                is PDPBlock.ProductVideo -> productVideo(product)?.let { ProductVideoViewItem(block.id, themeV2Colors, it) }
                is PDPBlock.RecentlyViewed -> runCatching { recentlyViewedRepository.getItems() }.getOrNull()
                    ?.filter { rawIdHelper.rawId(it.product) != rawIdHelper.rawId(product) }?.takeIf { it.isNotEmpty() }
                    ?.let { RecentlyViewedViewItem(block.id, themeV2Colors, it) }
                is PDPBlock.Link -> block.source?.let {
                    // Missing settings fall back to inline display, a URL source and a ratio
                    // multiplier of 1.
                    LinkViewItem(block.id, themeV2Colors, block.title, block.displayMethod ?: DisplayMethod.INLINE, block.sourceType ?: LinkSourceType.URL, it, block.ratioMultiplier ?: 1f)
                }
                is PDPBlock.Share -> ShareViewItem(block.id, themeV2Colors, resourceRepository.getString(R.string.product_details_share_message, product.formattedTitle, product.shopUrl))
                is PDPBlock.UGC -> ugcRepository.takeIf { it.isEnabled }
                    ?.let { runCatching { it.getUGCImages(rawIdHelper.rawId(product), 1, it.pageSize) }.getOrNull() }?.takeIf { it.isNotEmpty() }
                    ?.let { images ->
                        UGCViewItem(
                            block.id, themeV2Colors, block.title ?: resourceRepository.getString(R.string.product_details_ugc_title),
                            images.map { UGCItem.Model(themeV2Colors, it) } + UGCItem.ViewAll(themeV2Colors), rawIdHelper.rawId(product)
                        )
                    }
                // a banner block has no view item on the product page
                is PDPBlock.ImageBanner, is PDPBlock.VideoBanner, PDPBlock.Unknown -> null
            }
        }
    }

    // A block is shown only if getVersionSupportUseCase accepts its version against the SDK
    // version from FeatureFlagRepository. Its config is re-parsed as JSON and must be an object;
    // otherwise jsonObject throws and the enclosing load or post fails.
    private fun customBlockViewItem(block: PDPBlock.CustomBlock) = block.takeIf { getVersionSupportUseCase(it.version, FeatureFlagRepository.customBlockSdkVersion()) }?.let {
        CustomBlockViewItem(it.id, it.blockId, it.url, it.multiplier, combineBlockVariablesIntoNewFlow(
            blockVariables = customBlockCache.variables,
            availableIntegrations = it.availableIntegrations,
            blockConfig = it.blockConfig?.let { config -> Json.parseToJsonElement(config.toString()).jsonObject },
            scope = viewModelScope,
        ))
    }

    // Read anew on each access, so a log-in or an expiry takes effect without a reload.
    private val isFavoritingAllowed: Boolean
        get() = !preferencesHelper.getUserToken().isExpired()

    // Checks all of the user's lists, by the product's raw id.
    private fun isFavorited(product: Storefront.Product) = wishlistRepository.isProductInAnyList(productId = rawIdHelper.rawId(product))

    // Off when any part of the settings path is missing.
    private val isGalleryFilterEnabled: Boolean
        get() = belvirexConfiguration.settings?.settingConfig?.shopify?.dynamicProductSettings?.pdpGalleryFilter?.enabled == true

    /** The product's images; with the gallery filter on, those sharing the variant image's alt text (when two or more do). */
    private fun imageUrls(product: Storefront.Product, variant: Storefront.ProductVariant?): List<String> =
        product.getDynamicProductSettingsGalleryFilterImagesUrls(variant?.image?.altText).takeIf { isGalleryFilterEnabled && it.isNotEmpty() }
            ?: product.imagesUrls

    // A variant image not in the list, or no variant at all, gives -1, which is raised to 0 so the
    // first image shows.
    private fun imageIndex(product: Storefront.Product, variant: Storefront.ProductVariant?) =
        imageUrls(product, variant).indexOf(variant?.image?.url).coerceAtLeast(0)

    /** The variant's price in the selected currency; with [range], the product's lowest to highest when they differ. */
    private fun price(product: Storefront.Product, variant: Storefront.ProductVariant?, range: Boolean): String {
        // The range spans every variant of the product, with prices taken in the selected
        // currency.
        val prices = product.variantsObjects.orEmpty().map { it.getCurrencyPrice() }
        val min = prices.minOrNull()
        val max = prices.maxOrNull()
        // With prices 10 and 15 and range set, both ends are shown as currency with a dash between
        // them. If all prices are equal or range is unset, only the variant's price is shown,
        // which is empty when there is no variant.
        return if (range && min != null && max != null && min < max) "${min.asCurrency()} - ${max.asCurrency()}" else variant?.getCurrencyPrice()?.asCurrency().orEmpty()
    }

    // A compare-at price counts only when it is above the price: 20 against 15 gives 20 and a
    // discount, while 15 against 15 gives null.
    private fun compareAtPrice(variant: Storefront.ProductVariant?) =
        variant?.getCurrencyCompareAtPrice()?.takeIf { it > variant.getCurrencyPrice() }

    /** Whether the store offers Shop Pay on the product page. */
    val isShopPayEnabled: Boolean
        get() = belvirexConfiguration.themeOptions?.isShopPayEnabledPDP == true

    /** Whether the variant can be bought, else whether "notify me when available" is offered. */
    fun availability(variant: Storefront.ProductVariant?) = when {
        // Being for sale takes precedence over the notify option; a null variant falls through to
        // the configuration check.
        variant?.availableForSale == true -> ProductAvailabilityType.AVAILABLE
        belvirexConfiguration.themeOptions?.notifyWhenAvailable == true -> ProductAvailabilityType.NOTIFY_WHEN_AVAILABLE
        else -> ProductAvailabilityType.SOLD_OUT
    }

    /** "or 4 interest-free payments of $18.00 with Afterpay": the variant's price split into the installments. */
    private fun installmentText(block: PDPBlock.InstallmentProvider, variant: Storefront.ProductVariant?): String =
        block.vendor?.let {
            // The price is divided by 4 to two decimals, rounding half up: 72.00 gives 18.00 and
            // 10.02 gives 2.51. A block without a vendor yields an empty string.
            resourceRepository.getString(
                R.string.product_details_installments, INSTALLMENTS,
                variant.getCurrencyPrice().divide(BigDecimal(INSTALLMENTS), 2, RoundingMode.HALF_UP).asCurrency(), it.displayName
            )
        }.orEmpty()

    /** The product's options (in the order its variants name them), each with its values. */
    private fun productOptions(product: Storefront.Product): List<Pair<String, List<String>>> {
        val variants = product.variantsObjects.orEmpty()
        // Example: variants S/Red, M/Red and S/Blue (size, then color) give Size [S, M] and Color
        // [Red, Blue], with names and values in the order first seen.
        return variants.flatMap { variant -> variant.selectedOptions.map { it.name } }.distinct()
            .map { name -> name to variants.mapNotNull { it.optionValue(name) }.distinct() }
    }

    // Null when the variant has no option of that name.
    private fun Storefront.ProductVariant.optionValue(name: String) = selectedOptions.firstOrNull { it.name == name }?.value

    /** Each option's values: selected as the variant has them, for sale when a variant for sale has the value with the other selected ones. */
    private fun optionValues(product: Storefront.Product, variant: Storefront.ProductVariant?) =
        productOptions(product).map { (name, values) ->
            name to values.map { value ->
                ProductOptionValueInlineViewItem(
                    name = value,
                    isSelected = variant?.optionValue(name) == value,
                    isAvailableForPurchase = product.variantsObjects.orEmpty().any { candidate ->
                        candidate.availableForSale && candidate.optionValue(name) == value &&
                            candidate.selectedOptions.all { it.name == name || it.value == variant?.optionValue(it.name) }
                    },
                )
            }
        }

    // Inline and dropdown items are built from the same option values; only the wrapper type
    // differs.
    private fun inlineOptions(product: Storefront.Product, variant: Storefront.ProductVariant?) =
        optionValues(product, variant).map { (name, values) -> ProductOptionInlineViewItem(name, values) }

    private fun dropdownOptions(product: Storefront.Product, variant: Storefront.ProductVariant?) =
        optionValues(product, variant).map { (name, values) -> ProductOptionDropdownViewItem(name, values) }

    /** The product's tags the block names, and the block's custom tags that the product has. */
    private fun displayTags(product: Storefront.Product, block: PDPBlock.ProductTags): List<DisplayTag> {
        val tags = product.tags.orEmpty()
        // Product tags keep the product's own spelling. A custom tag needs a display name and at
        // least one of its tags on the product.
        return tags.filter { tag -> block.productTags.any { it.equals(tag, ignoreCase = true) } }.map { DisplayTag(it) } +
            block.customTags.filter { custom -> custom.tags.any { tag -> tags.any { it.equals(tag, ignoreCase = true) } } }
                .mapNotNull { custom -> custom.displayName?.let { DisplayTag(it, custom.textColor, custom.backgroundColor) } }
    }

    /** The vendor's logo that the dynamic vendor logos integration's product page address gives ({vendor} replaced). */
    private fun vendorLogo(product: Storefront.Product): VendorLogo? {
        val integration = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.DYNAMIC_VENDOR_LOGOS) as? DynamicVendorLogosIntegration
        val vendor = product.vendor?.takeIf { it.isNotBlank() } ?: return null
        // Null without the enabled integration, a non-blank vendor, or a template. The vendor is
        // URL-encoded, so "A & B" goes in as "A%20%26%20B".
        return integration?.pdpUrlTemplate?.let { VendorLogo(it.replace(VENDOR_PLACEHOLDER, Uri.encode(vendor)), integration.pdpAlignment) }
    }

    /** The product's video: a store-hosted file, else an external one (none while its media are not asked). */
    private fun productVideo(product: Storefront.Product): ProductVideo? = runCatching {
        // runCatching turns any exception from reading the media into no video.
        product.getProductVideoSource()?.url?.let { ProductVideo.Hosted(it) }
            ?: product.getProductExternalVideoSource()?.embeddedUrl?.let { ProductVideo.External(it) }
    }.getOrNull()

    /** The product's sister links (metafields holding the sister's handle); this product's own type is the designated one. */
    private fun sisterProducts(product: Storefront.Product): List<SisterProduct> {
        // The product's own size metafield names its type, and that type is the designated one.
        val designated = product.getAliasedMetafield(Metafield.SisterProductSizeMetafield.alias)?.value?.let { SisterProductType.fromName(it) }
        return MetafieldRepository.getSisterProductsMetafields().mapNotNull { metafield ->
            val type = SisterProductType.fromMetafieldKey(metafield.key) ?: return@mapNotNull null
            val handle = product.getAliasedMetafield(metafield.alias)?.value
            // A link without a handle is skipped unless it is the designated type, which falls
            // back to this product's handle. A link to this product's own handle also counts as
            // designated.
            if (handle == null && type != designated) null else SisterProduct(type, type == designated || handle == product.handle, handle ?: product.handle)
        }
    }

    private suspend fun findByHandle(handle: String): Storefront.Product? {
        // Searches, in the checkout country's context, for one product whose handle matches, and
        // keeps only the first hit's id.
        val root = shopifyHelper.performQuery(
            shopifyHelper.performQueryWithCheckoutCountry { root ->
                root.search(1, "handle:$handle", { }) { connection ->
                    connection.edges { edge -> edge.node { it.onProduct(ShopifyProductsDataSource::productFields) } }
                }
            }
        )
        val id = (root.search.edges.firstOrNull()?.node as? Storefront.Product)?.id?.toString() ?: return null
        // The hit is loaded again by id, so a handle load ends on the same path as an id load. No
        // hit, or a hit that isn't a product, gives null.
        return productsDataSource.findProductById(id)
    }

    override fun onCleared() {
        // Stops the countdown and clears the custom block cache, whose web view cache the
        // activity's adapter was given.
        countdownTimerStateHolder?.stop()
        customBlockCache.clear()
        super.onCleared()
    }

    private companion object {
        /**
         * load checks product ids against this prefix to tell a full gid from a raw id.
         */
        const val GID_PREFIX = "gid://"
        /**
         * The number of payments installmentText splits the price into; it is also passed into the
         * string.
         */
        const val INSTALLMENTS = 4
        /**
         * Replaced in the vendor logo URL template by the encoded vendor name.
         */
        const val VENDOR_PLACEHOLDER = "{vendor}"
    }
}
