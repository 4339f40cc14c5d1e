/*
 * Shows a list of store locations, backed by a view model scoped to the host activity, so other
 * screens of that activity share the same data. Once the view exists, setupView builds the adapter
 * and setupObservers then feeds it the stores, the selected store, the favorited store and the
 * store-hours flag from the view model's LiveData. Taps come back through the StoreClickListener
 * methods and go straight to the view model, whose updates reach the adapter again through the
 * observers. The showFavorite flag is kept across recreation through the saved-instance Bundle.
 */
package co.belvirex.app.storeLocator.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.storeLocator.databinding.FragmentStoreLocatorListBinding
import co.belvirex.app.storeLocator.utils.adapters.StoreAdapter
import co.belvirex.app.storeLocator.utils.listeners.StoreClickListener
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.gone
import co.belvirex.commonandroid.extensions.view.visible

class StoreLocatorListFragment : BaseFragmentBinding<FragmentStoreLocatorListBinding>(),
    StoreClickListener {

    private lateinit var viewModel: StoreLocatorViewModel

    private var adapter: StoreAdapter? = null

    /**
     * Read only when the adapter is built in setupView, so changing it after the view exists does
     * not change the current list.
     */
    var showFavorite: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the current value when there is no saved state or no stored key, so a value set
        // before creation survives.
        showFavorite = savedInstanceState?.getBoolean(KEY_SHOW_FAVORITE, showFavorite) ?: showFavorite
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SHOW_FAVORITE, showFavorite)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStoreLocatorListBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? AppCompatActivity)?.let { activity ->
            ViewModelProvider(activity).get(StoreLocatorViewModel::class.java)?.let { viewModel ->
                this.viewModel = viewModel
                // Runs before the observers because they write into the adapter; while the adapter
                // is still null, their updates would be dropped.
                setupView()
                setupObservers()
            }
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter so the RecyclerView no longer references it once the view is torn
        // down; the adapter field itself is kept.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun setupView() {
        binding.root.setBackgroundColor(themeV2Colors.pageColor(requireContext()))

        val onStoreClicked: StoreClickListener = this
        adapter = StoreAdapter(
            onStoreClicked,
            showFavorite,
            viewModel.markerResId,
            themeV2Colors
        )

        binding.recyclerView.adapter = adapter
    }

    private fun setupObservers() = viewModel.run {
        setupObserver(storesLiveData to ::storesObserver)
        setupObserver(selectedStoreLiveData to ::selectedStoreObserver)
        setupObserver(favoritedStoreLiveData to ::favoritedStoreObserver)
        setupObserver(showStoreHoursLiveData to ::showStoreHoursObserver)
    }

    private fun storesObserver(stores: List<StoreLocation>?) {
        // A null list is passed on as empty, and in either case the empty-state view is shown
        // instead of the list.
        adapter?.stores = stores ?: listOf()

        // Toggle empty state
        if (stores.isNullOrEmpty()) {
            binding.recyclerView.gone()
            binding.viewEmptyState.root.visible()
        } else {
            binding.recyclerView.visible()
            binding.viewEmptyState.root.gone()
        }
    }

    private fun selectedStoreObserver(store: StoreLocation?) {
        adapter?.selectedStore = store
    }

    private fun favoritedStoreObserver(store: StoreLocation?) {
        adapter?.favoritedStore = store
    }

    private fun showStoreHoursObserver(showStoreHours: Boolean) {
        adapter?.showStoreHours = showStoreHours
    }

    /**
     * Only forwards to the view model; the adapter gets the new selection later through
     * selectedStoreObserver.
     */
    override fun onStoreClicked(storeLocation: StoreLocation) {
        viewModel.updateSelectedStore(storeLocation)
    }

    override fun onStoreFavorited(storeLocation: StoreLocation?) {
        viewModel.updateFavoritedStore(storeLocation)
    }

    override fun onStoreHoursClicked(storeLocation: StoreLocation) {
        viewModel.onStoreHoursClicked(storeLocation)
    }

    private companion object {
        const val KEY_SHOW_FAVORITE = "show_favorite"
    }
}
