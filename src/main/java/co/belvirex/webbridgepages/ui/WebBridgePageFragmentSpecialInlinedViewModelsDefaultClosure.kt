/*
 * Wraps a Fragment as a function that always returns that same fragment.
 */
package co.belvirex.webbridgepages.ui

import androidx.fragment.app.Fragment

class WebBridgePageFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
