/*
 * Base activity that gives subclasses the app theme's colors, a view model helper and an analytics
 * helper, and makes the toolbar's up button act like back.
 */
package co.belvirex.app.modules.base

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/** An activity with a toolbar whose up button leaves it, themed with the app's theme. */
abstract class BaseToolbarActivity : AppCompatActivity() {

    /**
     * Read from the application's theme component on each access. The JvmName keeps this getter's
     * JVM signature apart from getThemeV2Colors.
     */
    @get:JvmName("themeV2Colors")
    val themeV2Colors: ThemeV2Colors
        get() = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

    fun getThemeV2Colors(): ThemeV2Colors = themeV2Colors

    /**
     * Reified, so the class comes from the type argument. With the default owner the model is
     * scoped to this activity.
     */
    inline fun <reified VM : ViewModel> createViewModel(owner: ViewModelStoreOwner = this): VM =
        ViewModelProvider(owner)[VM::class.java]

    fun getAnalyticsHelperInstance(): AnalyticsInterface = AnalyticsHelper.newInstance()

    /**
     * Goes through the back dispatcher, so registered back callbacks run, then returns true to
     * mark up as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
