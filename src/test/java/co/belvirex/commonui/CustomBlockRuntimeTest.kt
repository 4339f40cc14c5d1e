/*
 * Drives a custom block under Robolectric. CustomBlockWebViewCache.bind adds a WebView to the
 * container and loads the block URL. The test then calls the bridge's postMessage by reflection
 * and reads the recorded listener calls to see which actions reached the host.
 */
package co.belvirex.commonui

import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout


import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.listeners.CustomBlockListeners

import java.lang.reflect.Proxy

import kotlinx.coroutines.flow.MutableStateFlow

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** H4: a block page loaded into the web-view cache posts messages; the runtime hands each action to the host. */
@RunWith(RobolectricTestRunner::class)
class CustomBlockRuntimeTest {

    /**
     * Both recorders share this list, so calls keep their order across listeners, each stored as a
     * method name and its arguments.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, args ->
        calls += method.name to args.orEmpty().toList()
        // Boolean methods return false, because a proxy that returns null for a primitive return
        // type throws.
        if (method.returnType == Boolean::class.javaPrimitiveType) false else null
    } as T

    private fun postMessage(webView: WebView, message: String) {
        val bridge = shadowOf(webView).getJavascriptInterface("CustomBlockJavascriptInterface")
        bridge.javaClass.getMethod("postMessage", String::class.java).invoke(bridge, message)
        // Runs the tasks queued on the main looper, so each message is handled before the next one
        // or before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun blockMessagesReachTheHost() {
        val container = FrameLayout(RuntimeEnvironment.getApplication())
        val cache = CustomBlockWebViewCache(AppConfigRepository)
        val listeners = CustomBlockListeners(recorder<CustomBlockActionListener>(), recorder<WebChromeClientListener>())
        cache.bind(container, "block-1", "https://blocks.test/b1.html", MutableStateFlow(mapOf("cart" to null)), listeners, false, false)

        val webView = container.getChildAt(0) as WebView
        assertEquals("https://blocks.test/b1.html", shadowOf(webView).lastLoadedUrl)

        postMessage(webView, """{"id":"m1","type":"action","name":"cart/add","data":{"lineItems":[{"variantId":"gid://shopify/ProductVariant/11","quantity":2}]}}""")
        postMessage(webView, """{"id":"m2","type":"action","name":"product/open","data":{"productId":"42","variantId":"11"}}""")
        // A zero quantity must not reach the host; if it did, the single onAddCartItems lookup
        // would fail.
        postMessage(webView, """{"id":"m3","type":"action","name":"cart/add","data":{"lineItems":[{"variantId":"11","quantity":0}]}}""")

        val added = calls.single { it.first == "onAddCartItems" }.second
        assertEquals("block-1", added[0])
        assertEquals(listOf(2), (added[1] as List<*>).map { (it as CustomBlockCartItem).quantity })
        assertEquals(listOf("block-1", "42", "11", false), calls.single { it.first == "onProductOpen" }.second)
    }
}
