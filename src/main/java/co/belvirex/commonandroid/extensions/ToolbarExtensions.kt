package co.belvirex.commonandroid.extensions

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** Makes [toolbar] this activity's action bar, with an up button and [title] when given. */
fun AppCompatActivity.setupToolbar(toolbar: Toolbar, title: String? = null) {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    title?.let { supportActionBar?.title = it }
}

fun AppCompatActivity.setupToolbar(toolbar: Toolbar, @StringRes title: Int) = setupToolbar(toolbar, getString(title))
