/*
 * Loads user-generated images for an optional product id and exposes them as a list of UGCItem
 * entries through LiveData, along with loading, error and product-navigation events. init must be
 * called first: it stores the id and starts the first fetch, whose result includes a header entry
 * added through addAsFirst. Scroll callbacks then request further pages for the same id and append
 * mapped Model items to the current list. The isLoadingMore flag keeps at most one page request
 * running. Product taps resolve a Shopify product and emit it once.
 */
package co.belvirex.app.ugc.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.ugc.data.UGCRepository
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.repositories.ugc.UGCRepositoryInterface
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import co.belvirex.datamodel.models.ugc.UGCProduct
import co.belvirex.utilities.extensions.kotlin.addAsFirst

import com.shopify.buy3.Storefront

import kotlinx.coroutines.launch

class UGCViewModel(
    private var ugcRepository: UGCRepositoryInterface = UGCRepository,
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
    private val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors,
) : ViewModel() {

    private var productRawId: String? = null
    /**
     * Last page that loaded successfully; it advances only after a page loads, so a failed page is
     * requested again on the next qualifying scroll.
     */
    private var currentPage = 1
    private var isLoadingMore = false

    val loadingLiveData = MutableLiveData<Boolean>()
    val ugcItemsLiveData = MutableLiveData<List<UGCItem>>()
    val showProductLiveEvent = SingleLiveEvent<Storefront.Product>()
    val errorLiveEvent = SingleLiveEvent<Int>()

    fun init(productRawId: String?) {
        this.productRawId = productRawId
        fetchUGCImages(productRawId)
    }

    /**
     * Loads more once the visible window reaches the end of the current list and the adapter holds
     * more than one page; e.g. with pageSize 10, the header plus 10 items gives 11, so 5 visible
     * from first 6 reaches 11 and triggers a load.
     */
    fun onScrolled(visibleItemsCount: Int, firstVisibleItem: Int, totalItemCount: Int) {
        if (
            (visibleItemsCount + firstVisibleItem >= (ugcItemsLiveData.value ?: emptyList()).size) &&
            firstVisibleItem >= 0 && totalItemCount >= ugcRepository.pageSize + 1
        ) {
            loadMoreItems()
        }
    }

    fun onProductClicked(product: UGCProduct) {
        // Lookup failures are swallowed, so a tap on an unresolvable product does nothing; a
        // missing productId is passed as an empty string.
        viewModelScope.launch {
            try {
                showProductLiveEvent.postValue(
                    ShopifyProductsDataSource.findProductById(
                        rawIdHelper.toProductId(
                            /* id = */ product.productId ?: ""
                        )
                    )
                )
            } catch (exception: Exception) {
                // No-op
            }
        }
    }

    private fun loadMoreItems() {
        // Drops overlapping scroll triggers while a page request is running.
        if (isLoadingMore) return
        isLoadingMore = true
        viewModelScope.launch {
            try {
                val nextPage = currentPage + 1

                ugcRepository.getUGCImages(
                    productId = productRawId,
                    page = nextPage
                ).also { ugcItems ->
                    currentPage = nextPage
                    // Appends to the list already shown rather than replacing it.
                    ugcItemsLiveData.setValue(
                        (ugcItemsLiveData.value ?: emptyList()) + ugcItems.map {
                            UGCItem.Model(
                                themeColorsV2 = themeV2Colors,
                                image = it
                            )
                        }
                    )
                }
            } catch (exception: Exception) {
                errorLiveEvent.postValue(R.string.error_oops)
            } finally {
                // Reset in finally so a failed request does not block later page loads.
                isLoadingMore = false
            }
        }
    }

    private fun fetchUGCImages(productRawId: String?) {
        viewModelScope.launch {
            try {
                showLoading()

                ugcRepository.getUGCImages(
                    productId = productRawId
                ).map { UGCItem.Model(themeColorsV2 = themeV2Colors, image = it) }
                    .toMutableList<UGCItem>()
                    .apply {
                        addAsFirst(
                            UGCItem.Header(
                                themeV2Colors = themeV2Colors
                            )
                        )
                    }
                    .also { ugcItems ->
                        ugcItemsLiveData.postValue(ugcItems)
                    }
                // Loading is hidden on both the success and error paths, so the indicator does not
                // stay visible after an error.
                hideLoading()
            } catch (exception: Exception) {
                errorLiveEvent.postValue(R.string.error_oops)
                hideLoading()
            }
        }
    }

    private fun showLoading() {
        loadingLiveData.postValue(true)
    }

    private fun hideLoading() {
        loadingLiveData.postValue(false)
    }
}
