package co.belvirex.commondomain.interfaces

import android.content.Context
import co.belvirex.commondomain.pokos.WebViewQueryParams
import co.belvirex.multiplatform.models.appconfig.Destination

/**
 * Defines the interface used by the custom block module to navigate to other parts of the app.
 */
interface GenericNavigatorInterface {

    /**
     * Navigates to the specified destination.
     *
     * @param context The Android context.
     * @param destination The destination to navigate to.
     * @param webViewQueryParams The query parameters passed to web view destinations.
     */
    fun navigateToDestination(
        context: Context,
        destination: Destination,
        webViewQueryParams: WebViewQueryParams = WebViewQueryParams()
    )
}
