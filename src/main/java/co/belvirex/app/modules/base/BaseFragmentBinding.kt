package co.belvirex.app.modules.base

import androidx.viewbinding.ViewBinding

/** A [BaseFragment] whose views come from a view binding, set in onCreateView and dropped with the views. */
abstract class BaseFragmentBinding<VB : ViewBinding> : BaseFragment() {

    var _binding: VB? = null

    val binding: VB
        get() = _binding!!

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
