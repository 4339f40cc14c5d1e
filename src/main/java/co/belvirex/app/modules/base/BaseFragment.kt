package co.belvirex.app.modules.base

import androidx.fragment.app.Fragment
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonui.extensions.activity.hideKeyboard
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/** A screen of the app hosted by another activity, themed with the app's theme. */
abstract class BaseFragment : Fragment() {

    @get:JvmName("themeV2Colors")
    val themeV2Colors: ThemeV2Colors
        get() = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

    fun getThemeV2Colors(): ThemeV2Colors = themeV2Colors

    val packageName: String
        get() = requireContext().packageName

    fun hideKeyboard() {
        activity?.hideKeyboard()
    }

    /** Leaves this screen as the back button would. */
    fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
