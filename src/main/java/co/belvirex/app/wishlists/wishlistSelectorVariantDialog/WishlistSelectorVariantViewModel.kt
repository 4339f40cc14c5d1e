/*
 * Drives a dialog where the user picks a wishlist and a product variant, then adds that variant to
 * the chosen wishlist. setSource must run first: it stores the request and resolves which variant
 * id to start from. init then reads the cached wishlists, builds the dialog's list rows and hands
 * the product and starting variant to the base class. The repository's selected wishlist is shared
 * state: init may set it, selectWishlist changes it and addToWishlist reads it back. Results reach
 * the view through LiveData and single events, and every coroutine failure is logged, with
 * addToWishlist also posting a generic error message.
 */
package co.belvirex.app.wishlists.wishlistSelectorVariantDialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductViewModel
import co.belvirex.app.utils.extensions.shopify.getFirstAvailableVariant
import co.belvirex.app.utils.extensions.shopify.getFirstVariant
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionValueViewItem
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionViewItem
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.wishlist.Wishlist
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.orFalse
import co.belvirex.utilities.extensions.kotlin.generics.suspendingSafeLet
import com.belvirex.tracker.events.WishlistSource
import kotlinx.coroutines.launch

// ---------------------------------------------------------------
// declarations
// ---------------------------------------------------------------

