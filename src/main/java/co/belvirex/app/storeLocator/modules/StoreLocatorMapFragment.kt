/*
 * Shows the view model's stores as markers on a Google map and sends info-window taps back to the
 * view model. The view model is taken from the activity, so this map and the list share the same
 * stores and favourite. Once the map is ready, it installs the info-window adapter and the click
 * listener and then observes the stores, and each change clears and redraws every marker.
 * showFavorite decides whether a tap toggles the favourite store or selects the pick-up store, and
 * it is kept across recreation through the saved state.
 */
package co.belvirex.app.storeLocator.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.storeLocator.databinding.FragmentStoreLocatorMapBinding
import co.belvirex.app.storeLocator.models.InfoWindowData
import co.belvirex.app.storeLocator.utils.adapters.MapInfoWindowAdapter
import co.belvirex.app.storeLocator.utils.constants.MapsConstants
import co.belvirex.commonandroid.extensions.setupObserver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson

/** The stores as markers on a Google map; a marker's info window picks the store, or (un)favourites it. */
class StoreLocatorMapFragment : BaseFragmentBinding<FragmentStoreLocatorMapBinding>() {

    private lateinit var viewModel: StoreLocatorViewModel
    private var map: GoogleMap? = null

    /**
     * Set by the caller before the fragment is created and restored in onCreate. It is read once
     * the map is ready, so a later change does not reach the adapter already installed.
     */
    var showFavorite: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showFavorite = savedInstanceState?.getBoolean(KEY_SHOW_FAVORITE, showFavorite) ?: showFavorite
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SHOW_FAVORITE, showFavorite)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStoreLocatorMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an AppCompatActivity host there is no shared view model, so no map is set up.
        val activity = activity as? AppCompatActivity ?: return
        viewModel = ViewModelProvider(activity)[StoreLocatorViewModel::class.java]
        // Reuses a map fragment the child manager has restored, or else adds one with commitNow so
        // that it is in place before getMapAsync.
        val mapFragment = childFragmentManager.findFragmentById(binding.fragmentMapContainer.id) as? SupportMapFragment
            ?: SupportMapFragment.newInstance().also {
                childFragmentManager.beginTransaction().replace(binding.fragmentMapContainer.id, it).commitNow()
            }
        mapFragment.getMapAsync { googleMap ->
            map = googleMap
            googleMap.setInfoWindowAdapter(MapInfoWindowAdapter(layoutInflater, showFavorite, themeV2Colors))
            googleMap.setOnInfoWindowClickListener { marker ->
                val store = marker.tag as? StoreLocation ?: return@setOnInfoWindowClickListener
                if (showFavorite) {
                    // Tapping the current favourite again clears it. The markers are redrawn at
                    // once because each snippet carries the favourite flag.
                    viewModel.updateFavoritedStore(if (viewModel.favoritedStore == store) null else store)
                    showStores(viewModel.storesLiveData.value)
                } else {
                    viewModel.updateSelectedStore(store)
                }
            }
            // Observing starts only after the map exists, so this observer never draws against a
            // null map.
            setupObserver(viewModel.storesLiveData to ::showStores)
        }
    }

    override fun onDestroyView() {
        map = null
        super.onDestroyView()
    }

    private fun showStores(stores: List<StoreLocation>?) {
        val map = map ?: return
        map.clear()
        // Stores missing either coordinate are dropped, so the non-null assertions below hold.
        val located = stores.orEmpty().filter { it.latitude != null && it.longitude != null }
        // the list's marker drawable (a vector), as the map's bitmap icon
        val icon = AppCompatResources.getDrawable(requireContext(), viewModel.markerResId)?.toBitmap()?.let(BitmapDescriptorFactory::fromBitmap)
        located.forEach { store ->
            map.addMarker(
                MarkerOptions()
                    .position(LatLng(store.latitude!!, store.longitude!!))
                    .icon(icon)
                    .title(store.name)
                    .snippet(Gson().toJson(InfoWindowData(listOfNotNull(store.line1, store.line2, store.cityStateZip).joinToString("\n"), store == viewModel.favoritedStore)))
            )?.tag = store
        }
        // The camera centres on the first located store. During a search the view model orders
        // stores nearest first, so this is the closest match.
        located.firstOrNull()?.let {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude!!, it.longitude!!), MapsConstants.ZOOM_SCALE))
        }
    }

    private companion object {
        const val KEY_SHOW_FAVORITE = "show_favorite"
    }
}
