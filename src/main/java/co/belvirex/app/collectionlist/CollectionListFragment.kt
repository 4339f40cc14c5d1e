package co.belvirex.app.collectionlist

import android.app.ActivityOptions
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.belvirex.app.collectionlist.databinding.FragmentCollectionListBinding
import co.belvirex.app.collectionlist.listeners.OnCollectionItemClickListener
import co.belvirex.app.collectionlist.pokos.CollectionListState
import co.belvirex.app.collectionlist.pokos.CollectionSubItemsData
import co.belvirex.app.collectionlist.viewHolders.CollectionSubItemAdapter
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.navigation.ProductsListNavigator
import co.belvirex.commonandroid.extensions.getViewModel
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme
import co.belvirex.utilities.annotations.DoNotRename
import com.bumptech.glide.Glide
import com.belvirex.tracker.events.CollectionViewSource

/** The collections tab (route "collections"): the menu's collections, or all of them, each with an image. */
@DoNotRename
class CollectionListFragment : BaseFragmentBinding<FragmentCollectionListBinding>(), OnCollectionItemClickListener {

    private val viewModel: CollectionListViewModel by lazy { getViewModel() }

    private val adapter by lazy { CollectionSubItemAdapter(Glide.with(this), this, themeV2Colors) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCollectionListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setBackgroundColor(themeV2Colors.pageColor(requireContext()))
        binding.progressIndicator.applyIndeterminateTheme(themeV2Colors)
        setupObserver(viewModel.collectionListStateLiveData to ::collectionListStateObserver)
        setupObserver(viewModel.loadingLiveData to binding.progressIndicator::setVisible)
        viewModel.fetchCollections()
    }

    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun collectionListStateObserver(state: CollectionListState) =
        adapter.setCollectionSubItemsData(CollectionSubItemsData(null, state.collectionItems))

    override fun onCollectionItemClick(collectionItem: CollectionItem) {
        val options = ActivityOptions.makeSceneTransitionAnimation(requireActivity()).toBundle()
        val analyticsHelper = AnalyticsHelper.newInstance()
        if (collectionItem.navigationItem?.subItems.isNullOrEmpty()) {
            analyticsHelper.logBrowseCollectionClicked(collection = collectionItem.collection)
            ProductsListNavigator().openProductsListActivity(
                context = requireContext(),
                collectionViewSource = CollectionViewSource.advanced_search,
                collection = collectionItem.collection,
                options = options
            )
        } else {
            analyticsHelper.logBrowseSubMenuCollectionOpened(collectionTitle = collectionItem.title)
            SubItemsNavigator().openSubItems(requireContext(), collectionItem, options)
        }
    }
}
