package co.belvirex.app.account.modules.userauthentication

import androidx.fragment.app.Fragment

// Supplies the fragment itself as the view model store owner
class UserAuthenticationFragmentOnCreateViewInvokeInlinedViewModelsDefaultClosure1x1x1x1(
    private val fragment: Fragment,
) : () -> Fragment {

    /**
     * Returns the fragment itself, not its activity, as owner.
     */
    override fun invoke(): Fragment = fragment
}
