/*
 * Holds the string keys used to pass navigation arguments between screens.
 */
package co.belvirex.commondomain.navigation

/**
 * The suppression allows these constants to keep their lowercase names.
 */
@Suppress("ConstPropertyName")
object NavArgs {
    const val handle = "handle"
    const val id = "id"
    const val productId = "productId"
    const val hideToolbar = "hideToolbar"
    const val deletable = "deletable"
    const val source = "source"
    const val multiBlockName = "multiBlockName"
    const val tabIndex = "tabIndex"
    const val url = "url"
    const val wishlistId = "wishlistId"
    const val wishlistUpdateSource = "wishlistUpdateSource"
    const val wishlistViewSource = "wishlistViewSource"

    // webview arguments
    const val WEBVIEW_PREFIX = "WEBVIEW_"
    /**
     * Each webview key is the prefix joined with a name, so "country" becomes "WEBVIEW_country"
     * and all these keys share one prefix.
     */
    const val WEBVIEW_COLLECTION_ID = WEBVIEW_PREFIX + "collectionId"
    const val WEBVIEW_COUNTRY = WEBVIEW_PREFIX + "country"
    const val WEBVIEW_LANG = WEBVIEW_PREFIX + "lang"
    const val WEBVIEW_SEARCH_QUERY = WEBVIEW_PREFIX + "searchQuery"
    const val WEBVIEW_COLLECTION_HANDLE = WEBVIEW_PREFIX + "collectionHandle"
}
