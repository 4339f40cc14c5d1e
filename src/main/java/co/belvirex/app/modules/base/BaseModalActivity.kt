package co.belvirex.app.modules.base

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator

/** An activity shown as a modal: its toolbar carries a title and a close button. */
abstract class BaseModalActivity : BaseToolbarActivity() {

    fun setupModalToolbar(toolbar: Toolbar, @StringRes titleRes: Int) {
        toolbar.title = getString(titleRes)
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel)
        toolbar.setNavigationOnClickListener { finish() }
    }

    /** Opens the sign-in screen; its result comes back to onActivityResult with [LOGIN_REQUEST_CODE]. */
    fun launchLoginActivityForResult() =
        startActivityForResult(UserAuthenticationNavigator.getIntent(packageName), LOGIN_REQUEST_CODE)

    companion object {
        const val LOGIN_REQUEST_CODE = 1073
    }
}
