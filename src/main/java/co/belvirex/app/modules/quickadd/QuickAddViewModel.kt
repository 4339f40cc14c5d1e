/*
 * Backs a quick-add screen that lets the user put a product into the cart without opening its
 * detail page. The caller first calls init with the product and an optional collection; init picks
 * a starting variant and passes the product and variant to the base class. addToCart then reads
 * the product from productLiveData and the variant from selectedVariant. If gated login applies,
 * it emits an analytics model so the UI can show a login dialog instead of adding. Otherwise it
 * runs the add-to-cart use case in viewModelScope and reports any failure as a message on a
 * single-shot error event.
 */
package co.belvirex.app.modules.quickadd

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductViewModel
import co.belvirex.app.utils.dialogs.gatedlogin.GatedLoginRepository
import co.belvirex.app.utils.extensions.shopify.getFirstAvailablePlusSizeVariant
import co.belvirex.app.utils.extensions.shopify.getFirstAvailableVariant
import co.belvirex.app.utils.extensions.shopify.toProductAnalyticsModel
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.usecases.GetDynamicProductSettingsVariantUseCase
import co.belvirex.app.utils.usecases.ShowGatedLoginDialogUseCase
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.repositories.GatedLoginRepositoryInterface
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.extensions.kotlin.isNotNull
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.safeLet

import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource

import kotlinx.coroutines.launch

class QuickAddViewModel(
    shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.instance.repositoryComponent.themesRepository,
    private val getDynamicProductSettingsVariantUseCase: GetDynamicProductSettingsVariantUseCase = GetDynamicProductSettingsVariantUseCase(),
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    private val addItemsToCartUseCase: AddItemsToCartUseCase = BelvirexBaseApplication.instance.appComponent.addItemsToCartUseCase,
    val gatedLoginRepository: GatedLoginRepositoryInterface = GatedLoginRepository,
    override val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors,
    val showGatedLoginDialogUseCase: ShowGatedLoginDialogUseCase = ShowGatedLoginDialogUseCase(
        resourceRepository = resourceRepository,
        shopifyStoreRepository = shopifyStoreRepository,
        themeV2Colors = themeV2Colors
    ),
) : BaseQuickOpenProductViewModel(
    themeV2Colors = themeV2Colors,
    themesRepository = themesRepository,
) {
    /**
     * Holds a string resource id for the add button label, written once by the init block below.
     */
    val addToBagButtonTextLiveData = MutableLiveData<Int>()
    val addProductErrorLiveEvent = SingleLiveEvent<String>()
    val showGatedLoginDialogLiveEvent = SingleLiveEvent<ProductAnalyticsModel>()

    /**
     * Property initializers and init blocks run in source order, so this block must stay below the
     * LiveData declaration; moved above it, the property would still be null here.
     */
    init {
        addToBagButtonTextLiveData.value = shopifyStoreRepository.addToCartRes
    }

    /**
     * This is a getter rather than a stored value, so every tap reads the repository's current
     * gated-login state.
     */
    private val shouldLaunchGatedLoginDialog: Boolean
        get() = gatedLoginRepository.shouldLaunchGatedLoginDialog

    /**
     * These defaults are used whenever init receives null for a source.
     */
    private var cartAddSource = CartAddSource.collection_quick_add
    private var cartUpdateSource = CartUpdateSource.collection_quick_add

    /**
     * addToCart relies on the product and variant set up here, so this call must come first.
     */
    fun init(
        product: Storefront.Product,
        collection: BelvirexCollection?,
        cartAddSource: CartAddSource?,
        cartUpdateSource: CartUpdateSource?
    ) {
        setCollection(collection)
        // A null argument leaves the current value unchanged, so a later call with null keeps
        // whatever an earlier call set.
        cartAddSource?.let { this.cartAddSource = it }
        cartUpdateSource?.let { this.cartUpdateSource = it }

        // Plus-size collections prefer a plus-size variant; otherwise the dynamic variant is used only if available
        val variant: Storefront.ProductVariant? =
            if (collection?.isPlusSize == true) {
                // If no plus-size variant is available, this falls back to the first available
                // variant of any kind; both can yield null.
                product.getFirstAvailablePlusSizeVariant()
                    ?: product.getFirstAvailableVariant()
            } else {
                // This path is taken for non-plus-size collections and when collection is null;
                // the use case picks a variant from the collection's image-tag and lowest-cost
                // metafields.
                getDynamicProductSettingsVariantUseCase.invoke(
                    product,
                    collection?.imageTagVariantMetafield,
                    collection?.lowestCostVariantMetafield.orFalse()
                )
                    ?.let {
                        // A suggested variant that is not for sale is dropped. For example, if the
                        // suggested variant is sold out, the first available variant is used
                        // instead.
                        if (it.isNotNull() && it.availableForSale) {
                            it
                        } else {
                            null
                        }
                    }
                    ?: product.getFirstAvailableVariant()
            }

        setupProduct(product)
        updateSelectedVariant(product, variant)
    }
    
    fun addToCart() {
        safeLet(productLiveData.value, selectedVariant) { product, variant ->
            if (shouldLaunchGatedLoginDialog) {
                // No item is added on this path; the UI observes this event and shows the login
                // dialog.
                showGatedLoginDialogLiveEvent.postValue(product.toProductAnalyticsModel())
            } else {
                // The coroutine runs in viewModelScope, so it is cancelled when the ViewModel is
                // cleared.
                viewModelScope.launch {
                    try {
                        addItemsToCartUseCase.invoke(product, variant, cartAddSource, cartUpdateSource)
                    } catch (exception: Exception) {
                        // The exception's message is posted unchanged, so observers can receive a
                        // null message.
                        addProductErrorLiveEvent.postValue(exception.message)
                    }
                }
            }
        }
    }
}
