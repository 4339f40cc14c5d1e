/*
 * Runs the product page screen. onCreate builds the layout, wires the static header, the variant
 * spinner and the bottom add-to-cart section to ProductDetailsViewModel, and subscribes to its
 * state and one-off events. productObserver and variantObserver draw the product and the selected
 * variant separately. Every new block list goes both to PDPBlocksAdapter and to updateHeader,
 * which hides each header part that a configured block already draws. Taps from the blocks arrive
 * through PDPStateListener; each is either forwarded to the view model or handled here, with
 * custom-block cart and discount changes run as lifecycle-bound coroutines. The product is fetched
 * only when onCreate gets no saved state.
 */
package co.belvirex.app.productdetails.modules.details

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.models.Review
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ActivityProductDetailsBinding
import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productdetails.utils.enums.ProductAvailabilityType
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPAction
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.wishlists.showRemoveFromWishlistsDialog
import co.belvirex.app.wishlists.wishlistSelectorVariantDialog.WishlistSelectorVariantDialog
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.datamodel.helpers.RawIdHelper
import com.belvirex.tracker.events.CartViewSource
import co.belvirex.app.productdetails.utils.viewHolders.blocks.PDPBlocksAdapter
import co.belvirex.app.utils.extensions.setProductPrice
import co.belvirex.app.utils.extensions.shopify.formattedTitle
import co.belvirex.app.utils.extensions.shopify.getCurrency
import co.belvirex.app.utils.extensions.shopify.getCurrencyCompareAtPrice
import co.belvirex.app.utils.extensions.shopify.getCurrencyPrice
import co.belvirex.app.utils.extensions.shopify.image
import co.belvirex.app.utils.extensions.shopify.variantsObjects
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commonui.helpers.WebChromeClientHelper
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.activity.showSuccessSnackbar
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.commondomain.commerce.BelvirexCollection
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartAddSource
import com.belvirex.tracker.events.CartUpdateSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.shopify.buy3.Storefront
import kotlinx.coroutines.launch

/**
 * The product page. Extras (ProductDetailsNavigator): "product_id" (raw id or gid), "product_handle", "variant_id"
 * (raw id of the variant to select), "source" (ProductViewSource), "collection" / "collection_id".
 * Below the product, the settings' PDP blocks; the header (image, title and price, variant spinner, description button)
 * and the bottom add-to-cart section give way to the blocks that do their parts. A finished countdown reloads the product.
 */
