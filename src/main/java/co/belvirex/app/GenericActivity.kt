/*
 * Activity that hosts one NavHostFragment: on first creation it loads the navigation graph and
 * opens the route named in its intent, and the up arrow closes the whole activity.
 */
package co.belvirex.app

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

import co.belvirex.app.utils.listeners.AccountListener
import co.belvirex.app.utils.navigation.NavGraphInitializer
import co.belvirex.commonui.listeners.TitleListener

/** Shows one route of the main graph on its own, from the extra "destination" (GenericNavigator opens it). */
class GenericActivity : AppCompatActivity(), TitleListener, AccountListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val navController = (supportFragmentManager.findFragmentById(R.id.generic_container) as NavHostFragment).navController
        // Only on first creation; after recreation the NavHostFragment restores its own graph and
        // back stack.
        if (savedInstanceState == null) {
            NavGraphInitializer(navController).apply {
                initializeNavGraph()
                intent.getStringExtra("destination")?.let { navigateWithEmptyBackstack(it) }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishes instead of popping, because the route was opened with an empty back stack.
        finish()
        return true
    }

    override fun onSetTitle(title: String) {
        supportActionBar?.title = title
    }
}
