/*
 * Lays out a products list screen in code: a toolbar with a search bar and cart icon, a progress
 * bar, a scrolling row of filter and sort pills, a related categories row, a collapsible filter
 * panel and the product list. ProductsListViewModel owns the data; the activity draws whatever its
 * LiveData emit and forwards taps, scrolling and searches back to it.
 * FilterDialogBottomSheetViewModel holds the filter panel's choices and hands applied filters to
 * the list's view model. The intent's extras start the load only on a fresh start, and finishing
 * returns the search query as the result.
 */
package co.belvirex.app.search.modules.productsList

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.models.ProductWithIntentParams
import co.belvirex.app.models.app.ProductWithVariant
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.modules.quickadd.QuickAddDialogFragment
import co.belvirex.app.search.R
import co.belvirex.app.search.models.ErrorType
import co.belvirex.app.search.modules.filters.FilterDialogBottomSheetViewModel
import co.belvirex.app.search.modules.search.RelatedCategoriesAdapter
import co.belvirex.app.search.modules.search.RelatedCategoriesViewHolderListener
import co.belvirex.app.search.utils.adapters.FilterCategoryAdapter
import co.belvirex.app.search.utils.adapters.SortSearchAdapter
import co.belvirex.app.utils.customviews.CartIconView
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.app.utils.pokos.ProductsListFavoriteSettingsData
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.models.RelatedCategory
import co.belvirex.commonui.customviews.SearchBar
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import com.bumptech.glide.Glide
import com.belvirex.tracker.events.CartViewSource
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.wishlists.showRemoveFromWishlistsDialog
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.commonandroid.extensions.recyclerview.endOfListReachedListener
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commondomain.models.filter.RelatedCategoryData
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import com.google.android.material.snackbar.Snackbar
import com.shopify.buy3.Storefront

/**
 * The products of a collection or of a search (ProductsListNavigator's extras "collection", "collectionHandle",
 * "collection_id", "search_info", "source"): the cart icon with the cart's count, the search bar of a search's results
 * (a new query refines them), sort pills (the default marked again when the list resets it), the filter panel and the
 * applied filters (a tap removes one), and the paged list of product cards, which open the product, quick-add it or
 * toggle it in the wishlist.
 */
