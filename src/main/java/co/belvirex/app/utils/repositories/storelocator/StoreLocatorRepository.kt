/*
 * Passes store-locator queries to an optional data source chosen in init(), and returns defaults
 * whenever there is none. It also tracks a selected store, held in memory, and a favorite store,
 * persisted in preferences, and mirrors each to LiveData. Selecting a store writes its address
 * into the checkout and may set a cart attribute.
 */
package co.belvirex.app.utils.repositories.storelocator

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.R
import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.models.storeLocator.responses.BelvirexInventoryIndicatorType
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.dataSources.storelocator.StoreLocatorDataSource
import co.belvirex.app.utils.dataSources.storelocator.BelvirexStoreLocatorDataSource
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.usecases.cart.AddCartAttributesUseCase
import co.belvirex.commondomain.commerce.BelvirexAddress
import co.belvirex.commondomain.models.FullName
import co.belvirex.utilities.extensions.kotlin.orFalse
import java.util.Locale

/**
 * Repository that manages all interaction with the [StoreLocatorDataSource]s
 */
object StoreLocatorRepository : StoreLocatorRepositoryInterface {

    /**
     * This is null before init() and while the Belvirex source is disabled, so every accessor then
     * returns false, an empty list, null or the default values.
     */
    var dataSource: StoreLocatorDataSource? = null

    // marker name that replaces the default marker with a special one for all locations
    private const val URBAN_PLANET_MARKER = "UP-Pin"
    private const val DEFAULT_USER_SEARCH_RADIUS_MILES = 10

    override var selectedStoreLiveData = MutableLiveData<StoreLocation?>()

    override var selectedStore: StoreLocation? = null
        set(value) {
            field = value
            // postValue lets this setter run off the main thread, but observers see the change
            // later than the field does.
            selectedStoreLiveData.postValue(value)
        }

    override val hasSelectedStore
        get() = selectedStore != null

    override val favoriteStoreLiveData = MutableLiveData<StoreLocation?>()

    override val hasFavoriteStore
        get() = favoritedStore != null

    /**
     * There is no backing field, so hasFavoriteStore reflects storage. This setter does not post
     * to favoriteStoreLiveData; updateFavoriteStore does both.
     */
    override var favoritedStore: StoreLocation?
        get() = PreferencesHelper.getInstance().favoriteStore
        set(value) {
            PreferencesHelper.getInstance().favoriteStore = value
        }

    init {
        // observeForever must be called on the main thread, so the first access to this object
        // must happen there. The observer is never removed. Any checkout loading change while the
        // checkout is tax exempt clears the selected store.
        CheckoutRepository.checkoutLoadingLiveData.observeForever {
            if (CheckoutRepository.checkout?.taxExempt == true) selectedStore = null
        }
    }

    /**
     * This is declared after the init block, so it is created after the observer is registered.
     * Only updateCartItems uses it.
     */
    private val addCartAttributesUseCase = AddCartAttributesUseCase(CartRepository, CheckoutRepository)

    override fun init() {
        dataSource = if (BelvirexStoreLocatorDataSource.isEnabled) {
            BelvirexStoreLocatorDataSource()
        } else {
            null
        }

        // The persisted favorite is re-posted so observers start from the stored value.
        favoriteStoreLiveData.postValue(PreferencesHelper.getInstance().favoriteStore)
    }

    override fun isStorePickupEnabled() = dataSource?.isStorePickupEnabled.orFalse()

    override suspend fun allStores(): List<StoreLocation> {
        return dataSource?.allStores() ?: listOf()
    }

    override suspend fun getPickupAvailability(): List<StoreLocation> {
        return dataSource?.getPickupAvailability() ?: listOf()
    }

    override fun getShowStoreHours() = dataSource?.showStoreHours.orFalse()

    override fun getDefaultCountry() = dataSource?.defaultCountry

    override fun getDefaultLocale() = dataSource?.defaultLocale

    /**
     * Only an exact match with the marker name selects the special drawable. Any other name, or no
     * data source, gives the default pin.
     */
    override fun getMarkerResId() = if (dataSource?.markerResName == URBAN_PLANET_MARKER) {
        R.drawable.ic_marker_urban_planet
    } else {
        R.drawable.location_pin
    }

    override fun getUserSearchRadiusMiles() = dataSource?.userSearchRadiusMiles ?: DEFAULT_USER_SEARCH_RADIUS_MILES

    override fun storeHoursUrl(store: StoreLocation) = dataSource?.storeHoursUrl(store)

    override suspend fun updateSelectedStore(store: StoreLocation?) {
        // A null store clears the selection without touching the cart or the checkout.
        if (store == null) {
            selectedStore = null
            return
        }

        // The cart is updated first. If this throws, the checkout and the selection stay
        // unchanged.
        updateCartItems(store)
        val fullName = FullName(store.name.orEmpty())
        val address = store.asBelvirexAddress.copy(
            firstName = fullName.firstName,
            lastName = fullName.lastName ?: fullName.firstName,
            email = CheckoutRepository.checkout?.email
        )
        // When billing mirrors shipping, billing is reset to an empty address before the shipping
        // address becomes the store's.
        if (CheckoutRepository.isBillingEqualsShipping) {
            CheckoutRepository.updateBillingAddress(BelvirexAddress())
        }
        CheckoutRepository.updateCheckoutForCustomer(address)
        // The selection is set last, so observers see the store only after the checkout updates
        // have finished.
        selectedStore = store
    }

    override fun updateFavoriteStore(store: StoreLocation?) {
        // The previous favorite's name is read before it is overwritten, so analytics gets both
        // the new name and the old one.
        AnalyticsHelper.newInstance().logFavoritedLocation(store?.name, favoritedStore?.name)
        favoriteStoreLiveData.postValue(store)
        favoritedStore = store
    }

    override suspend fun updateCartItems(store: StoreLocation?) {
        dataSource?.storePickupIndicator
            ?.takeIf { it.type == BelvirexInventoryIndicatorType.LINE_ITEM_PROPERTY }
            ?.let {
                // For example, a null store writes the indicator's default value. A store whose
                // indicator is of another type returns from the whole method and writes nothing.
                // Otherwise the store's value is written, or an empty string when that value is
                // null.
                val value = when {
                    store == null -> it.defaultValue
                    // skip stores whose inventory indicator isn't a line item property
                    store.inventoryIndicator?.type != BelvirexInventoryIndicatorType.LINE_ITEM_PROPERTY -> return

                    else -> store.inventoryIndicator?.value.orEmpty()
                }
                addCartAttributesUseCase(it.key, value)
            }
    }
}
