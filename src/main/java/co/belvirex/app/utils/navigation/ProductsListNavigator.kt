package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commondomain.models.SearchInfo
import co.belvirex.commondomain.navigation.NavArgs
import co.belvirex.commondomain.pokos.WebViewQueryParams
import co.belvirex.commonui.enums.AddressableActivities
import com.belvirex.tracker.events.CollectionViewSource

class ProductsListNavigator {

    /** Opens the products of a collection given as an object, a handle or a raw id. */
    fun openProductsListActivity(
        context: Context,
        collectionViewSource: CollectionViewSource,
        collection: BelvirexCollection? = null,
        collectionHandle: String? = null,
        collectionRawId: String? = null,
        options: Bundle? = null
    ) = context.open(
        AddressableActivities.PRODUCTS_LIST_ACTIVITY.getIntentFor(context.packageName)
            .putExtra("source", collectionViewSource)
            .putExtra("collection", collection)
            .putExtra("collectionHandle", collectionHandle)
            .putExtra("collection_id", collectionRawId),
        options
    )

    fun openProductsListActivity(context: Context, collectionId: String, viewSource: CollectionViewSource) =
        openProductsListActivity(context, viewSource, collectionRawId = collectionId)

    /** The products list of a collection or of a search's results. */
    fun getProductsListActivityIntent(
        currentPackageName: String,
        initialSource: CollectionViewSource,
        collection: BelvirexCollection? = null,
        searchInfo: SearchInfo? = null
    ): Intent = AddressableActivities.PRODUCTS_LIST_ACTIVITY.getIntentFor(currentPackageName)
        .putExtra("source", initialSource)
        .putExtra("collection", collection)
        .putExtra("search_info", searchInfo)

    /** The products of a collection or of a search's results on the app config's PLP override page when it has one and its flag is on (given them as its web view parameters), else on the products list. */
    fun openProductsListActivity(
        context: Context,
        initialSource: CollectionViewSource,
        collection: BelvirexCollection? = null,
        searchInfo: SearchInfo? = null
    ) = BelvirexBaseApplication.instance.repositoryComponent.appConfigRepository.appConfigLiveData.value?.corePageOverrides?.plp?.destination?.takeIf { FeatureFlagRepository.isPlpOverrideEnabled }?.let { destination ->
        GenericNavigator.navigateToDestination(context, destination, WebViewQueryParams(listOfNotNull(
            collection?.let { NavArgs.WEBVIEW_COLLECTION_ID to it.id },
            collection?.let { NavArgs.WEBVIEW_COLLECTION_HANDLE to it.handle },
            searchInfo?.let { NavArgs.WEBVIEW_SEARCH_QUERY to it.searchQuery },
        ).toMap()))
    } ?: context.open(getProductsListActivityIntent(context.packageName, initialSource, collection, searchInfo))
}