class ProductsListActivity : BaseToolbarActivity() {
    private val viewModel: ProductsListViewModel by lazy { createViewModel(this) }
    /**
     * Scoped to this activity, so it lives as long as the activity's ViewModelStore and is shared
     * with anything else that asks this activity for it.
     */
    private val filterViewModel: FilterDialogBottomSheetViewModel by lazy { ViewModelProvider(this)[FilterDialogBottomSheetViewModel::class.java] }
    private val toolbar by lazy { Toolbar(this) }
    /**
     * Hidden until searchBarLiveData first emits a query; its observer then makes it visible.
     */
    private val searchBar by lazy { SearchBar(this).apply { visibility = View.GONE } }
    private val cartIcon by lazy { CartIconView(this) }
    private val progressBar by lazy {
        // Starts hidden; progressLiveData shows it while loading.
        ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply { isIndeterminate = true; visibility = View.GONE }
    }
    private val sortRow by lazy { LinearLayout(this) }
    private val filterRow by lazy { LinearLayout(this) }
    private val filterPanel by lazy { LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE } }
    /**
     * Each tap flips the filter panel between shown and gone.
     */
    private val filtersButton by lazy { Button(this).apply { text = getString(R.string.products_list_filters); setOnClickListener { filterPanel.setVisible(filterPanel.visibility != View.VISIBLE) } } }
    /**
     * Created with the activity rather than lazily; as an inner class it only reaches the view
     * model when it binds a card or handles a tap.
     */
    private val adapter = ProductsAdapter()
    private val list by lazy { RecyclerView(this).apply { layoutManager = LinearLayoutManager(context); adapter = this@ProductsListActivity.adapter } }
    /**
     * Kept so the sort pills can be redrawn later with the current selection, for example when new
     * options arrive.
     */
    private var sortOptions: List<BaseSortOption> = emptyList()
    private var selectedSortIndex = 0
    /**
     * The product whose heart was tapped without a session, held until the log-in result comes
     * back.
     */
    private var noSessionProduct: Storefront.Product? = null
    /**
     * Registered at construction, because the activity result API needs the launcher before the
     * activity starts.
     */
    private val logInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        viewModel.onLogIn()
        // After a successful log-in the pending product is added to favorites and then cleared, so
        // a later log-in will not add it again.
        noSessionProduct?.let { viewModel.onFavoriteClicked(true, it) }
        noSessionProduct = null
    }
    private val relatedRow by lazy { RecyclerView(this).apply { layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) } }
    /**
     * Replaced whenever the panel is rebuilt; it is null until the first build, and category
     * updates that arrive before then are dropped.
     */
    private var filterCategoryAdapter: FilterCategoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.addView(LinearLayout(this).apply {
            gravity = android.view.Gravity.END or android.view.Gravity.CENTER_VERTICAL
            // Width 0 with weight 1 lets the search bar take all the width the cart icon leaves.
            addView(searchBar, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(cartIcon)
        }, Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Two of the search bar's callbacks run search(), which ignores a blank query.
        searchBar.setup({}, { search() }, { search() }, {}, themeV2Colors)
        // Shows the current count, or 0 before any count is known; the observer below keeps it up
        // to date.
        cartIcon.load(viewModel.productsCountLiveData.value ?: 0)
        cartIcon.setSafeOnClickListener { CartNavigator.openCartFromSource(this, CartViewSource.icon) }
        progressBar.applyIndeterminateTheme(themeV2Colors)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(themeV2Colors.pageColor(context))
            addView(toolbar)
            addView(progressBar)
            // the filters (button and applied ones), then the sort options, in one row
            addView(HorizontalScrollView(context).apply { addView(LinearLayout(context).apply { addView(filterRow); addView(sortRow) }) })
            addView(relatedRow)
            addView(filterPanel)
            // Height 0 with weight 1 makes the list fill the height left under the rows above it.
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        setupToolbar(toolbar)
        list.endOfListReachedListener(list.layoutManager as LinearLayoutManager) { viewModel.onListBottomReached() }
        // Filters applied in the panel reach the list's view model through this callback.
        filterViewModel.init { viewModel.applyFilters(it) }
        setupObserver(viewModel.titleLiveData to { title: String -> toolbar.title = title })
        setupObserver(viewModel.searchBarLiveData to { query: String ->
            searchBar.setVisible(true)
            // Sets the text only when it differs, so a query the bar already shows is not written
            // over again.
            if (searchBar.getText() != query) searchBar.setText(query)
        })
        setupObserver(viewModel.progressLiveData to { loading: Boolean -> progressBar.setVisible(loading) })
        setupObserver(viewModel.productsCountLiveData to { count: Int -> cartIcon.updateProductsCount(count) })
        setupObserver(viewModel.favoriteDataSingleLiveEvent to { data: ProductsListFavoriteSettingsData ->
            adapter.showFavorite = data.isWishlistEnabled
            // Whether the heart shows changes on every card, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
        })
        setupObserver(viewModel.productsLiveData to { products: List<ProductWithVariant> ->
            adapter.products = products
            adapter.notifyDataSetChanged()
            // A one-time flag: the list jumps to the top once and the flag is then cleared, so
            // later updates keep the scroll position.
            if (viewModel.shouldResetScrollState) {
                list.scrollToPosition(0)
                viewModel.shouldResetScrollState = false
            }
        })
        // New options are drawn with the index already selected, so a refresh keeps the mark in
        // place.
        setupObserver(viewModel.sortOptionsLiveData to { options: List<BaseSortOption> -> sortOptions = options; showSortOptions(selectedSortIndex) })
        // When the view model resets the sort, the first option is marked again; false changes
        // nothing.
        setupObserver(viewModel.showDefaultSortOptionLiveData to { show: Boolean -> if (show) showSortOptions(0) })
        val relatedCategoriesAdapter = RelatedCategoriesAdapter(relatedRow, object : RelatedCategoriesViewHolderListener {
            override fun onRelatedCategoryClicked(category: RelatedCategory) {
                // A related category opens a new products list by its id, or by an empty id when
                // the id is null.
                ProductsListNavigator().openProductsListActivity(this@ProductsListActivity, category.id.orEmpty(), CollectionViewSource.subcollections_list)
            }
        }, themeV2Colors)
        setupObserver(viewModel.relatedCategoriesLiveData to { categories: List<RelatedCategory> -> relatedCategoriesAdapter.list = categories })
        setupObserver(viewModel.sortOptionsVisibilityLiveData to { visible: Boolean -> sortRow.setVisible(visible) })
        // The row is rebuilt from scratch: the filters button first, then one pill per applied
        // filter whose tap removes that filter by index. For applied [Red, M] the row shows the
        // button, "Red ✕" and "M ✕", and tapping "M ✕" calls removeSingleFilter(1).
        setupObserver(viewModel.filterOptionsLiveData to { applied: List<String> ->
            filterRow.removeAllViews()
            filterRow.addView(filtersButton)
            applied.forEachIndexed { index, title -> filterRow.addView(pill("$title ✕") { viewModel.removeSingleFilter(index) }) }
        })
        setupObserver(viewModel.showFiltersButtonLiveData to { show: Boolean -> filtersButton.setVisible(show) })
        // The filter view model gets the list's filter data; its two category streams below either
        // rebuild the panel or update the adapter already shown.
        setupObserver(viewModel.updateFiltersDialogSingleEvent to { data: co.belvirex.app.search.utils.pokos.FilterDialogData -> filterViewModel.updateFilterCategories(data) })
        setupObserver(filterViewModel.filterCategoriesLiveData to { categories: List<co.belvirex.commondomain.settings.FilterCategory> -> showFilterPanel(categories) })
        setupObserver(filterViewModel.updateCategoriesLiveData to { categories: List<co.belvirex.commondomain.settings.FilterCategory> -> filterCategoryAdapter?.updateCategories(categories) })
        setupObserver(viewModel.showProductDetailsLiveEvent to ::openProduct)
        setupObserver(viewModel.noSessionSingleLiveEvent to { message: Pair<String, Storefront.Product?> ->
            adapter.notifyDataSetChanged() // the hearts show the list's state again
            // Kept so that a successful log-in can add this product to favorites; the snackbar's
            // action launches the log-in screen.
            noSessionProduct = message.second
            Snackbar.make(findViewById(android.R.id.content), message.first, Snackbar.LENGTH_LONG)
                .setAction(R.string.common_sign_in) { logInLauncher.launch(UserAuthenticationNavigator.getIntent(packageName)) }
                .show()
        })
        setupObserver(viewModel.showErrorLiveData to ::showError)
        setupObserver(viewModel.showAddToWishlistDialogSingleEvent to { p: co.belvirex.commondomain.pokos.AddToWishlistParameter -> co.belvirex.app.wishlists.wishlistSelectorVariantDialog.WishlistSelectorVariantDialog.newInstance(p).show(supportFragmentManager, "wishlist_selector") })
        setupObserver(viewModel.showRemoveFromWishlistDialogSingleEvent to ::showRemoveFromWishlistDialog)
        setupObserver(viewModel.updateWishlistErrorLiveEvent to { message: String -> Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show() })
        // The redirect is opened as a view intent limited to this app's package, so only this
        // app's own activities can handle it.
        setupObserver(viewModel.redirectEvent to { uri: android.net.Uri -> startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(packageName)) })
        // The intent's extras are read only on a fresh start, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            viewModel.onCreate(
                collectionRawId = intent.getStringExtra("collection_id"),
                collectionHandle = intent.getStringExtra("collectionHandle"),
                collection = intent.getParcelableExtra("collection") as? BelvirexCollection,
                source = intent.getSerializableExtra("source") as? CollectionViewSource,
                relatedCategoryData = intent.getParcelableExtra("related_category_data") as? RelatedCategoryData,
                searchInfo = intent.getParcelableExtra("search_info") as? SearchInfo,
            )
        }
    }

    /** Back from another screen (a product page, the wishlists): the hearts show the wishlists as they are now. */
    override fun onRestart() {
        super.onRestart()
        viewModel.refreshFavorites()
    }

    /**
     * Trims the query and ignores it when nothing is left: "  boots " searches for "boots", while
     * "   " does nothing.
     */
    private fun search() = searchBar.getText().trim().takeIf { it.isNotEmpty() }?.let { viewModel.search(it) }

    override fun finish() {
        // The result carries whatever searchBarLiveData holds after clearSearch, which is null if
        // it never got a value.
        viewModel.clearSearch()
        setResult(Activity.RESULT_OK, Intent().putExtra("search_query", viewModel.searchBarLiveData.value))
        super.finish()
    }

    private fun pill(text: String, onClick: () -> Unit) = TextView(this).apply {
        this.text = text
        // Padding is set in pixels, not density-independent units.
        setPadding(24, 16, 24, 16)
        setTextColor(themeV2Colors.primaryTextColor(context))
        setOnClickListener { onClick() }
    }

    /** The sort options through the sort picker's adapter, the one at [selected] marked. */
    private fun showSortOptions(selected: Int) {
        // Rebuilds every pill from a fresh adapter. Tapping a pill re-enters here with its index
        // to move the mark and then passes the option to the view model; tapping index 2 redraws
        // the row with 2 marked before sortItemSelected runs.
        selectedSortIndex = selected
        val options = sortOptions
        val sortAdapter = SortSearchAdapter(this, { index, option -> showSortOptions(index); viewModel.sortItemSelected(option) }, options)
        sortAdapter.selectedIndex = selected
        sortRow.removeAllViews()
        options.indices.forEach { sortRow.addView(sortAdapter.getView(it, null, sortRow)) }
    }

    private fun showFilterPanel(categories: List<co.belvirex.commondomain.settings.FilterCategory>) {
        filterPanel.removeAllViews()
        // A fresh adapter is made for each build and kept in the field so later category updates
        // reach it; each tap goes to the filter view model with the category title and the filter.
        filterCategoryAdapter = FilterCategoryAdapter(categories) { title, filter -> filterViewModel.onFilterClick(title, filter) }
        filterPanel.addView(RecyclerView(this).apply { layoutManager = LinearLayoutManager(context); adapter = filterCategoryAdapter })
        filterPanel.addView(Button(this).apply {
            text = getString(R.string.products_list_clear_filters)
            setOnClickListener { filterViewModel.clearFilters() }
        })
        filterPanel.addView(Button(this).apply {
            text = getString(R.string.products_list_apply_filters)
            // The panel is hidden before the choices are applied.
            setOnClickListener { filterPanel.visibility = View.GONE; filterViewModel.applyFilters() }
        })
    }

    /** The lists holding the product (all ticked); the remove button takes it out of the ticked ones. */
    private fun showRemoveFromWishlistDialog(parameter: RemoveFromWishlistParameter) =
        showRemoveFromWishlistsDialog(this, WishlistRepository.getWishlistsForProduct(RawIdHelper.rawId(parameter.product))) { chosen ->
            chosen.forEach { viewModel.removeProductFromSingleWishlist(parameter.product, it.listId) }
        }

    private fun openProduct(item: ProductWithIntentParams) {
        // The product page gets the source and collection that the card's params carry.
        startActivity(ProductDetailsNavigator.getProductDetailsActivityIntent(packageName, item.source, item.product, item.collection))
    }

    private fun showError(error: ErrorType) {
        // A dialog error closes the screen once OK is tapped; a snackbar error only shows its
        // message.
        when (error) {
            is ErrorType.Dialog -> AlertDialog.Builder(this).setMessage(error.message).setPositiveButton(android.R.string.ok) { _, _ -> finish() }.show()
            is ErrorType.Snackbar -> Snackbar.make(findViewById(android.R.id.content), error.message, Snackbar.LENGTH_LONG).show()
        }
    }

    /** A card's product opens with the list's collection (the one it fetched) and, for search results, the search's source. */
    private fun productParams(product: Storefront.Product) = ProductWithIntentParams(
        product,
        if (viewModel.searchBarLiveData.value != null) ProductViewSource.search_text else ProductViewSource.collection,
        viewModel.collection,
    )

    /**
     * The adapter is also the listener that every card reports its taps to, so each tap reaches
     * the view model through it.
     */
    private inner class ProductsAdapter : RecyclerView.Adapter<ProductsListItemViewHolder>(), ProductsListItemViewHolder.Listener {
        var products: List<ProductWithVariant> = emptyList()
        var showFavorite = false
        // Glide is tied to this activity's lifecycle and created on first use.
        private val glide by lazy { Glide.with(this@ProductsListActivity) }

        override fun getItemCount() = products.size

        // The holder gets a function for the collection rather than the value itself, so it reads
        // viewModel.collection when it calls the function, not when the holder was made.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ProductsListItemViewHolder(glide, parent, this@ProductsListActivity, this, { viewModel.collection })

        // The quick-add setting is read from the configuration on each bind.
        override fun onBindViewHolder(holder: ProductsListItemViewHolder, position: Int) =
            holder.bind(products[position], showFavorite, BelvirexConfiguration.isQuickAddEnabled)

        // The product is handed to the view model with the card's params; this activity opens
        // product pages only from showProductDetailsLiveEvent.
        override fun onProductClicked(product: Storefront.Product) = viewModel.onProductClicked(productParams(product))

        // Quick add opens a dialog with the product and the list's current collection.
        override fun onQuickAddClicked(product: Storefront.Product) =
            QuickAddDialogFragment.newInstance(product, viewModel.collection).show(supportFragmentManager, "quick_add")

        override fun onFavoriteClicked(markAsFavorite: Boolean, product: Storefront.Product) = viewModel.onFavoriteClicked(markAsFavorite, product)

        override fun onProductLaunched(product: Storefront.Product) = viewModel.onProductLaunched(product)
    }
}
