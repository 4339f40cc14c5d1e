package co.belvirex.commonandroid.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

/** The NavController hosting this fragment's view, or null when the fragment is not in a navigation graph. */
fun Fragment.safeFindNavController(): NavController? =
    view?.let { runCatching { Navigation.findNavController(it) }.getOrNull() }