class ProductDetailsActivity : BaseToolbarActivity(), PDPStateListener {
    private lateinit var binding: ActivityProductDetailsBinding
    /**
     * The lazy delegate defers createViewModel until onCreate first touches the view model.
     */
    private val viewModel: ProductDetailsViewModel by lazy { createViewModel(this) }
    /**
     * Registered during construction, since activity-result launchers must be registered before
     * the activity is started. A RESULT_OK sign-in becomes PDPAction.UserLoggedIn, which redraws
     * the wishlist heart.
     */
    private val logInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.onStateChanged(PDPAction.UserLoggedIn)
    }
    // Files the custom block's page asks for are picked through the system's chooser
    private val webChromeClientListener = WebChromeClientHelper(BuildConfigUtil().packageId, this, this)
    /**
     * Lazy so that the view model is created first, since the adapter takes its custom block web
     * view cache along with the file chooser helper.
     */
    private val blocksAdapter by lazy { PDPBlocksAdapter(this, this, viewModel.customBlockCache.webViewCache, webChromeClientListener) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(binding.toolbar)
        binding.toolbar.updateBackgroundColor()
        binding.toolbar.updateToolbarItemsColor()
        binding.root.setBackgroundColor(themeV2Colors.pageColor(this))
        // The button calls the view model directly; checkoutWithShopPay makes the same call before
        // opening the cart.
        binding.addToCartSection.productDetailAddToCartButton.setOnClickListener { viewModel.addToCart() }
        binding.addToCartSection.notifyWhenAvailableButton.setText(R.string.product_details_notify_when_available)
        binding.addToCartSection.notifyWhenAvailableButton.setOnClickListener { notifyWhenAvailable() }
        binding.addToCartSection.shopPayText.setText(R.string.product_details_shop_pay)
        binding.addToCartSection.productDetailShopPayButton.setOnClickListener { checkoutWithShopPay() }
        binding.descriptionButton.setOnClickListener { openDescription() }
        // Spinner positions are indexes into variantsObjects, the list that productObserver gives
        // the adapter. selectVariant ignores the already selected variant, so variantObserver's
        // own setSelection doesn't start another round.
        binding.variantSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = viewModel.selectVariant(position)
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        binding.blocksRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.blocksRecyclerView.adapter = blocksAdapter
        setupObserver(viewModel.productLiveData to ::productObserver)
        // updateHeader runs on both the product and the block list, because what it hides depends
        // on each and they can arrive in either order.
        setupObserver(viewModel.blocksLiveData to { items: List<PDPBlockViewItem> -> blocksAdapter.items = items; updateHeader() })
        // Payloads go to the adapter rather than through blocksLiveData, so a variant change or a
        // heart update doesn't replace the list.
        setupObserver(viewModel.payloadLiveEvent to { payload: PDPPayload -> blocksAdapter.onPayload(payload) })
        // Shown when a favorite is tapped without a valid session; the result of the sign-in
        // action comes back through logInLauncher.
        setupObserver(viewModel.noSessionLiveEvent to { message: String ->
            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
                .setAction(R.string.common_sign_in) { logInLauncher.launch(UserAuthenticationNavigator.getIntent(packageName)) }
                .show()
        })
        // The tag is what lets the fragment callback further down recognise this dialog when it
        // closes.
        setupObserver(viewModel.showAddToWishlistDialogLiveEvent to { parameter: AddToWishlistParameter ->
            WishlistSelectorVariantDialog.newInstance(parameter).show(supportFragmentManager, WISHLIST_SELECTOR)
        })
        // The dialog lists only the wishlists that hold the product. Each chosen list is removed
        // separately, and each removal refreshes the heart when it is done.
        setupObserver(viewModel.showRemoveFromWishlistsLiveEvent to { parameter: RemoveFromWishlistParameter ->
            showRemoveFromWishlistsDialog(this, WishlistRepository.getWishlistsForProduct(RawIdHelper.rawId(parameter.product))) { chosen ->
                chosen.forEach { viewModel.removeFromWishlist(parameter.product, it.listId) }
            }
        })
        setupObserver(viewModel.updateWishlistErrorLiveEvent to { message: String -> Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show() })
        setupObserver(viewModel.notifyWhenAvailableLiveEvent to { _: Unit ->
            Snackbar.make(binding.root, R.string.product_details_notified_when_available, Snackbar.LENGTH_LONG).show()
        })
        // the wishlist picker closed: the heart shows whether the product went into a list
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Registered non-recursively, so only fragments of supportFragmentManager itself are
            // seen; the tag check leaves the wishlist picker as the only one that counts.
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f.tag == WISHLIST_SELECTOR) viewModel.refreshFavorite()
            }
        }, false)
        setupObserver(viewModel.selectedVariantLiveData to ::variantObserver)
        // The Boolean isn't read; any emitted value means an add finished without error.
        setupObserver(viewModel.addedToCartLiveData to { Toast.makeText(this, R.string.product_details_added_to_cart, Toast.LENGTH_SHORT).show() })
        setupObserver(viewModel.reviewPostFailedEvent to { Snackbar.make(binding.root, R.string.product_details_review_post_failed, Snackbar.LENGTH_LONG).show() })
        // A null message, from an exception without one, shows nothing.
        setupObserver(viewModel.errorLiveData to { message -> message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() } })
        // addToCart raises this instead of adding when shouldLaunchGatedLoginDialog is set, so
        // nothing reaches the cart for that tap.
        setupObserver(viewModel.showGatedLoginDialogLiveEvent to { product: ProductAnalyticsModel ->
            viewModel.showGatedLoginDialogUseCase(this, AccountCreateSource.cart_sign_in, product, viewModel.gatedLoginRepository, null)
        })
        // post waits for the first layout pass, since binding.root.height is still 0 during
        // onCreate.
        binding.root.post { viewModel.customBlockCache.setDeviceHeight(binding.root.height.toFloat()) }
        // After recreation from saved state, the load is skipped and the page shows what the view
        // model still holds.
        if (savedInstanceState == null) loadProduct()
    }

    /**
     * load then finds an existing product, so the view isn't logged again, and the rebuilt blocks
     * drop the countdown once its date has passed.
     */
    override fun onCountdownTimerFinished() = loadProduct()

    override fun openProductFromId(productId: String, variantId: String?, source: ProductViewSource, newActivity: Boolean) {
        ProductDetailsNavigator.openProductDetails(this, source, productRawId = productId, productVariantId = variantId)
        // Finishing here means that pressing back from the opened product skips this page.
        if (!newActivity) finish()
    }

    override fun onStateChanged(action: PDPAction) = viewModel.onStateChanged(action)

    override fun addToCart() = viewModel.addToCart()

    override fun notifyWhenAvailable() = viewModel.notifyWhenAvailable()

    /** Shop Pay pays for a cart: the variant goes into it and the cart, whose Shop Pay button checks out, opens. */
    override fun checkoutWithShopPay() {
        viewModel.addToCart()
        // When the gated log-in is due, addToCart only raised its dialog, so the cart isn't
        // opened.
        if (!viewModel.gatedLoginRepository.shouldLaunchGatedLoginDialog) CartNavigator.openCartFromSource(this, CartViewSource.automatic)
    }

    /**
     * A null chooser title leaves the system's default heading.
     */
    override fun share(message: String) =
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message), null))

    /**
     * The "url" and "title" keys must match what the addressed web screen reads.
     */
    override fun openWebPage(title: String?, url: String) =
        startActivity(AddressableActivities.WEBVIEW_ACTIVITY.getIntentFor(packageName).putExtra("url", url).putExtra("title", title))

    override fun openDescription(title: String?, description: String) = startActivity(
        AddressableActivities.PRODUCT_DESCRIPTION_ACTIVITY.getIntentFor(packageName).putExtra("title", title).putExtra("description", description)
    )

    override fun openUGC(productRawId: String?) =
        startActivity(AddressableActivities.UGC_ACTIVITY.getIntentFor(packageName).putExtra("product_id", productRawId))

    /**
     * The success Toast follows the use case only when it returned normally; a thrown exception
     * goes to customBlockAction's handler instead.
     */
    override fun addToCartFromCustomBlock(cartItems: List<CustomBlockCartItem>, source: CartAddSource) = customBlockAction {
        BelvirexBaseApplication.instance.appComponent.addToCartFromCustomBlockUseCase(cartItems, source)
        Toast.makeText(this, R.string.product_details_added_to_cart, Toast.LENGTH_SHORT).show()
    }

    override fun removeCartItemsFromCustomBlock(cartItems: List<CustomBlockCartItem>, source: CartUpdateSource) = customBlockAction {
        BelvirexBaseApplication.instance.appComponent.removeCustomBlockCartItemsUseCase(cartItems, source)
    }

    /**
     * Both types appear as snackbars themed with themeV2Colors rather than as Toasts; for the
     * error style, the message is wrapped in a BelvirexError.
     */
    override fun showToast(message: String, messageType: ToastType) {
        when (messageType) {
            ToastType.SUCCESS -> showSuccessSnackbar(message, themeV2Colors)
            ToastType.ERROR -> showErrorSnackbar(BelvirexError(message), themeV2Colors)
        }
    }

    override fun openProductsListActivity(source: CollectionViewSource, collectionId: String) {
        // Only the text after the last slash is passed as the raw id, so ".../Collection/123"
        // becomes "123" and a plain "123" stays as it is.
        ProductsListNavigator().openProductsListActivity(this, source, collectionRawId = collectionId.substringAfterLast('/'))
    }

    override fun applyDiscount(discountCode: String) = customBlockAction { CheckoutRepository.applyDiscount(listOf(discountCode)) }

    override fun removeDiscounts() = customBlockAction {
        // Only discounts that have a code can be removed by code. Removals run one after another,
        // so an exception stops the rest and shows as a Toast.
        CheckoutRepository.getAppliedDiscounts().mapNotNull { it.code }.forEach { CheckoutRepository.removeDiscount(it) }
    }

    /**
     * A one-pixel strip at the block's top edge is requested, so the scrolling parents move just
     * enough to show that edge.
     */
    override fun scrollToTop(position: Int) = scrollToBlock(position) { Rect(0, 0, it.width, 1) }

    /**
     * The strip is the last pixel row: for a view 400 high, it is Rect(0, 399, width, 400).
     */
    override fun scrollToBottom(position: Int) = scrollToBlock(position) { Rect(0, it.height - 1, it.width, it.height) }

    /** Runs a custom block's cart or discount change; a failure is told as the page's errors are. */
    private fun customBlockAction(action: suspend () -> Unit) {
        // Tied to lifecycleScope, so the work stops with the activity.
        lifecycleScope.launch {
            try {
                action()
            } catch (e: Exception) {
                // An exception without a message is caught but shows nothing.
                e.message?.let { Toast.makeText(this@ProductDetailsActivity, it, Toast.LENGTH_SHORT).show() }
            }
        }
    }

    /** Brings the part of the block at [position] that [rect] gives into the page's scrolled view. */
    private fun scrollToBlock(position: Int, rect: (View) -> Rect) {
        // findViewByPosition returns only views that are laid out now, so a block far off screen
        // is left alone and nothing scrolls.
        binding.blocksRecyclerView.layoutManager?.findViewByPosition(position)?.let { it.requestRectangleOnScreen(rect(it), false) }
    }

    override fun onPostReview(review: Review) = viewModel.postReview(review)

    override fun openProductFromHandle(productHandle: String, source: ProductViewSource) =
        ProductDetailsNavigator.openProductDetails(this, source, productHandle = productHandle)

    /**
     * The untyped getSerializableExtra and getParcelableExtra overloads are deprecated. The safe
     * casts turn an extra of another type into null.
     */
    @Suppress("DEPRECATION")
    private fun loadProduct() {
        viewModel.load(
            intent.getStringExtra("product_id"),
            intent.getStringExtra("product_handle"),
            intent.getStringExtra("variant_id"),
            intent.getSerializableExtra("source") as? ProductViewSource,
            intent.getParcelableExtra("collection") as? BelvirexCollection,
            intent.getStringExtra("collection_id"),
        )
    }

    /**
     * Also called with null when a load found no product: the title is cleared and the spinner
     * gets an empty list.
     */
    internal fun productObserver(product: Storefront.Product?) {
        binding.titleTextView.text = product?.formattedTitle
        binding.titleTextView.setTextColor(themeV2Colors.primaryTextColor(this))
        Glide.with(this).load(product?.image).into(binding.productImageView)
        val variants = product?.variantsObjects.orEmpty()
        binding.variantSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, variants.map { it.title })
        updateHeader()
    }

    /** The header's parts and the bottom add-to-cart section show unless a block of the settings does their part. */
    private fun updateHeader() {
        val product = viewModel.productLiveData.value
        // Block types are compared by their int value, matching PDPViewType.value against each
        // item's viewType.
        val shown = blocksAdapter.items.map { it.viewType }.toSet()
        fun shows(vararg types: PDPViewType) = types.any { it.value in shown }
        binding.productImageView.setVisible(!shows(PDPViewType.GALLERY))
        binding.titleTextView.setVisible(!shows(PDPViewType.PRODUCT_INFO))
        binding.priceTextView.setVisible(!shows(PDPViewType.PRODUCT_INFO))
        // The spinner appears only with two or more variants and no variant block. Three variants
        // plus a dropdown block hide it, and a single variant always does.
        binding.variantSpinner.setVisible(product?.variantsObjects.orEmpty().size > 1 && !shows(PDPViewType.VARIANT_INLINE, PDPViewType.VARIANT_DROPDOWN))
        // Hidden for a blank description as well as when a description block is shown.
        binding.descriptionButton.setVisible(!product?.description.isNullOrBlank() && !shows(PDPViewType.PRODUCT_DESCRIPTION))
        binding.addToCartSection.root.setVisible(!shows(PDPViewType.PAYMENT))
    }

    internal fun variantObserver(variant: Storefront.ProductVariant?) {
        val product = viewModel.productLiveData.value
        // indexOfFirst gives -1 for a null variant or one not in the list, which takeIf drops so
        // the spinner stays put. The false argument turns animation off.
        product?.variantsObjects?.indexOfFirst { it == variant }?.takeIf { it >= 0 }?.let { binding.variantSpinner.setSelection(it, false) }
        if (product != null && variant != null) {
            binding.priceTextView.setProductPrice(product, variant.getCurrencyPrice(), variant.getCurrencyCompareAtPrice(), currencyCode = variant.getCurrency())
        } else {
            // With no product or no variant, the price is cleared rather than left from before.
            binding.priceTextView.text = null
        }
        binding.priceTextView.setTextColor(themeV2Colors.secondaryTextColor(this))
        val availability = viewModel.availability(variant)
        // Only AVAILABLE shows the button. The sold-out label shows for both other states, and
        // with NOTIFY_WHEN_AVAILABLE the notify button appears beside it.
        binding.addToCartSection.productDetailAddToCartButton.setVisible(availability == ProductAvailabilityType.AVAILABLE)
        binding.addToCartSection.productDetailSoldOut.setVisible(availability != ProductAvailabilityType.AVAILABLE)
        binding.addToCartSection.notifyWhenAvailableButton.setVisible(availability == ProductAvailabilityType.NOTIFY_WHEN_AVAILABLE)
        binding.addToCartSection.productDetailShopPayButton.setVisible(viewModel.isShopPayEnabled)
    }

    private fun openDescription() {
        // Does nothing until a product has loaded.
        val product = viewModel.productLiveData.value ?: return
        openDescription(product.formattedTitle, product.description)
    }

    private companion object {
        /**
         * Shared by the dialog's show call and the fragment callback's check.
         */
        const val WISHLIST_SELECTOR = "wishlist_selector"
    }
}
