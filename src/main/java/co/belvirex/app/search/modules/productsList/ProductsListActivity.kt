package co.belvirex.app.search.modules.productsList

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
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
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.commondomain.models.RelatedCategory
import co.belvirex.commondomain.pokos.RemoveFromWishlistParameter
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.wishlists.showRemoveFromWishlistsDialog
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.app.utils.extensions.shopify.formattedTitle
import co.belvirex.app.utils.navigation.ProductDetailsNavigator
import co.belvirex.commonandroid.extensions.recyclerview.endOfListReachedListener
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commondomain.models.filter.RelatedCategoryData
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource
import com.google.android.material.snackbar.Snackbar

/**
 * The products of a collection or of a search (ProductsListNavigator's extras "collection", "collectionHandle",
 * "collection_id", "search_info", "source"): sort pills, the filter panel and the applied filters (a tap removes
 * one), and the paged list, whose rows open the product, quick-add it or toggle it in the wishlist.
 */
class ProductsListActivity : BaseToolbarActivity() {
    private val viewModel: ProductsListViewModel by lazy { createViewModel(this) }
    private val filterViewModel: FilterDialogBottomSheetViewModel by lazy { ViewModelProvider(this)[FilterDialogBottomSheetViewModel::class.java] }
    private val toolbar by lazy { Toolbar(this) }
    private val sortRow by lazy { LinearLayout(this) }
    private val filterRow by lazy { LinearLayout(this) }
    private val filterPanel by lazy { LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE } }
    private val filtersButton by lazy { Button(this).apply { text = getString(R.string.products_list_filters); setOnClickListener { filterPanel.setVisible(filterPanel.visibility != View.VISIBLE) } } }
    private val adapter = ProductsAdapter()
    private val relatedRow by lazy { RecyclerView(this).apply { layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) } }
    private var filterCategoryAdapter: FilterCategoryAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@ProductsListActivity); adapter = this@ProductsListActivity.adapter }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(themeV2Colors.pageColor(context))
            addView(toolbar)
            addView(HorizontalScrollView(context).apply { addView(sortRow) })
            addView(HorizontalScrollView(context).apply { addView(filterRow) })
            addView(relatedRow)
            addView(filterPanel)
            addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        setupToolbar(toolbar)
        list.endOfListReachedListener(list.layoutManager as LinearLayoutManager) { viewModel.onListBottomReached() }
        filterViewModel.init { viewModel.applyFilters(it) }
        setupObserver(viewModel.titleLiveData to { title: String -> toolbar.title = title })
        setupObserver(viewModel.searchBarLiveData to { query: String -> toolbar.title = query })
        setupObserver(viewModel.productsLiveData to { products: List<ProductWithVariant> -> adapter.products = products; adapter.notifyDataSetChanged() })
        setupObserver(viewModel.sortOptionsLiveData to { options: List<BaseSortOption> -> showSortOptions(options, 0) })
        val relatedCategoriesAdapter = RelatedCategoriesAdapter(relatedRow, object : RelatedCategoriesViewHolderListener {
            override fun onRelatedCategoryClicked(category: RelatedCategory) {
                ProductsListNavigator().openProductsListActivity(this@ProductsListActivity, category.id.orEmpty(), CollectionViewSource.subcollections_list)
            }
        }, themeV2Colors)
        setupObserver(viewModel.relatedCategoriesLiveData to { categories: List<RelatedCategory> -> relatedCategoriesAdapter.list = categories })
        setupObserver(viewModel.sortOptionsVisibilityLiveData to { visible: Boolean -> sortRow.setVisible(visible) })
        setupObserver(viewModel.filterOptionsLiveData to { applied: List<String> ->
            filterRow.removeAllViews()
            filterRow.addView(filtersButton)
            applied.forEachIndexed { index, title -> filterRow.addView(pill("$title ✕") { viewModel.removeSingleFilter(index) }) }
        })
        setupObserver(viewModel.showFiltersButtonLiveData to { show: Boolean -> filtersButton.setVisible(show) })
        setupObserver(viewModel.updateFiltersDialogSingleEvent to { data: co.belvirex.app.search.utils.pokos.FilterDialogData -> filterViewModel.updateFilterCategories(data) })
        setupObserver(filterViewModel.filterCategoriesLiveData to { categories: List<co.belvirex.commondomain.settings.FilterCategory> -> showFilterPanel(categories) })
        setupObserver(filterViewModel.updateCategoriesLiveData to { categories: List<co.belvirex.commondomain.settings.FilterCategory> -> filterCategoryAdapter?.updateCategories(categories) })
        setupObserver(viewModel.showProductDetailsLiveEvent to ::openProduct)
        setupObserver(viewModel.noSessionSingleLiveEvent to { message: Pair<String, com.shopify.buy3.Storefront.Product?> ->
            Snackbar.make(findViewById(android.R.id.content), message.first, Snackbar.LENGTH_LONG).show()
        })
        setupObserver(viewModel.showErrorLiveData to ::showError)
        setupObserver(viewModel.showAddToWishlistDialogSingleEvent to { p: co.belvirex.commondomain.pokos.AddToWishlistParameter -> co.belvirex.app.wishlists.wishlistSelectorVariantDialog.WishlistSelectorVariantDialog.newInstance(p).show(supportFragmentManager, "wishlist_selector") })
        setupObserver(viewModel.showRemoveFromWishlistDialogSingleEvent to ::showRemoveFromWishlistDialog)
        setupObserver(viewModel.updateWishlistErrorLiveEvent to { message: String -> Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show() })
        setupObserver(viewModel.redirectEvent to { uri: android.net.Uri -> startActivity(Intent(Intent.ACTION_VIEW, uri).setPackage(packageName)) })
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            viewModel.onCreate(
                collectionRawId = intent.getStringExtra("collection_id"),
                collectionHandle = intent.getStringExtra("collectionHandle"),
                collection = intent.getSerializableExtra("collection") as? BelvirexCollection,
                source = intent.getSerializableExtra("source") as? CollectionViewSource,
                relatedCategoryData = intent.getParcelableExtra("related_category_data") as? RelatedCategoryData,
                searchInfo = intent.getParcelableExtra("search_info") as? SearchInfo,
            )
        }
    }

    override fun finish() {
        viewModel.clearSearch()
        setResult(Activity.RESULT_OK, Intent().putExtra("search_query", viewModel.searchBarLiveData.value))
        super.finish()
    }

    private fun pill(text: String, onClick: () -> Unit) = TextView(this).apply {
        this.text = text
        setPadding(24, 16, 24, 16)
        setTextColor(themeV2Colors.primaryTextColor(context))
        setOnClickListener { onClick() }
    }

    /** The sort options through the sort picker's adapter, the one at [selected] marked. */
    private fun showSortOptions(options: List<BaseSortOption>, selected: Int) {
        val sortAdapter = SortSearchAdapter(this, { index, option -> showSortOptions(options, index); viewModel.sortItemSelected(option) }, options)
        sortAdapter.selectedIndex = selected
        sortRow.removeAllViews()
        options.indices.forEach { sortRow.addView(sortAdapter.getView(it, null, sortRow)) }
    }

    private fun showFilterPanel(categories: List<co.belvirex.commondomain.settings.FilterCategory>) {
        filterPanel.removeAllViews()
        filterCategoryAdapter = FilterCategoryAdapter(categories) { title, filter -> filterViewModel.onFilterClick(title, filter) }
        filterPanel.addView(RecyclerView(this).apply { layoutManager = LinearLayoutManager(context); adapter = filterCategoryAdapter })
        filterPanel.addView(Button(this).apply {
            text = getString(R.string.products_list_apply_filters)
            setOnClickListener { filterPanel.visibility = View.GONE; filterViewModel.applyFilters() }
        })
    }

    /** The lists holding the product (all ticked); the remove button takes it out of the ticked ones. */
    private fun showRemoveFromWishlistDialog(parameter: RemoveFromWishlistParameter) =
        showRemoveFromWishlistsDialog(this, WishlistRepository.getWishlistsForProduct(RawIdHelper.rawId(parameter.product))) { chosen ->
            chosen.forEach { viewModel.removeProductFromSingleWishlist(parameter.product, it.listId) }
        }

    private fun openProduct(item: ProductWithIntentParams) {
        startActivity(ProductDetailsNavigator.getProductDetailsActivityIntent(packageName, item.source, item.product, item.collection))
    }

    private fun showError(error: ErrorType) {
        when (error) {
            is ErrorType.Dialog -> AlertDialog.Builder(this).setMessage(error.message).setPositiveButton(android.R.string.ok) { _, _ -> finish() }.show()
            is ErrorType.Snackbar -> Snackbar.make(findViewById(android.R.id.content), error.message, Snackbar.LENGTH_LONG).show()
        }
    }

    private inner class ProductsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var products: List<ProductWithVariant> = emptyList()

        override fun getItemCount() = products.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(LinearLayout(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = products[position]
            val collection = (intent.getSerializableExtra("collection") as? BelvirexCollection)
            (holder.itemView as LinearLayout).apply {
                removeAllViews()
                addView(pill(item.product.formattedTitle) {
                    viewModel.onProductClicked(ProductWithIntentParams(item.product, ProductViewSource.collection, collection))
                }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(pill(item.product.variants?.edges?.firstOrNull()?.node?.price?.amount.orEmpty()) {})
                addView(pill(getString(R.string.products_list_quick_add)) { QuickAddDialogFragment.newInstance(item.product, collection).show(supportFragmentManager, "quick_add") })
                addView(pill(if (item.favorite) "♥" else "♡") { viewModel.onFavoriteClicked(!item.favorite, item.product) })
            }
        }
    }
}
