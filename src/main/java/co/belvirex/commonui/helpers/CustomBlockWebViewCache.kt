/*
 * Keeps one CustomBlockWebViewItem per block id so the same WebView can be reused each time a
 * block is shown again. bind creates or looks up the item for a block id and moves its WebView
 * into the given container. attach, detach and clear pass their calls on to the stored items.
 */
package co.belvirex.commonui.helpers

import android.view.ViewGroup
import android.webkit.WebView

import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commonui.R
import co.belvirex.commonui.customviews.CustomBlockWebView
import co.belvirex.commonui.listeners.CustomBlockListeners
import co.belvirex.commonui.listeners.CustomBlockWebViewCacheInterface

import kotlinx.coroutines.flow.StateFlow

class CustomBlockWebViewCache(
    private val appConfigRepository: AppConfigRepositoryInterface
) : CustomBlockWebViewCacheInterface {

    companion object {
        const val DEFAULT_MULTIPLIER = 1f
    }

    /**
     * Entries are keyed by blockId and are never removed here. clear only calls clear on each item
     * and keeps the map.
     */
    private val customBlockWebViewItems = HashMap<String, CustomBlockWebViewItem>()

    override fun clear() {
        customBlockWebViewItems.forEach {
            it.value.clear()
        }
    }

    override fun bind(
        container: ViewGroup,
        blockId: String,
        url: String,
        variables: StateFlow<Map<String, Any?>>,
        listener: CustomBlockListeners?,
        webBridgeReady: Boolean,
        shouldInterceptVerticalScroll: Boolean
    ) {
        // A new view is created on every bind but is used only when the map has no item for this
        // blockId. For an existing id, the url, variables and webBridgeReady passed in are
        // ignored.
        val customBlockWebView = CustomBlockWebView(container.context).apply {
            this.setVerticalWebScroll(shouldInterceptVerticalScroll)
        }
        val customBlockWebViewItem = customBlockWebViewItems.getOrPut(
            key = blockId,
            defaultValue = {
                CustomBlockWebViewItem(
                    blockId = blockId,
                    url = url,
                    variables = variables,
                    webView = customBlockWebView,
                    webBridgeReady = webBridgeReady,
                    appConfigRepository = appConfigRepository,
                    listener = listener
                )
            }
        )
        // Removes the placeholder view with this id, if the container holds one.
        container.findViewById<WebView>(R.id.custom_block_compose_replace_view)?.apply { container.removeView(this) }

        // A View can have only one parent. Without this removal, addView would throw
        // IllegalStateException when the cached WebView is still in an earlier container.
        customBlockWebViewItem.webView.apply {
            (parent as? ViewGroup)?.removeView(this)
        }

        // Index 0 places the WebView beneath any other children of the container.
        container.addView(
            customBlockWebViewItem.webView,
            0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // The listener is passed again here so that an item reused from the cache gets the current
        // caller's listener.
        customBlockWebViewItem.bind(listener)
    }

    /**
     * An unknown blockId does nothing, and attach below behaves the same way.
     */
    override fun detach(blockId: String, listener: CustomBlockListeners) {
        customBlockWebViewItems[blockId]?.detach(listener)
    }

    override fun attach(blockId: String, listener: CustomBlockListeners) {
        customBlockWebViewItems[blockId]?.attach(listener)
    }

}
