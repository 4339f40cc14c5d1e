/*
 * Opens the in-app web view screen, either with a URL as given or after appending query
 * parameters. Those parameters come from the theme options, which configure them for URLs that
 * start with a given prefix.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import android.net.Uri
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.themeoptions.CustomWebViewParam
import co.belvirex.commonui.enums.AddressableActivities

object WebViewNavigator {

    fun openWebViewActivity(context: Context, url: String, title: String? = null, navBarEnabled: Boolean = false) = context.open(
        AddressableActivities.WEBVIEW_ACTIVITY.getIntentFor(context.packageName)
            .putExtra("url", url)
            .putExtra("title", title)
            .putExtra("navBarEnabled", navBarEnabled)
    )

    /** Opens [url] with the query parameters the theme options add to that URL (the customer's id, ...). */
    suspend fun openWebViewWithCustomParams(context: Context, url: String, title: String? = null) {
        // Takes the first configured entry whose url is a prefix of [url]. An entry with a null
        // url never matches. No match gives an empty list, so the URL is opened unchanged.
        val params = BelvirexConfiguration.themeOptions?.customWebviewParams
            ?.firstOrNull { custom -> custom.url?.let(url::startsWith) == true }?.params.orEmpty()
        val builder = Uri.parse(url).buildUpon()
        params.forEach { param ->
            val value = when (param.type) {
                // Only the customer-id type has a value source. Every other type gives null, and
                // that parameter is skipped.
                CustomWebViewParam.CUSTOMER_ID_TYPE -> UserRepository.getUserId()
                else -> null
            }
            // appendQueryParameter encodes the value and adds it to any query the URL already has.
            if (param.key != null && value != null) builder.appendQueryParameter(param.key, value)
        }
        // The result goes through openWebViewActivity, so the navigation bar stays at its default
        // of off.
        openWebViewActivity(context, builder.build().toString(), title)
    }
}
