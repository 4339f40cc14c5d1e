/*
 * Holds the state of a product picker shown over the current screen: the product, the chosen
 * variant, option rows built from the variants' selected options, and the chosen variant's price,
 * all as LiveData for the view. setupProduct sets the product, and updateSelectedVariant sets the
 * variant and then rebuilds the options and price from the same product. A click on an option
 * value finds the variant that matches the current selection with that value swapped in, and feeds
 * it back through updateSelectedVariant. Subclasses can override the click, variant and price
 * methods to change what picking does.
 */
package co.belvirex.app.modules.quickopenproduct

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.app.utils.extensions.shopify.getAvailableSelectedOptions
import co.belvirex.app.utils.extensions.shopify.getCollectionHandles
import co.belvirex.app.utils.extensions.shopify.getCurrency
import co.belvirex.app.utils.extensions.shopify.getCurrencyCompareAtPrice
import co.belvirex.app.utils.extensions.shopify.getCurrencyPrice
import co.belvirex.app.utils.extensions.shopify.getVariantsObjects
import co.belvirex.app.utils.pokos.ProductPrice
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionValueViewItem
import co.belvirex.app.utils.pokos.viewobjects.QuickOpenProductOptionViewItem
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.promoengine.PromoEngineRepository
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import com.shopify.buy3.Storefront

/**
 * A product opened over the current screen to pick one of its variants: the product, its options (from its
 * variants' selected options), the selected variant and its price. Subclasses say what picking does.
 */
open class BaseQuickOpenProductViewModel(
    val cartRepository: CartRepositoryInterface = CartRepository,
    protected val themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.instance.repositoryComponent.themesRepository,
    open val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors,
    val checkoutRepository: CheckoutRepositoryInterface = CheckoutRepository,
    val promoEngineRepository: PromoEngineRepository = PromoEngineRepository,
) : ViewModel() {

    /**
     * onProductOptionValueClicked does nothing until setupProduct has set this.
     */
    val productLiveData = MutableLiveData<Storefront.Product>()
    /**
     * Null before any pick, or after a click whose value no variant carries.
     */
    val selectedVariantLiveData = MutableLiveData<Storefront.ProductVariant?>()
    val optionsLiveData = MutableLiveData<List<QuickOpenProductOptionViewItem>>()
    /**
     * Null only when getProductPrice is given no product.
     */
    val productPriceLiveData = MutableLiveData<ProductPrice?>()
    val updateScreenEvent = SingleLiveEvent<Unit>()

    /**
     * Set only through setCollection; subclasses can read it but not assign it.
     */
    protected var collection: BelvirexCollection? = null
        private set

    /**
     * Reads the LiveData's current value, so it reflects the last updateSelectedVariant call, or
     * null before any call.
     */
    val selectedVariant: Storefront.ProductVariant?
        get() = selectedVariantLiveData.value

    fun setCollection(collection: BelvirexCollection?) {
        this.collection = collection
    }

    fun setupProduct(product: Storefront.Product) {
        productLiveData.value = product
    }

    /**
     * The variant must be stored first because getProductPrice reads selectedVariant, not an
     * argument; setting the price before it would price the previous variant.
     */
    open fun updateSelectedVariant(product: Storefront.Product, newSelectedVariant: Storefront.ProductVariant?) {
        selectedVariantLiveData.value = newSelectedVariant
        optionsLiveData.value = buildOptions(product, newSelectedVariant)
        productPriceLiveData.value = getProductPrice(product)
    }

    open fun onProductOptionValueClicked(option: QuickOpenProductOptionViewItem, value: QuickOpenProductOptionValueViewItem) {
        val product = productLiveData.value ?: return
        // The wanted selection is the current variant's options with the clicked one replaced. For
        // example, {Size: M, Color: Red} plus Color to Blue gives {Size: M, Color: Blue}; with no
        // current variant it is just {Color: Blue}.
        val wanted = selectedVariant?.getAvailableSelectedOptions().orEmpty().associate { it.name to it.value } + (option.name to value.name)
        val variants = product.getVariantsObjects().orEmpty()
        // First looks for a variant whose every option equals the wanted one. When that
        // combination does not exist, it takes the first variant carrying the clicked value, so
        // the click still lands on that value and the other options change to fit.
        val variant = variants.firstOrNull { variant -> variant.getAvailableSelectedOptions().all { wanted[it.name] == it.value } }
            ?: variants.firstOrNull { variant -> variant.getAvailableSelectedOptions().any { it.name == option.name && it.value == value.name } }
        // Null when no variant has the clicked value, which clears the selection.
        updateSelectedVariant(product, variant)
    }

    /**
     * Unavailable values go through the same lookup, so the selected variant can be one that is
     * not for sale.
     */
    open fun onUnavailableOptionValueClicked(option: QuickOpenProductOptionViewItem, value: QuickOpenProductOptionValueViewItem) =
        onProductOptionValueClicked(option, value)

    /**
     * Prices come from selectedVariant, not from the product argument, so the variant must already
     * be set. The product's collection handles pick the promo banner config.
     */
    open fun getProductPrice(product: Storefront.Product?): ProductPrice? = product?.let {
        ProductPrice(
            product = it,
            variantPrice = selectedVariant.getCurrencyPrice(),
            variantCompareAtPrice = selectedVariant.getCurrencyCompareAtPrice(),
            currency = selectedVariant.getCurrency(),
            promoBannerConfig = promoEngineRepository.getPromoConfig(it.getCollectionHandles())
        )
    }

    /** Each option with its values; a value is available when a variant for sale has it with the other selected options. */
    private fun buildOptions(product: Storefront.Product, selected: Storefront.ProductVariant?): List<QuickOpenProductOptionViewItem> {
        val variants = product.getVariantsObjects().orEmpty()
        val selectedOptions = selected?.getAvailableSelectedOptions().orEmpty().associate { it.name to it.value }
        // Option names are kept once each, in the order they first appear across the variants.
        return variants.flatMap { it.getAvailableSelectedOptions() }.map { it.name }.distinct().map { name ->
            val values = variants.flatMap { it.getAvailableSelectedOptions() }.filter { it.name == name }.map { it.value }.distinct()
            // A value matches the variants that have it and agree with every other selected
            // option; an option the selected variant lacks matches anything. For example, with M
            // and Red selected, Color Blue matches a {M, Blue} variant; if only {L, Blue} exists,
            // Blue is not a valid variant.
            QuickOpenProductOptionViewItem(name, values.map { value ->
                val matching = variants.filter { variant ->
                    variant.getAvailableSelectedOptions().all { if (it.name == name) it.value == value else selectedOptions[it.name] in listOf(null, it.value) }
                }
                // isValidVariant means some variant has this combination. isAvailableForPurchase
                // also needs one of those variants to be for sale, and a null availableForSale
                // counts as not for sale.
                QuickOpenProductOptionValueViewItem(
                    name = value,
                    isSelected = selectedOptions[name] == value,
                    isAvailableForPurchase = matching.any { it.availableForSale == true },
                    isValidVariant = matching.isNotEmpty()
                )
            })
        }
    }
}
