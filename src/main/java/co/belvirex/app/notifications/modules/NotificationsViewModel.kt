/*
 * Loads the notifications inbox and publishes it as a StateFlow of Loading, Empty, Success or
 * Error. fetchNotifications runs when the view model is created and can be called again. It
 * fetches the notifications, then runs three parallel jobs over their distinct product, variant
 * and collection ids, and waits for all of them before publishing Success. The validate methods
 * query the store by those raw ids and write the results into the Notification objects themselves.
 * As a result, the list held by Success carries what the screen opens on tap.
 */
package co.belvirex.app.notifications.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.belvirex.app.notifications.model.Notification
import co.belvirex.app.notifications.model.NotificationsUIState
import co.belvirex.app.notifications.utils.repositories.NotificationRepository
import co.belvirex.app.notifications.utils.repositories.NotificationRepositoryInterface
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelperInterface
import co.belvirex.app.utils.dataSources.shopify.products.ProductsDataSourceInterface
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.dataSources.shopify.variants.ShopifyVariantsDataSource
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/** The notifications inbox: the notifications of the app, each with the product, variant or collection it points to. */
class NotificationsViewModel(
    private val notificationRepository: NotificationRepositoryInterface = NotificationRepository,
    private val productsDataSource: ProductsDataSourceInterface = ShopifyProductsDataSource,
    private val variantsDataSource: ShopifyVariantsDataSource = ShopifyVariantsDataSource(),
    private val shopifyHelper: ShopifyHelperInterface = ShopifyHelper,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
) : ViewModel() {

    /**
     * Starts as Loading, so the screen shows the spinner before the first fetch ends.
     */
    private val _uiState = MutableStateFlow<NotificationsUIState>(NotificationsUIState.Loading)
    val uiState: StateFlow<NotificationsUIState> = _uiState.asStateFlow()

    init {
        // Fetching starts with the view model, before any screen collects the state.
        fetchNotifications()
    }

    fun fetchNotifications() {
        viewModelScope.launch {
            // Reset on every call, so a retry after Error shows the spinner again.
            _uiState.value = NotificationsUIState.Loading
            _uiState.value = try {
                val notifications = notificationRepository.fetchNotifications()
                if (notifications.isEmpty()) {
                    NotificationsUIState.Empty
                } else {
                    // Returns only when all three lookups have ended, so Success never shows
                    // notifications without their store data.
                    fetchNotificationsShopifyData(notifications)
                    NotificationsUIState.Success(notifications, belvirexConfiguration.app?.appIcon)
                }
            } catch (e: Exception) {
                // Any exception, from the fetch or from a lookup, ends in Error; a failed lookup
                // also cancels its siblings through the shared coroutineScope.
                NotificationsUIState.Error
            }
        }
    }

    private suspend fun fetchNotificationsShopifyData(notifications: List<Notification>) = coroutineScope {
        // Ids are deduplicated so each is queried once, even when several notifications share it.
        val productIds = notifications.mapNotNull { it.productId }.distinct()
        val variantIds = notifications.mapNotNull { it.variantId }.distinct()
        val collectionIds = notifications.mapNotNull { it.collectionId }.distinct()
        // The three jobs run concurrently in this scope, and joinAll waits for every one.
        listOf(
            launch(block = NotificationsViewModelFetchNotificationsShopifyDataClosure2x1(this@NotificationsViewModel, productIds, notifications)),
            launch(block = NotificationsViewModelFetchNotificationsShopifyDataClosure2x2(this@NotificationsViewModel, variantIds, notifications)),
            launch(block = NotificationsViewModelFetchNotificationsShopifyDataClosure2x3(this@NotificationsViewModel, collectionIds, notifications)),
        ).joinAll()
    }

    /** Gives each notification the store's product of its productId (raw id). */
    internal suspend fun validateNotificationsProducts(productIds: List<String>, notifications: List<Notification>) {
        // With no ids there is no query, and the notifications keep the product they had.
        if (productIds.isEmpty()) return
        // Raw ids become store ids for the query, and the results are keyed back by raw id so each
        // notification finds its product by its own productId.
        val products = productsDataSource.findProductsById(productIds.map(rawIdHelper::toProductId))
            .associateBy { rawIdHelper.rawId(it) }
        // Every notification is reassigned: one without a productId, or whose id the store did not
        // return, gets null.
        notifications.forEach { notification -> notification.product = notification.productId?.let(products::get) }
    }

    /** Gives each notification the store's variant (with its product) of its variantId (raw id). */
    internal suspend fun validateNotificationsVariants(variantIds: List<String>, notifications: List<Notification>) {
        if (variantIds.isEmpty()) return
        // Uses the same keying as the products: store ids for the query, raw ids for the lookup.
        val variants = variantsDataSource.findVariantsById(variantIds.map(rawIdHelper::toVariantId))
            .associateBy { rawIdHelper.rawId(it) }
        // A missing variantId or an unreturned variant leaves that notification's variant null.
        notifications.forEach { notification -> notification.variant = notification.variantId?.let(variants::get) }
    }

    /** Gives each notification the store's collection of its collectionId (raw id), with the collection's image. */
    internal suspend fun validateNotificationsCollections(collectionIds: List<String>, notifications: List<Notification>) {
        if (collectionIds.isEmpty()) return
        // One nodes query fetches the title, handle and image url of every collection id at once,
        // built through performQueryWithCheckoutCountry.
        val collections = shopifyHelper.performQuery(
            shopifyHelper.performQueryWithCheckoutCountry { root ->
                root.nodes(collectionIds.map { ID(rawIdHelper.toCollectionId(it)) }) { node ->
                    node.onCollection { it.title().handle().image { image -> image.url() } }
                }
            }
        ).nodes.filterIsInstance<Storefront.Collection>().associate { collection ->
            rawIdHelper.rawId(collection) to BelvirexCollectionWithImage(
                BelvirexCollection(collection.id.toString(), collection.handle, collection.title, collection.title),
                collection.image?.url
            )
        }
        // Every notification is reassigned, so one without a collectionId, or whose collection was
        // not returned, gets null.
        notifications.forEach { notification -> notification.collection = notification.collectionId?.let(collections::get) }
    }
}
