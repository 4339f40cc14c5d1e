/*
 * Zero-argument function object whose invocation calls onFinishActivityObserver on the held
 * fragment.
 */
package co.belvirex.app.modules.webview

internal class WebViewFragmentSetupObserversClosure1x5(
    private val receiver: WebViewFragment
) : () -> Unit {
    override fun invoke() {
        receiver.onFinishActivityObserver()
    }
}
