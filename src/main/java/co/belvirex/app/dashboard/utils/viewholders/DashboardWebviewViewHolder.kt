/*
 * Loads a block's URL into an embedded WebView with JavaScript and DOM storage turned on. A plain
 * WebViewClient keeps link navigation inside the view.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.view.ViewGroup
import android.webkit.WebViewClient
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardWebviewBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock

class DashboardWebviewViewHolder(
    parent: ViewGroup,
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_webview){

    private val binding = ItemDashboardWebviewBinding.bind(itemView)

    override fun onBlockChange(block: DashboardBlock) {
        if(block !is DashboardBlock.WebviewBlock) return

        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.webViewClient = WebViewClient()
        // A null URL leaves whatever page a previous bind loaded.
        block.webviewUrl?.let {
            binding.webview.loadUrl(it)
        }
    }
}
