/*
 * Shows the child items of a collection as a list, with a cart icon and a progress indicator.
 * onCreate builds the views, subscribes to three view-model LiveData streams, and only then copies
 * the navigation item and title from the launching intent. After that, data flows one way:
 * sub-items data goes to the adapter, the loading flag shows or hides the progress bar, and the
 * product count updates the cart icon. Item taps come back through onCollectionItemClick, which
 * logs an analytics event and opens either a products list or a further sub-items screen.
 */
package co.belvirex.app.collectionlist.subitems

import android.app.ActivityOptions
import android.os.Bundle
import co.belvirex.app.collectionlist.CollectionItem
import co.belvirex.app.collectionlist.SubItemsNavigator
import co.belvirex.app.collectionlist.databinding.ActivitySubitemsBinding
import co.belvirex.app.collectionlist.listeners.OnCollectionItemClickListener
import co.belvirex.app.collectionlist.pokos.CollectionSubItemsData
import co.belvirex.app.collectionlist.viewHolders.CollectionSubItemAdapter
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.navigation.CartNavigator
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.activity.setSlideAnimation
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import com.bumptech.glide.Glide
import com.belvirex.tracker.events.CartViewSource
import com.belvirex.tracker.events.CollectionViewSource
import java.util.Locale

class SubItemsActivity: BaseToolbarActivity(), OnCollectionItemClickListener {

    private lateinit var binding: ActivitySubitemsBinding
    private val viewModel: SubItemsViewModel by lazy { createViewModel() }
    
    /**
     * The activity passes itself as the click listener, so taps on adapter rows land in
     * onCollectionItemClick.
     */
    private val subItemsAdapter: CollectionSubItemAdapter by lazy {
        CollectionSubItemAdapter(
            Glide.with(this),
            this,
            themeV2Colors
        )
    }
    
    private val analyticsHelper: AnalyticsInterface by lazy {
        getAnalyticsHelperInstance()
    }

    // region Activity setup

    override fun onCreate(savedInstanceState: Bundle?) {
        setSlideAnimation()
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setupView and the observers, since both read its
        // views.
        binding = ActivitySubitemsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupView()
        registerObservers()
        getNavigationItem()
    }

    private fun getNavigationItem() {
        // A missing extra stores null in the view model rather than failing here.
        viewModel.navigationItem = intent.getParcelableExtra("navigationItem")
        // A null title extra leaves the title null; otherwise it is shown upper-cased with the
        // device's default locale.
        title = intent.getStringExtra("title")?.uppercase(Locale.getDefault())
    }

    private fun setupView() {
        binding.toolbar.apply {
            setupToolbar(this)
            updateToolbarItemsColor()
            updateBackgroundColor()
        }

        binding.recyclerView.apply {
            adapter = subItemsAdapter
            setBackgroundColor(themeV2Colors.pageColor(context)) // For the RecyclerView to have the page theme color.
        }

        binding.cartIconView.apply {
            // The lazy view model is first created here. Before any count arrives the LiveData
            // value is null, so the icon starts at 0; later counts come through
            // updateProductsCount.
            load(viewModel.productsCountLiveData.value.orZero())
            setSafeOnClickListener { startCart() }
        }

        binding.progressIndicator.applyIndeterminateTheme(themeV2Colors)
    }

    private fun registerObservers() {
        with(viewModel) {
            // Inside with(viewModel), the LiveData names resolve on the view model, while the
            // qualified this points the handlers at the activity's methods.
            setupObserver(collectionSubItemsDataLiveData to this@SubItemsActivity::collectionSubItemsDataObserver)
            setupObserver(loadingLiveData to this@SubItemsActivity::loadingObserver)
            setupObserver(productsCountLiveData to this@SubItemsActivity::updateProductsCount)
        }
    }

    // endregion Activity setup

    // region View states

    private fun loadingObserver(isLoading: Boolean) {
        if (isLoading) binding.progressIndicator.visible() else
            binding.progressIndicator.gone()
    }

    private fun collectionSubItemsDataObserver(collectionData: CollectionSubItemsData) {
        // The whole data object, banner URL included, is handed to the adapter on every emission.
        subItemsAdapter.setCollectionSubItemsData(collectionData)
        // Replays the list's layout animation, if one is set, for each new data set.
        binding.recyclerView.scheduleLayoutAnimation()
    }

    // endregion View states

    // region Cart

    private fun updateProductsCount(count: Int) {
        binding.cartIconView.updateProductsCount(count)
    }

    private fun startCart() {
        CartNavigator.openCartFromSource(context = this, CartViewSource.icon)
    }

    // endregion Cart

    // region OnCollectionItemClickListener

    override fun onCollectionItemClick(collectionItem: CollectionItem) {
        val subItems = collectionItem.navigationItem?.subItems
        // One transition bundle serves both branches below.
        val options = ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
        // True when subItems is null or empty. For example, a null navigationItem gives null !=
        // false, so the products list opens; three sub items give false != false, so the sub-items
        // screen opens.
        if (subItems?.isEmpty() != false) {
            // The products list and its analytics event both receive the item's collection.
            collectionItem.collection.also {
                analyticsHelper.logBrowseCollectionClicked(collection = it)
                ProductsListNavigator().openProductsListActivity(
                    context = this,
                    collectionViewSource = CollectionViewSource.subcollections_list,
                    collection = it,
                    options = options
                )
            }
        } else {
            analyticsHelper.logBrowseSubMenuCollectionOpened(collectionTitle = collectionItem.title)
            SubItemsNavigator().openSubItems(
                context = this,
                collectionItem = collectionItem,
                options = options
            )
        }
    }

    // endregion OnCollectionItemClickListener
}
