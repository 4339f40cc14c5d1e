/*
 * Drives a gift-with-purchase picker that loads gift products once, marks each locked or unlocked
 * against the cart's discounted subtotal, and lets the user pick an unlocked gift and add it to
 * the cart. The store list is fetched lazily by a liveData builder and combined with the selected
 * product id to form the displayed list. A per-product map remembers each gift's chosen variant,
 * so selection, restoring from the cart and adding to cart resolve the same variant. addToCart
 * reads the current list value, so it does nothing until that list holds a selected item.
 */
package co.belvirex.app.cart.modules.giftwithpurchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.utils.pokos.GiftProductItem
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.modules.quickopenproduct.BaseQuickOpenProductViewModel
import co.belvirex.app.utils.enums.FreeGiftType
import co.belvirex.app.utils.extensions.shopify.getFirstAvailableVariant
import co.belvirex.app.utils.extensions.shopify.getFirstVariant
import co.belvirex.app.utils.extensions.shopify.getImageUrl
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.giftengine.GiftEngineRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.app.utils.usecases.cart.AddItemsToCartUseCase
import co.belvirex.commonandroid.extensions.livedata.transformWith
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.utilities.extensions.kotlin.numbers.isGreaterThan
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.shopify.buy3.Storefront
import java.math.BigDecimal
import kotlinx.coroutines.launch

class GiftWithPurchaseViewModel(
    private val giftEngineRepository: GiftEngineRepository = GiftEngineRepository(),
    internal val logger: LogHelperInterface = LogHelper,
    internal val addItemsToCartUseCase: AddItemsToCartUseCase = BelvirexBaseApplication.getInstance().appComponent.addItemsToCartUseCase,
    cartRepository: CartRepositoryInterface = CartRepository,
    shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    resourceRepository: ResourceRepositoryInterface = ResourceRepository,
    themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.getInstance().repositoryComponent.themesRepository,
    override val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors
) : BaseQuickOpenProductViewModel(
    cartRepository = cartRepository,
    themesRepository = themesRepository,
    themeV2Colors = themeV2Colors
) {
    /**
     * Holds the id string of the chosen gift, in the same form as GiftProductItem.id
     * (product.id.toString()); it stays unset until initFromCart or selectGiftProduct runs.
     */
    private val giftProductIdSelected = MutableLiveData<String>()
    /**
     * The liveData builder runs getGiftProductsFromStore only once something observes it, and it
     * emits a single list; on failure that list is empty.
     */
    private val giftProductsFromStore = liveData {
        emit(getGiftProductsFromStore())
    }

    /**
     * Keyed by product id string, so it matches GiftProductItem.id; a stored null counts as no
     * choice, because getSelectedVariant's elvis then falls back to the item's default variant.
     */
    private val productsVariantSelected = hashMapOf<String, Storefront.ProductVariant?>()

    val giftProductsLiveData = giftProductsFromStore.transformWith(
        giftProductIdSelected,
        GiftWithPurchaseViewModelGiftProductsLiveDataClosure
    )

    val minThresholdAmountLiveData = giftProductsFromStore.map(GiftWithPurchaseViewModelMinThresholdAmountLiveDataClosure)

    /**
     * Posted by getGiftProductsFromStore when loading gifts throws, alongside the empty list it
     * returns.
     */
    val errorLiveEvent = SingleLiveEvent<Unit>()
    val addedToCartLiveEvent = SingleLiveEvent<Unit>()

    val giftSelectedLiveData = giftProductIdSelected.map(GiftWithPurchaseViewModelGiftSelectedLiveDataClosure)

    /**
     * The label is resolved once at construction and is never updated afterwards.
     */
    val addToBagButtonTextLiveData: LiveData<String> = MutableLiveData(
        resourceRepository.getString(shopifyStoreRepository.addToCartRes)
    )

    /**
     * Only the first cart line with the THRESHOLD_AMOUNT gift type is returned, and the result is
     * null when the cart has none.
     */
    internal fun getGiftInCart(): CartItem? {
        return cartRepository.products.firstOrNull { cartItem ->
            cartItem.freeGiftType == FreeGiftType.THRESHOLD_AMOUNT
        }
    }

    fun initFromCart() {
        getGiftInCart()?.let { gift ->
            productsVariantSelected[gift.product.id.toString()] = gift.variant
            giftProductIdSelected.value = gift.product.id.toString()

            setupProduct(gift.product)
            updateSelectedVariant(gift.product, gift.variant)
        }
    }

    fun selectGiftProduct(item: GiftProductItem) {
        // Locked gifts, whose threshold exceeds the subtotal, are ignored, so the selection and
        // the shown product stay as they were.
        if (item.locked) return

        val product = item.product
        // The variant is resolved from the remembered map first, so switching back to a gift
        // restores the variant chosen earlier instead of the default.
        val variant = getSelectedVariant(item)

        giftProductIdSelected.value = item.id
        setupProduct(product)
        updateSelectedVariant(product, variant)
    }

    fun addToCart() {
        val item = giftProductsLiveData.value?.firstOrNull { it.selected }
        // Both the selected item and its variant must be non-null, otherwise nothing is launched.
        safeLet(item, item?.let { getSelectedVariant(it) }) { gift, variant ->
            viewModelScope.launch(block = GiftWithPurchaseViewModelAddToCartClosure1x1(this, gift, variant))
        }
    }

    override fun updateSelectedVariant(product: Storefront.Product, newSelectedVariant: Storefront.ProductVariant?) {
        // Recording the variant before delegating keeps productsVariantSelected in step with every
        // variant change made through the base class.
        productsVariantSelected[product.id.toString()] = newSelectedVariant
        super.updateSelectedVariant(product, newSelectedVariant)
    }

    private suspend fun getGiftProductsFromStore(): List<GiftProductItem> {
        return try {
            val subtotal = cartRepository.getDiscountSubtotal()
            // Any exception thrown while fetching items or thresholds is caught below, so a single
            // failing product empties the whole list.
            giftEngineRepository.getGiftItems().map { product ->
                val thresholdAmount = giftEngineRepository.getThresholdAmount(product)
                // A missing threshold becomes zero and so is never locked; with a threshold of 50
                // and a subtotal of 40, isGreaterThan makes the gift locked. The default variant
                // is the first available one, or else the first variant.
                GiftProductItem(
                    id = product.id.toString(),
                    imageUrl = product.getImageUrl(null, false) ?: "",
                    selected = false,
                    thresholdAmount = thresholdAmount.orZero(),
                    locked = thresholdAmount.orZero().isGreaterThan(subtotal),
                    description = product.title ?: "",
                    product = product,
                    variant = product.getFirstAvailableVariant() ?: product.getFirstVariant()
                )
            }
        } catch (e: Exception) {
            logger.logError(TAG, e.localizedMessage, e)
            errorLiveEvent.postCall()
            listOf()
        }
    }

    /**
     * Returns the remembered variant for this product, or the item's default when none is stored.
     */
    private fun getSelectedVariant(item: GiftProductItem) = productsVariantSelected[item.id] ?: item.variant

}
