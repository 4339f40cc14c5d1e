/*
 * Shows either the login or the account screen in a child container, based on the shared view
 * model's user loading state. When the user is not loaded or loading failed, it shows the
 * authentication screen with an optional source taken from its arguments. When the user is loaded,
 * it shows the account screen. It notifies the host activity after that screen's transaction
 * commits. Observers start in onViewCreated, after onCreateView has inflated the binding.
 */
package co.belvirex.app.account.modules

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import co.belvirex.app.account.R
import co.belvirex.app.account.databinding.FragmentAccountBinding
import co.belvirex.app.account.modules.myAccount.MyAccountFragment
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationFragment
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.listeners.AccountListener
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commondomain.sealeds.UserLoadingState
import co.belvirex.utilities.annotations.DoNotRename
import com.belvirex.tracker.events.AccountCreateSource

@DoNotRename
class AccountFragment : BaseFragmentBinding<FragmentAccountBinding>() {

    /**
     * Scoped to the host activity, so fragments in that activity share one AccountViewModel and
     * its state outlives this fragment. The cast throws if the host is not an AppCompatActivity.
     */
    private val viewModel by viewModels<AccountViewModel>(
        ownerProducer = { requireActivity() as AppCompatActivity },
        factoryProducer = AccountFragmentViewModelClosure3
    )
    private var listener: AccountListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast gives null when the host doesn't implement AccountListener, so the later
        // notification is skipped.
        listener = context as? AccountListener
    }

    private fun setupObservers() {
        setupObserver(viewModel.userLoadingStateLiveData to AccountFragmentSetupObserversClosure1x1(this))
    }

    internal fun userLoadingStateObserver(userLoadingState: UserLoadingState) {
        // Not loaded or failed to load: show the login.
        val fragment: Fragment = when (userLoadingState) {
            is UserLoadingState.NotLoaded,
            is UserLoadingState.LoadFailure -> {
                // With no arguments, or no "source" entry, the source is null.
                val source: AccountCreateSource? = arguments?.let { arguments ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // API 33 and above use the typed lookup. Older versions use the untyped
                        // call, where the safe cast turns a value of another type into null.
                        arguments.getSerializable("source", AccountCreateSource::class.java)
                    } else {
                        arguments.getSerializable("source") as? AccountCreateSource
                    }
                }
                UserAuthenticationFragment.newInstance(source)
            }
            is UserLoadingState.Loaded -> MyAccountFragment()
        }
        // replace removes the current child, so each state emission swaps screens instead of
        // stacking them, and it always builds a new fragment.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.containerView, fragment)
            .runOnCommit {
                // Runs only after the transaction is committed, so the listener hears about the
                // account screen once it is in place.
                if (fragment is MyAccountFragment) {
                    listener?.onShowMyAccount()
                }
            }
            .commit()
    }
}
