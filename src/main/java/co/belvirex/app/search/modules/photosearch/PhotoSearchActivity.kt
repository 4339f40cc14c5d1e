/*
 * Shows the Syte integration's image landing page in a WebView that fills the screen, or closes at
 * once when the integration is off or has no page.
 */
package co.belvirex.app.search.modules.photosearch

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.search.syte.SyteIntegration

/** Photo search (Syte): the integration's image search landing page, where the shopper picks or uploads a photo. */
class PhotoSearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val landingPage = IntegrationHelper.getIntegrationByTypeIfEnabled<SyteIntegration>()?.customFields?.syteImageLandingPage
        if (landingPage.isNullOrBlank()) {
            finish()
            return
        }
        setContentView(WebView(this).apply {
            settings.javaScriptEnabled = true
            // With a WebViewClient set, links on the page load in this WebView instead of being
            // handed to another app.
            webViewClient = WebViewClient()
            loadUrl(landingPage)
        })
    }
}
