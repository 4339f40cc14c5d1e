/*
 * Fragment that shows the cart and drives checkout from it. onViewCreated builds the list adapter
 * and click handlers, registers an observer on each of CartViewModel's LiveData and events, and
 * then calls setup. From then on the view model posts state, the observers write it to views,
 * toasts and dialogs, and taps go back to view model methods. Sign-in and store locator screens
 * answer through result launchers registered when the fragment is constructed. The binding exists
 * only between onCreateView and onDestroyView, observers follow the view's lifecycle, and
 * onDestroy closes the cart session only when the activity itself finishes.
 */
package co.belvirex.app.cart.modules.cart

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.FragmentCartBinding
import co.belvirex.app.cart.modules.dialogs.LearnMoreDialogFragment
import co.belvirex.app.cart.modules.giftwithpurchase.GiftWithPurchaseDialogFragment
import co.belvirex.app.cart.modules.quickupdatecartitem.QuickUpdateCartItemDialogFragment
import co.belvirex.app.cart.utils.adapters.CartViewItemsAdapter
import co.belvirex.app.cart.utils.adapters.CartViewItemsAdapterListener
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.wishlists.showRemoveFromWishlistsDialog
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.sealeds.CheckoutLoadingState
import co.belvirex.app.utils.sealeds.CheckoutNavigation
import co.belvirex.commondomain.customblock.ScrollEvent
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.enums.payment.PaymentType
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonandroid.helpers.DimensionHelper
import co.belvirex.app.wishlists.wishlistSelectorVariantDialog.WishlistSelectorVariantDialog
import co.belvirex.commondomain.pokos.AddToWishlistParameter
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commonui.enums.AddressableActivities
import co.belvirex.commonui.enums.ShippingSelection
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.helpers.ViewHolderImpressionMonitor
import co.belvirex.commonui.helpers.WebChromeClientHelper
import co.belvirex.commonui.adapters.CardImagesAdapter
import co.belvirex.commonui.databinding.DialogCheckoutQueueBinding
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.commonui.pokos.CartCustomBlock
import com.belvirex.tracker.events.AccountCreateSource
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.CustomBlockInteractionType
import com.belvirex.tracker.events.CustomBlockLocation
import com.belvirex.tracker.events.ProductViewSource
import com.belvirex.tracker.events.StaticPosition
import co.belvirex.utilities.extensions.kotlin.generics.safeLet
import co.belvirex.app.BelvirexBaseApplication
import com.bumptech.glide.Glide
import com.shopify.buy3.Storefront
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/** The cart: its items, totals, discounts and gift cards, and the way to checkout. Hosted by [CartActivity]. */
class CartFragment : Fragment(), CartViewItemsAdapterListener {

    /**
     * Created on first use, which is onViewCreated building the adapter.
     */
    val viewModel: CartViewModel by lazy(CartFragmentViewModelClosure2(this))
    /**
     * Set in onViewCreated before registerObservers, so observers such as onProductsChange can use
     * it as soon as they run.
     */
    lateinit var adapter: CartViewItemsAdapter
    val themeV2Colors: ThemeV2Colors get() = viewModel.themeV2Colors
    var inputDialogBinding: ViewBinding? = null
    /**
     * One tag shared by the quick update, gift with purchase and learn more dialogs in
     * childFragmentManager.
     */
    val dialogFragmentTag = "cart_dialog"

    private var _binding: FragmentCartBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private val viewHolderImpressionMonitor = ViewHolderImpressionMonitor()
    private var queueDialog: AlertDialog? = null
    /**
     * Which kind of swipe buttons is attached to the current list, or null when none is. It is
     * cleared in onDestroyView so a new view gets its own.
     */
    private var swipeButtonsShown: Boolean? = null
    /**
     * Set in onAttach, before onViewCreated hands it to the adapter and the header block.
     */
    private lateinit var webChromeClientListener: WebChromeClientListener

