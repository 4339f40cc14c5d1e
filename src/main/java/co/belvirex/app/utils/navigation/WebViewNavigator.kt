package co.belvirex.app.utils.navigation

import android.content.Context
import co.belvirex.commonui.enums.AddressableActivities

object WebViewNavigator {

    fun openWebViewActivity(context: Context, url: String, title: String? = null, navBarEnabled: Boolean = false) = context.open(
        AddressableActivities.WEBVIEW_ACTIVITY.getIntentFor(context.packageName)
            .putExtra("url", url)
            .putExtra("title", title)
            .putExtra("navBarEnabled", navBarEnabled)
    )
}
