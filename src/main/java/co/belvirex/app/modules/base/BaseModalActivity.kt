package co.belvirex.app.modules.base

import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar

/** An activity shown as a modal: its toolbar carries a title and a close button. */
abstract class BaseModalActivity : BaseToolbarActivity() {

    fun setupModalToolbar(toolbar: Toolbar, @StringRes titleRes: Int) {
        toolbar.title = getString(titleRes)
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel)
        toolbar.setNavigationOnClickListener { finish() }
    }
}
