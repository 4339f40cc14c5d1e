/*
 * Hosts a WebViewFragment that loads the extra "url" with the extra "headers" and titles the
 * toolbar from "title". Back presses, and the optional back and forward menu items, walk the
 * fragment's page history; a back press with no history left closes the activity.
 */
package co.belvirex.app.modules.webview

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.addCallback
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.R
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.utils.repositories.appstartup.AppStartUpRepositoryInterface

/** A web page of the extra "url" (with the extra "headers"), titled by the extra "title". */
open class WebViewActivity : BaseToolbarActivity() {

    val appStartUpRepository: AppStartUpRepositoryInterface = BelvirexBaseApplication.instance.appStartUpRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra("title").orEmpty()
        // Back first walks the page's history. Only when the fragment is missing or has nothing to
        // go back to does it finish the activity.
        onBackPressedDispatcher.addCallback(this) {
            val fragment = supportFragmentManager.findFragmentById(R.id.frameLayout) as? WebViewFragment
            if (fragment?.goBack() != true) finish()
        }
        // Runs only on first creation; after recreation the fragment manager restores the
        // fragment, and replacing it would reload the page.
        if (savedInstanceState == null) {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val headers = intent.getSerializableExtra("headers") as? HashMap<String, String>
            setupUrl(intent.getStringExtra("url").orEmpty(), headers ?: hashMapOf())
        }
    }

    /** With the extra "navBarEnabled", the toolbar moves back and forward in the page's history, as a browser's bar does. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (intent.getBooleanExtra("navBarEnabled", false)) {
            // The string resources double as item ids, which onOptionsItemSelected matches.
            menu.add(Menu.NONE, R.string.webview_back, Menu.NONE, R.string.webview_back)
            menu.add(Menu.NONE, R.string.webview_forward, Menu.NONE, R.string.webview_forward)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val fragment = supportFragmentManager.findFragmentById(R.id.frameLayout) as? WebViewFragment
        when (item.itemId) {
            R.string.webview_back -> fragment?.goBack()
            R.string.webview_forward -> fragment?.goForward()
            else -> return super.onOptionsItemSelected(item)
        }
        // Both history items count as handled even when no fragment is found.
        return true
    }

    /**
     * Open so a subclass can load the page another way.
     */
    open fun setupUrl(url: String, headers: HashMap<String, String>) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.frameLayout, WebViewFragment.newInstance(url, headers))
            .commit()
    }
}
