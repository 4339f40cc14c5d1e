/*
 * Shows a scrolling list of user-generated content for the product whose id arrives in the
 * "product_id" intent extra, and opens product details when a product in that list is tapped.
 * onCreate inflates the layout, sets up the toolbar, progress bar and list, hands the id to
 * UGCViewModel.init, then subscribes to its loading, items, product and error streams. Scroll
 * positions and product taps go to the view model. Results come back only through its observed
 * streams, so the view model holds all list and loading state.
 */
package co.belvirex.app.ugc.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.ugc.R
import co.belvirex.app.ugc.databinding.ActivityUgcBinding
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.recyclerview.onScrolled
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.datamodel.models.ugc.UGCProduct
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.bumptech.glide.Glide
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.ProductViewSource

/**
 * User Generated Content (UGC) Activity
 */
class UGCActivity : BaseToolbarActivity(), UGCListener {

    /**
     * Assigned in onCreate before any other setup step runs, so every method that touches binding
     * depends on that ordering.
     */
    private lateinit var binding: ActivityUgcBinding
    /**
     * ViewModelProvider(this) returns the instance kept in this activity's ViewModelStore, so the
     * same view model and its state survive configuration changes.
     */
    internal val viewModel by lazy { ViewModelProvider(this)[UGCViewModel::class.java] }
    /**
     * Passes the activity as listener, so taps inside item view holders arrive at
     * onProductClicked; the Glide manager follows this activity's lifecycle.
     */
    private val adapter by lazy { UGCAdapter(Glide.with(this), listener = this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and setupView, and the view model gets its
        // id before the observers are attached.
        binding = ActivityUgcBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupView()
        processIntent()
        setupObservers()
    }

    private fun setupView() {
        with(binding) {
            setupToolbar(toolbar, R.string.common_lookByGuest)
            toolbar.updateBackgroundColor()
            toolbar.updateToolbarItemsColor()
            progressBar.applyIndeterminateTheme(themeV2Colors)
            setupRecyclerView()
        }
    }

    private fun setupRecyclerView() {
        binding.ugcRecyclerView.adapter = adapter
        binding.ugcRecyclerView.setBackgroundColor(themeV2Colors.pageColor(this))

        val layoutManager = LinearLayoutManager(this)
        binding.ugcRecyclerView.layoutManager = layoutManager

        // The scroll deltas are ignored; each event re-reads positions from the layout manager,
        // e.g. 5 children shown from position 10 of 20 sends onScrolled(5, 10, 20).
        binding.ugcRecyclerView.onScrolled { _, _, _ ->
            val visibleItemCount = layoutManager.childCount.orZero()
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val totalItemCount = layoutManager.itemCount
            viewModel.onScrolled(visibleItemCount, firstVisibleItem, totalItemCount)
        }
    }

    private fun processIntent() {
        // A missing extra or a non-String value becomes null through the safe cast, and init
        // receives that null.
        viewModel.init(intent?.getSerializableExtra("product_id") as? String)
    }

    private fun setupObservers() {
        with(viewModel) {
            // Each pair binds one view model stream to the handler method below that consumes it.
            setupObserver(loadingLiveData to ::loadingObserver)
            setupObserver(ugcItemsLiveData to ::ugcItemsObserver)
            setupObserver(showProductLiveEvent to ::showProduct)
            setupObserver(errorLiveEvent to ::errorObserver)
        }
    }

    internal fun ugcItemsObserver(items: List<UGCItem>) = adapter.submitList(items)

    /**
     * Every product opened from this screen is tagged with the four_sixty_page view source.
     */
    internal fun showProduct(product: Storefront.Product) = ProductDetailsNavigator.openProductDetails(
        this,
        product = product,
        source = ProductViewSource.four_sixty_page
    )

    /**
     * The int is a string resource id, wrapped so the snackbar shows that message in the current
     * theme colours.
     */
    internal fun errorObserver(errorRes: Int) = showErrorSnackbar(
        BelvirexError(messageRes = errorRes),
        themeV2Colors = themeV2Colors
    )

    internal fun loadingObserver(isLoading: Boolean) = binding.progressBar.setVisible(isLoading)

    /**
     * Nothing is opened here; navigation happens only when showProductLiveEvent later delivers a
     * product to showProduct.
     */
    override fun onProductClicked(product: UGCProduct) = viewModel.onProductClicked(product)
}
