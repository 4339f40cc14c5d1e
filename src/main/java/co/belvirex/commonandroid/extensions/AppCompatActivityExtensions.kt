package co.belvirex.commonandroid.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The activity's view model of type [VM]. */
inline fun <reified VM : ViewModel> AppCompatActivity.getViewModel(): VM = ViewModelProvider(this)[VM::class.java]