    /**
     * A buffer of one lets the non-suspending tryEmit in the launcher callback hand a result to a
     * waiting collector. With no collector at that moment the result is dropped, since nothing is
     * replayed.
     */
    private val authenticationResults = MutableSharedFlow<ActivityResult>(extraBufferCapacity = 1)
    /**
     * Result launchers must be registered before the fragment is created, so this is a field
     * initializer.
     */
    private val authenticationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { authenticationResults.tryEmit(it) }

    // The pickup store chosen in the store locator (StoreLocatorRepository): the checkout goes on with it
    private val storeLocatorLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A cancelled or failed return leaves checkout where it was.
        if (it.resultCode == android.app.Activity.RESULT_OK) viewModel.performCheckout()
    }

    /**
     * Go shopping closes the host activity, so the user lands back on the screen that opened the
     * cart.
     */
    override val onGoShoppingButton: () -> Unit = { activity?.finish() }

    override fun onAttach(context: Context) {
        // Files a block's page asks for are picked through the system's chooser
        webChromeClientListener = WebChromeClientHelper(BuildConfigUtil().packageId, requireActivity(), this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment manager adds the view itself, so it is inflated unattached.
        _binding = FragmentCartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter shares the view model's block web view cache, which onDestroy clears only
        // when the activity finishes.
        adapter = CartViewItemsAdapter(
            glideManager = Glide.with(this),
            listener = this,
            customBlockWebViewCache = viewModel.cartCustomBlocksWebviewCache,
            webChromeClientListener = webChromeClientListener,
            viewHolderImpressionMonitor = viewHolderImpressionMonitor,
            viewModel = viewModel
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.checkoutButton.setOnClickListener { viewModel.checkout() }
        binding.shopPay.setOnClickListener { viewModel.checkoutWithShopPay() }
        binding.discountCode.setOnClickListener { viewModel.onDiscountCodeClicked() }
        // The handler is built on each tap, so it reads the theme options current at that moment.
        binding.giftCardCode.setOnClickListener { CartFragmentShowGiftCardButtonObserverClosure(BelvirexConfiguration.themeOptions, this).invoke() }
        binding.giftWithPurchaseBanner.setOnClickListener { viewModel.onGiftWithPurchaseBannerClicked() }
        binding.addItemsFromFavLayout.setOnClickListener {
            // The favourites screen is opened through its addressable intent for this app's
            // package.
            startActivity(AddressableActivities.ADD_FAVORITE_TO_CART_ACTIVITY.getIntentFor(requireContext().packageName))
        }
        // The blocks' device.height is the list's height in dp
        binding.recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            viewModel.setCustomBlockDeviceHeight(DimensionHelper.convertPixelToDp(binding.recyclerView.height.toFloat(), requireContext()))
        }
        // Observers are in place before setup runs, so they are there for the values setup posts.
        registerObservers()
        viewModel.setup()
    }

    override fun onResume() {
        super.onResume()
        viewHolderImpressionMonitor.onResume()
        // Both are refreshed on every resume, so changes made on another screen, such as
        // favourites added, show on return.
        viewModel.updateCheckout()
        viewModel.updateFavorites()
    }

    override fun onPause() {
        viewHolderImpressionMonitor.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // A queue dialog still on screen is closed with the view, so it does not stay up with no
        // view behind it.
        queueDialog?.dismiss()
        swipeButtonsShown = null
        _binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Only a real close ends the cart session and drops the block web views. After a
        // configuration change the activity is not finishing, so both are kept.
        if (activity?.isFinishing == true) {
            viewModel.cartClosed()
            viewModel.clearCustomBlocksCache()
        }
        super.onDestroy()
    }

    /**
     * Observing with viewLifecycleOwner stops each observer with the view, so a recreated view
     * never gets duplicates.
     */
    private fun <T> LiveData<T>.on(observer: (T) -> Unit) = observe(viewLifecycleOwner) { observer(it) }

    /**
     * Each LiveData or event is observed through a handler object built from this fragment; the
     * exceptions are marked below.
     */
    private fun registerObservers() = with(viewModel) {
        productsLiveData.on(CartFragmentRegisterObserversClosure1x1(this@CartFragment))
        checkoutLayoutVisibilityLiveData.on(CartFragmentRegisterObserversClosure1x2(this@CartFragment))
        discountLayoutVisibilityLiveData.on(CartFragmentRegisterObserversClosure1x3(this@CartFragment))
        paymentDueLiveData.on(CartFragmentRegisterObserversClosure1x4(this@CartFragment))
        itemsCountLiveData.on(CartFragmentRegisterObserversClosure1x5(this@CartFragment))
        loadingLiveData.on(CartFragmentRegisterObserversClosure1x6(this@CartFragment))
        discountCodesLiveData.on(CartFragmentRegisterObserversClosure1x7(this@CartFragment))
        giftCardMessageLiveData.on(CartFragmentRegisterObserversClosure1x8(this@CartFragment))
        subtotalLiveData.on(CartFragmentRegisterObserversClosure1x9(this@CartFragment))
        discountErrorLiveData.on(CartFragmentRegisterObserversClosure1x10(this@CartFragment))
        freeGiftRemovedMessageLiveData.on(CartFragmentRegisterObserversClosure1x11(this@CartFragment))
        giftCardErrorLiveData.on(CartFragmentRegisterObserversClosure1x12(this@CartFragment))
        showQueueDialogInfoLiveData.on(CartFragmentRegisterObserversClosure1x13(this@CartFragment))
        hasDiscountLiveData.on(CartFragmentRegisterObserversClosure1x14(this@CartFragment))
        showQuickUpdateLiveEvent.on(CartFragmentRegisterObserversClosure1x15(this@CartFragment))
        checkoutCreationErrorLiveData.on(CartFragmentRegisterObserversClosure1x16(this@CartFragment))
        // The throttle LiveData may be absent, and then nothing is observed. Its handler is built
        // from this, which inside with(viewModel) is the view model, not the fragment.
        isCheckoutBeingThrottledLiveData?.on(CartFragmentRegisterObserversClosure1x17x1(this))
        showSwipeButtonLiveEvent.on(CartFragmentRegisterObserversClosure1x18(this@CartFragment))
        showAddItemsFromFavLiveEvent.on(CartFragmentRegisterObserversClosure1x19(this@CartFragment))
        favItemsQuantityLiveEvent.on(CartFragmentRegisterObserversClosure1x20(this@CartFragment))
        refreshProductAtIndexLiveEvent.on(CartFragmentRegisterObserversClosure1x21(this@CartFragment))
        showDiscountCodeDialogLiveEvent.on(CartFragmentRegisterObserversClosure1x22(this@CartFragment))
        checkoutUpdateErrorLiveData.on(CartFragmentRegisterObserversClosure1x23(this@CartFragment))
        checkoutLoadingStateLiveData.on(CartFragmentRegisterObserversClosure1x24(this@CartFragment))
        checkoutWarningMessageLiveData.on(CartFragmentRegisterObserversClosure1x25(this@CartFragment))
        showGiftWithPurchaseBannerLiveData.on(CartFragmentRegisterObserversClosure1x26(this@CartFragment))
        showGiftWithPurchaseDialogLiveData.on(CartFragmentRegisterObserversClosure1x27(this@CartFragment))
        val onOpened = CartFragmentRegisterObserversClosure1x28(this@CartFragment)
        // onOpened runs on every ON_START of the view, not just once, so it repeats each time the
        // cart comes back to the foreground.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_START) onOpened() })
        showShopPayButtonLiveData.on(CartFragmentRegisterObserversClosure1x29(this@CartFragment))
        showDiscountButtonLiveData.on(CartFragmentRegisterObserversClosure1x30(this@CartFragment))
        showGiftCardButtonLiveData.on(CartFragmentRegisterObserversClosure1x31(this@CartFragment))
        showWishlistAddSelectorDialogLiveData.on(CartFragmentRegisterObserversClosure1x32(this@CartFragment))
        showWishlistRemoveSelectorDialogLiveData.on(CartFragmentRegisterObserversClosure1x33(this@CartFragment))
        routeProtectionQuoteLiveDataFailure.on(CartFragmentRegisterObserversClosure1x34(this@CartFragment))
        checkoutChangeListener.on(CartFragmentRegisterObserversClosure1x35(this@CartFragment))
        shouldShowMyRewardsButton.on(CartFragmentRegisterObserversClosure1x36(this@CartFragment))
        rewardsBalanceLiveData.on(CartFragmentRegisterObserversClosure1x37(this@CartFragment))
        showLoyaltyDotHighlightLiveData.on(CartFragmentRegisterObserversClosure1x38(this@CartFragment))
        startLoginLiveEvent.on(CartFragmentRegisterObserversClosure1x39(this@CartFragment))
        showPaymentOptionsLiveEvent.on(CartFragmentRegisterObserversClosure1x40(this@CartFragment))
        startCheckoutLiveEvent.on(CartFragmentRegisterObserversClosure1x41(this@CartFragment))
        val onShippingOptions = CartFragmentRegisterObserversClosure1x42(this@CartFragment)
        // Only the arrival of the event matters; its value is ignored.
        showShippingOptionsLiveEvent.on { onShippingOptions() }
        val onStoreLocator = CartFragmentRegisterObserversClosure1x43(this@CartFragment)
        // The store locator event's value is ignored in the same way.
        showStoreLocatorLiveEvent.on { onStoreLocator() }
        toolbarTextLiveData.on(CartFragmentRegisterObserversClosure1x44(this@CartFragment))
        showCartCustomHeaderLiveData.on(CartFragmentRegisterObserversClosure1x45(this@CartFragment))
        showCartCustomTrailingProductItemLiveData.on(CartFragmentRegisterObserversClosure1x46(this@CartFragment))
        hideCartImageBannerLiveData.on(CartFragmentRegisterObserversClosure1x47(this@CartFragment))
        showCustomBlockProductLiveEvent.on(CartFragmentRegisterObserversClosure1x48(this@CartFragment))
        showToastLiveEvent.on(CartFragmentRegisterObserversClosure1x49(this@CartFragment))
        scrollLiveEvent.on(CartFragmentRegisterObserversClosure1x50(this@CartFragment))
    }

    private fun toast(message: String?) {
        // Null or blank messages show nothing, so observers can pass through whatever text they
        // got.
        if (!message.isNullOrBlank()) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    // region observers
    fun onProductsChange(items: List<CartViewItem>) {
        adapter.cartViewItems = items
        // A full refresh, after which button visibility is recomputed for the new items.
        adapter.notifyDataSetChangedInAdapter()
        viewModel.manageButtonsVisibility()
    }

    fun checkoutLayoutVisibility(visible: Boolean) {
        binding.checkoutLayout.isVisible = visible
        binding.actionsLayout.isVisible = visible
    }

    fun discountLayoutVisibility(visible: Boolean) {
        binding.discountLayout.isVisible = visible
    }

    fun paymentDueObserver(paymentDue: String) {
        binding.paymentDue.text = paymentDue
    }

    fun onItemCountChange(count: Int) {
        // The plural form is picked by count, and count is also the format argument: for example,
        // 1 picks the singular form and shows 1.
        binding.itemsCount.text = resources.getQuantityString(R.plurals.cart_items_count, count, count)
    }

    fun progressObserver(loading: Boolean) {
        binding.progressIndicator.isVisible = loading
    }

    fun discountCodesObserver(codes: List<String>) {
        // Codes are joined with a comma and a space, so SAVE10 and FREESHIP show as SAVE10,
        // FREESHIP. An empty list shows the default label.
        binding.discountCode.text = codes.joinToString().ifEmpty { getString(R.string.cart_discount_code) }
    }

    fun giftCardMessageObserver(message: String?) {
        // A null or blank message falls back to the gift card label.
        binding.giftCardCode.text = message?.takeIf { it.isNotBlank() } ?: getString(R.string.cart_gift_card)
    }

    fun subtotalObserver(subtotal: BigDecimal) {
        binding.subtotal.text = viewModel.getSubtotalAsCurrency(subtotal)
    }

    fun discountErrorObserver(message: String) = toast(message)

    fun freeGiftRemovedMessageObserver(message: String) = toast(message)

    fun giftCardErrorObserver(message: String) = toast(message)

    fun showQueueDialogInfoObserver(info: Pair<Boolean, List<String>>) {
        // The current dialog is always closed first, so at most one is up. A false first value
        // only closes it.
        queueDialog?.dismiss()
        queueDialog = if (info.first) {
            // The items of the cart in line, by their images
            val binding = DialogCheckoutQueueBinding.inflate(layoutInflater)
            binding.titleTextView.setText(R.string.cart_checkout_queue)
            binding.cartProductsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.cartProductsRecyclerView.adapter = CardImagesAdapter(info.second)
            // The dialog is not cancelable: only the close icon dismisses it, and that also
            // cancels the throttle.
            AlertDialog.Builder(requireContext()).setView(binding.root).setCancelable(false).show().also { dialog ->
                binding.closeDialogImageView.setOnClickListener {
                    viewModel.cancelThrottle()
                    dialog.dismiss()
                }
            }
        } else null
    }

    fun hasDiscountObserver(hasDiscount: Boolean?) {
        // Null counts as no discount; the selected state is what marks the button.
        binding.discountCode.isSelected = hasDiscount == true
    }

    fun showQuickUpdate(cartItem: CartItem) {
        // Shown in the child manager so the dialog belongs to this fragment.
        QuickUpdateCartItemDialogFragment.newInstance(cartItem).show(childFragmentManager, dialogFragmentTag)
    }

    fun checkoutCreationErrorObserver(messageRes: Int) = toast(getString(messageRes))

    fun showSwipeButtonObserver(showFavoriteSwipeButton: Boolean) {
        // The swipe helper attaches itself to the list: once for each kind of buttons
        if (swipeButtonsShown == showFavoriteSwipeButton) return
        swipeButtonsShown = showFavoriteSwipeButton
        // For example, a first true attaches buttons, a second true returns early, and a later
        // false attaches the other kind. The last argument is 80 dp in pixels, for example 220 at
        // a density of 2.75.
        CartFragmentShowSwipeButtonObserverClosure(
            this, showFavoriteSwipeButton, activity, binding.recyclerView, resources.displayMetrics.density * 80
        )
    }

    fun showAddItemsFromFavObserver(show: Boolean) {
        binding.addItemsFromFavLayout.isVisible = show
        binding.addItemsFromFavLayoutDivider.isVisible = show
    }

    fun favItemsQuantityObserver(quantity: Int) {
        binding.favoritesNumberTextView.text = quantity.toString()
    }

    fun refreshProductAtIndexObserver(index: Int) {
        // Redraws one row instead of the whole list.
        adapter.notifyItemChangedInAdapter(index)
    }

    /** The codes applied (a tap removes one), and another code to add; with none yet, the code to add. */
    fun showDiscountCodeDialogObserver(codes: List<String>) {
        if (codes.isEmpty()) {
            showAddDiscountCodeDialog()
        } else {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.cart_discount_code)
                .setItems(codes.toTypedArray()) { _, which -> viewModel.removeInlineSelectorDiscount(codes[which]) }
                .setPositiveButton(R.string.cart_add_discount_code) { _, _ -> showAddDiscountCodeDialog() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    private fun showAddDiscountCodeDialog() {
        // A plain text field, created anew each time the dialog opens.
        val input = android.widget.EditText(requireContext())
        // The text is trimmed, and an empty result applies nothing, so " SAVE10 " applies SAVE10.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.cart_discount_code)
            .setView(input)
            .setPositiveButton(R.string.action_apply) { _, _ -> input.text.toString().trim().takeIf { it.isNotEmpty() }?.let(viewModel::applyDiscount) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * The exception builds its own message from the app's resources.
     */
    fun checkoutUpdateErrorObserver(exception: UserException) = toast(exception.errorMessage(ResourceRepository))

    fun checkoutLoadingStateObserver(state: CheckoutLoadingState) {
        // Disabled only while loading; every other state enables the button.
        binding.checkoutButton.isEnabled = state !is CheckoutLoadingState.Loading
    }

    fun checkoutWarningMessageObserver(message: String) = toast(message)

    fun showGiftWithPurchaseBannerObserver(imageUrl: String) {
        // The banner is made visible before the image has loaded. hideCartImageBannerObserver
        // later keeps it visible only once a drawable is set.
        binding.giftWithPurchaseBanner.isVisible = true
        Glide.with(this).load(imageUrl).into(binding.giftWithPurchaseBanner)
    }

    fun showGiftWithPurchaseDialogObserver(show: Boolean) {
        // False does nothing; it never closes a dialog already showing.
        if (show) GiftWithPurchaseDialogFragment().show(childFragmentManager, dialogFragmentTag)
    }

    fun onCartOpened() {
        // A missing extra, or one of another type, counts as the cart being opened from the icon.
        @Suppress("DEPRECATION")
        val source = activity?.intent?.getSerializableExtra("source") as? CartViewSource ?: CartViewSource.icon
        viewModel.cartOpened(source)
    }

    fun showShopPayButtonObserver(show: Boolean) {
        binding.shopPay.isVisible = show
    }

    fun showDiscountButtonObserver(show: Boolean) {
        binding.discountCode.isVisible = show
    }

    fun showGiftCardButtonObserver(show: Boolean) {
        binding.giftCardCode.isVisible = show
    }

    fun showWishlistAddSelectorDialogObserver(parameter: AddToWishlistParameter) =
        WishlistSelectorVariantDialog.newInstance(parameter).show(childFragmentManager, "wishlist_selector")

    /**
     * The user picks among the wishlists that hold this variant, and the chosen ones go to
     * removeFromWishlists.
     */
    fun showWishlistRemoveSelectorDialogObserver(parameter: RemoveFromWishlistParameter) =
        showRemoveFromWishlistsDialog(requireContext(), viewModel.wishlistRepository.getWishlistsForProduct(variantId = parameter.variantId)) {
            viewModel.removeFromWishlists(parameter, it)
        }

    fun routeProtectionFailure(exception: Exception) {
        // The protection row is disabled before the message is shown; a failure without a message
        // only disables it.
        viewModel.disableRouteItem()
        toast(exception.localizedMessage)
    }

    fun onCheckoutChanged(unit: Unit) {
        // Any checkout change recomputes which buttons show.
        viewModel.manageButtonsVisibility()
    }

    /**
     * Created the first time the button should show and kept for the fragment's life; later calls
     * only change its visibility.
     */
    private var rewardsView: co.belvirex.app.utils.customviews.RewardsBalanceActionView? = null

    fun showMyRewardsButtonObserver(show: Boolean) {
        // If the toolbar is missing, setup leaves rewardsView null and the next show tries again.
        if (show && rewardsView == null) setupRewardsView()
        rewardsView?.isVisible = show
    }

    /** The rewards action joins the toolbar; once laid out, a tap opens my rewards. */
    private fun setupRewardsView() {
        // The toolbar is looked up in the activity's layout by R.id.toolbar.
        val toolbar = requireActivity().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar) ?: return
        rewardsView = co.belvirex.app.utils.customviews.RewardsBalanceActionView(requireContext()).also {
            // Gravity.END places the view at the far end of the toolbar.
            toolbar.addView(it, androidx.appcompat.widget.Toolbar.LayoutParams(android.view.Gravity.END))
            it.addOnLayoutChangeListener(CartFragmentSetupRewardsViewLambdaInlinedDoOnLayoutClosure15x1(it, this))
            // The current balance is set at once, because balance updates that arrived before the
            // view existed were dropped by rewardsBalanceObserver.
            it.setBalance(viewModel.rewardsBalanceLiveData.value)
        }
        // A reward to apply that was told before the button showed is marked on it now
        viewModel.showLoyaltyDotHighlightLiveData.on(CartFragmentShowMyRewardsButtonObserverClosure1x1x1(this))
    }

    /**
     * The Unit fallback makes both branches return Unit, so the function fits the observer type.
     */
    fun rewardsBalanceObserver(balance: Int?) = rewardsView?.setBalance(balance) ?: Unit

    fun showLoyaltyDotHighlightObserver(show: Boolean?) = rewardsView?.showDot(show == true) ?: Unit

    fun startAccountObserver(paymentType: PaymentType) {
        // Only a successful sign-in continues with the chosen payment type.
        openAuthenticationFlow { signedIn -> if (signedIn) viewModel.userSignedIn(paymentType) }
    }

    private fun openAuthenticationFlow(
        intent: Intent = UserAuthenticationNavigator.getIntent(requireContext().packageName, AccountCreateSource.checkout_sign_in),
        callback: (Boolean) -> Unit
    ) {
        // The collector is launched before the screen below, because results emitted with no
        // collector are lost. take(1) ends it after one result, and the view's scope cancels it if
        // the view goes first, in which case the callback never runs.
        viewLifecycleOwner.lifecycleScope.launch {
            authenticationResults.take(1).collect(CartFragmentOpenAuthenticationFlowClosure2<Unit>(callback))
        }
        authenticationLauncher.launch(intent)
    }

    fun showPaymentOptions(paymentTypes: List<PaymentType>) {
        // Labels come from the enum names, so a name such as CREDIT_CARD would read Credit card.
        // The tapped index maps back to the same list.
        AlertDialog.Builder(requireContext())
            .setItems(paymentTypes.map { it.name.replace('_', ' ').lowercase().replaceFirstChar(Char::uppercase) }.toTypedArray()) { _, which ->
                viewModel.paymentMethodSelected(paymentTypes[which])
            }
            .show()
    }

    fun startCheckoutObserver(navigation: CheckoutNavigation) = CartNavigator.openCheckout(requireContext(), navigation)

    fun showShippingOptionsObserver() {
        // The enum's declaration order sets the list order, and the tapped index maps back to it.
        val options = ShippingSelection.values()
        AlertDialog.Builder(requireContext())
            .setItems(options.map { getString(it.titleResource) }.toTypedArray()) { _, which -> viewModel.shippingOptionSelected(options[which]) }
            .show()
    }

    fun showStoreLocator() {
        // Its result is handled by storeLocatorLauncher.
        storeLocatorLauncher.launch(AddressableActivities.STORE_LOCATOR_ACTIVITY.getIntentFor(requireContext().packageName))
    }

    /**
     * Does nothing if the host is not an AppCompatActivity or has no action bar.
     */
    fun toolbarTextObserver(textRes: Int) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(textRes)
    }

    /** The page's header block, in its own layout above the list: it stays with an empty cart and shifts no row. */
    fun showCartCustomHeaderObserver(block: CartCustomBlock) {
        // A null, zero or negative multiplier becomes 1, so 0 shows as 1 and 1.5 stays 1.5.
        binding.cartTopCustomBlockLayout.setMultiplier(block.multiplier?.takeIf { it > 0f } ?: 1f)
        // Actions are reported under the block's customBlockId, or an empty id when it has none.
        val listeners = CustomBlockListeners(customBlockActionListener = HeaderBlockActions(block.customBlockId.orEmpty()), webChromeClientListener = webChromeClientListener)
        safeLet(block.blockId, block.sourceUrl, CartFragmentBindCartCustomBlockClosure2x1(viewModel.cartCustomBlocksWebviewCache, binding.cartTopCustomBlockLayout, block, listeners))
    }

    /** The header block's actions on the cart, as the list's block rows take theirs; the rest are every block's. */
    private inner class HeaderBlockActions(private val customBlockId: String) :
        CustomBlockActionListener by BelvirexBaseApplication.instance.appComponent.customBlockActionListener {
        override fun onLoading(blockId: String, loading: Boolean) {
            // _binding is read directly because block callbacks can arrive after the view is gone;
            // they are then ignored.
            _binding?.cartTopBlockLoading?.isVisible = loading
        }
        override fun onMultiplier(blockId: String, multiplier: Float) = _binding?.cartTopCustomBlockLayout?.setMultiplier(multiplier) ?: Unit
        override fun onToast(blockId: String, message: String, messageType: ToastType) = viewModel.showCustomBlockToast(message, messageType)
        /**
         * Cart, discount and product actions from the header all report the above_products
         * position.
         */
        override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) =
            viewModel.addToCartFromCustomBlock(cartItems, customBlockId, StaticPosition.above_products)
        override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) =
            viewModel.removeFromCartFromCustomBlock(cartItems, customBlockId, StaticPosition.above_products)
        override fun onApplyDiscount(blockId: String, discountCode: String) =
            viewModel.applyDiscountOnCustomBlockAction(customBlockId, StaticPosition.above_products, discountCode)
        override fun onRemoveDiscounts(blockId: String) = viewModel.removeDiscountsOnCustomBlockAction(customBlockId, StaticPosition.above_products)
        override fun onProductOpen(blockId: String, productRawId: String, variantRawId: String, newActivity: Boolean) =
            viewModel.openProductFromCartCustomBlock(productRawId, ProductViewSource.cart_custom_block, variantRawId, customBlockId, StaticPosition.above_products)
        override fun onScrollToTop() = viewModel.customBlockScrollToTop(0)
        override fun onScrollToBottom() = viewModel.customBlockScrollToBottom(0)
        override fun onCollectionOpen(blockId: String, collectionRawId: String) {
            // Opening a collection is logged as collection_viewed at the header's position.
            ProductsListNavigator().openProductsListActivity(requireContext(), CollectionViewSource.cart_custom_block, collectionRawId = collectionRawId)
            viewModel.logCustomBlockInteraction(customBlockId, CustomBlockInteractionType.collection_viewed, CustomBlockLocation.cart, StaticPosition.above_products)
        }
        /**
         * Sign-in from the header uses the cart sign-in source and the block's create flag, and
         * shares the fragment's result flow.
         */
        override suspend fun openAuthenticationFlow(isCreate: Boolean, callback: (Boolean) -> Unit) = this@CartFragment.openAuthenticationFlow(
            UserAuthenticationNavigator.getIntent(requireContext().packageName, AccountCreateSource.cart_sign_in, isCreate = isCreate), callback
        )
    }

    fun showCartCustomTrailingProductItemObserver(item: CartViewItem.CustomViewItem) {
        // The footer list is replaced with just this item.
        adapter.footerItems = listOf(item)
    }

    fun hideCartImageBannerObserver(hide: Boolean) {
        // The banner shows only when it is not hidden and an image has already been set.
        binding.giftWithPurchaseBanner.isVisible = !hide && binding.giftWithPurchaseBanner.drawable != null
    }

    fun showProductObserver(product: ProductWithIntentParams) {
        // The product opens with the source, variant and collection carried in the event.
        ProductDetailsNavigator.openProductDetails(requireContext(), product.source, product.product, product.variantRawId, product.collection)
    }

    fun showToastObserver(toast: Pair<String, ToastType>) = toast(toast.first)

    /**
     * The position is clamped to the list, so 40 with 12 rows scrolls to 11, and an empty list
     * gives 0.
     */
    fun scrollEventObserver(event: ScrollEvent) = binding.recyclerView.smoothScrollToPosition(event.position.coerceIn(0, (adapter.itemCount - 1).coerceAtLeast(0)))
    // endregion

    // region adapter listener
    override fun onLearnMoreClick() {
        LearnMoreDialogFragment().show(childFragmentManager, dialogFragmentTag)
    }

    override fun toggleOrderProtection(isActive: Boolean) = viewModel.toggleOrderProtection(isActive)

    override fun onProductVariantClicked(product: Storefront.Product, variantId: String?) =
        viewModel.onProductVariantClicked(product, variantId)

    override fun increaseItemCount(cartItem: CartItem) = viewModel.increaseItemCount(cartItem)

    override fun decreaseItemCount(cartItem: CartItem) = viewModel.decreaseItemCount(cartItem)
    // endregion
}