class WishlistSelectorVariantViewModel(
    // repositories
    private val wishlistRepository: WishlistRepositoryInterface = WishlistRepository,
    private val logger: LogHelperInterface = LogHelper,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    cartRepository: CartRepositoryInterface = CartRepository,
    belvirexConfiguration: BelvirexConfiguration = BelvirexConfiguration,
    themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository,
    override val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors,
) : BaseQuickOpenProductViewModel(
    cartRepository,
    themeV2Colors = themeV2Colors,
    themesRepository = themesRepository
) {

    // ---------------------------------------------------------------
    // init and helpers
    // ---------------------------------------------------------------

    internal lateinit var productWithVariantId: ProductWithVariantId

    /**
     * Left unset until setSource runs; createWishlist checks isInitialized so it still works
     * before that call.
     */
    internal lateinit var addToWishlistParameter: AddToWishlistParameter

    /**
     * Stores the request and computes productWithVariantId, which init reads later, so this must
     * run before init.
     */
    fun setSource(addToWishlistParameter: AddToWishlistParameter) {
        this.addToWishlistParameter = addToWishlistParameter
        val product = addToWishlistParameter.product

        // First check for available variant
        val variant = product.getFirstAvailableVariant() ?: product.getFirstVariant()
        // An explicit variantId from the caller always wins. Only when it is null is the raw id
        // taken from the first available variant, or failing that the first variant. If both the
        // given id and the fallback variant are null, the method returns early and
        // productWithVariantId stays unset.
        val variantId = if (addToWishlistParameter.variantId == null && variant != null) {
            rawIdHelper.rawId(variant)
        } else {
            addToWishlistParameter.variantId
        } ?: return

        this.productWithVariantId = ProductWithVariantId(product, variantId)
    }

    /**
     * Initializing all wishlists and variants, expects [setSource] to have been called first
     */
    fun init() {
        viewModelScope.launch {
            try {
                val wishlists = wishlistRepository.getWishlistCache()
                // If no wishlist is selected yet, the last cached wishlist is chosen and saved as
                // the selection. With an empty cache this is null, and no row is marked selected.
                val selectedWishlist =
                    wishlistRepository.getSelectedWishlist() ?: wishlists.values.lastOrNull()?.also(wishlistRepository::setSelectedWishlist)
                var listItems = listOf<WishlistSelectorVariantItem>()
                // Rows follow the cache's values order, one per wishlist, and each row is compared
                // by listId against the selection.
                wishlists.values.forEach { wishlist ->
                    // title of list
                    val title = wishlist.listName
                    // thumbnail of list
                    val thumbnail = wishlistRepository.getWishlistImageUrl(wishlist.listId)
                    // number of items
                    val items = wishlist.items.size
                    // is selected
                    val isSelected = selectedWishlist?.listId == wishlist.listId
                    // Each addition builds a new list, so the list that ends up posted is not
                    // changed afterwards.
                    listItems = listItems + WishlistSelectorVariantItem.WishlistItem(
                        title = title,
                        imageUrl = thumbnail,
                        itemsInList = items,
                        isSelected = isSelected,
                        wishlist = wishlist,
                    )
                }
                // add last item of buttom for create a new wishlist
                listItems = listItems + WishlistSelectorVariantItem.CreateWishlist

                // The rows are posted before the product work below, so the wishlist list still
                // appears if the variant lookup or setup throws into the catch.
                wishlistItemsLiveData.postValue(listItems)
                // Finds the variant whose raw id equals the resolved id. This gives null when the
                // product has no variants or none match, and the null is passed on unchanged.
                val variant = productWithVariantId.product.getVariantsObjects()?.firstOrNull {
                    rawIdHelper.rawId(it) == productWithVariantId.variantId
                }
                setupProduct(productWithVariantId.product)
                updateSelectedVariant(productWithVariantId.product, variant)
            } catch (e: Exception) {
                logger.logError(
                    TAG,
                    e.localizedMessage,
                    e
                )
            }
        }
    }

    /**
     * Only stores the choice in the repository and does not repost wishlistItemsLiveData;
     * addToWishlist later reads this selection back.
     */
    fun selectWishlist(wishlist: Wishlist) {
        viewModelScope.launch {
            try {
                wishlistRepository.setSelectedWishlist(wishlist)
            } catch (e: Exception) {
                logger.logError(
                    TAG,
                    e.localizedMessage,
                    e
                )
            }
        }
    }

    // ---------------------------------------------------------------
    // LiveData in ViewModel
    // ---------------------------------------------------------------

    /**
     * Updating the variantsSelector using our super LiveData
     */
    override fun onUnavailableOptionValueClicked(
        updatedProductOption: QuickOpenProductOptionViewItem,
        updatedProductOptionValue: QuickOpenProductOptionValueViewItem
    ) {
        // We will pass through to our parent and update existing calculations for variants
        if (updatedProductOptionValue.isValidVariant) {
            // A value routed here as unavailable that still forms a valid variant is handled as a
            // normal option click, so the selection moves to it. Otherwise the parent's
            // unavailable handling runs.
            super.onProductOptionValueClicked(updatedProductOption, updatedProductOptionValue)
        } else {
            super.onUnavailableOptionValueClicked(updatedProductOption, updatedProductOptionValue)
        }
    }

    /**
     * Holds the wishlist rows built by init, always ending with the CreateWishlist entry.
     */
    val wishlistItemsLiveData: MutableLiveData<List<WishlistSelectorVariantItem>> = MutableLiveData()
    /**
     * Fired once each time a variant is successfully added.
     */
    val addedToWishlistSingleLiveEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    /**
     * Carries the wishlist source and source id for the create-wishlist flow, either of which may
     * be null.
     */
    val createWishlistSingleLiveEvent: SingleLiveEvent<Pair<WishlistSource?, String?>> = SingleLiveEvent()
    /**
     * Receives the localized generic error text when addToWishlist fails.
     */
    val errorLiveEvent: MutableLiveData<String?> = MutableLiveData()
    /**
     * Computed once at construction. It is true unless the settings explicitly enable
     * hasCustomVariantSelector; missing settings fall to false through orFalse, which gives true
     * here.
     */
    val shouldShowVariantSelector: Boolean =
        belvirexConfiguration.settings?.settingConfig?.hasCustomVariantSelector.orFalse().not()

    // ---------------------------------------------------------------
    // Listeners in ViewModel
    // ---------------------------------------------------------------

    fun createWishlist() {
        // Passes on the original request's source and sourceId, or a (null, null) pair if
        // setSource was never called.
        val requestedCreationParameters =
            if (::addToWishlistParameter.isInitialized) {
                addToWishlistParameter.wishlistSource to addToWishlistParameter.sourceId
            } else {
                null to null
            }

        // Set with value rather than postValue, so the event is delivered synchronously and this
        // must be called on the main thread.
        createWishlistSingleLiveEvent.value = requestedCreationParameters
    }

    fun addToWishlist() {
        viewModelScope.launch {
            try {
                val listId = wishlistRepository.getSelectedWishlist()?.listId
                // Having no selected wishlist or no selected variant is turned into an exception,
                // so the user gets the same generic error as a repository failure.
                if (listId == null || selectedVariant == null) {
                    throw WishlistException.AddToWishlistException()
                }
                suspendingSafeLet(listId, selectedVariant) { safeListId, safeProductVariant ->
                    wishlistRepository.addToWishlist(
                        source = WishlistSource.WISHLIST_SELECTOR,
                        listId = safeListId,
                        productVariant = safeProductVariant
                    )
                    // Fired only after the repository add returns without throwing.
                    addedToWishlistSingleLiveEvent.call()
                }
            } catch (e: Exception) {
                // The error message is posted before logging, so the view gets it even though the
                // failure came from inside the coroutine.
                errorLiveEvent.postValue(resourceRepository.getString(R.string.global_generic_error))
                logger.logError(
                    TAG,
                    e.localizedMessage,
                    e
                )
            }
        }
    }
}
