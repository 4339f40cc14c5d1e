/*
 * Hosts the sign-in or sign-up screen: onCreateView inflates a Compose view whose content comes
 * from a closure, and onViewCreated reads the arguments bundle built by newInstance and hands them
 * to an AccountViewModel scoped to the host activity. Closures in this package call back into the
 * internal methods to open the forgot-password web page or dialog, show snackbars and notify the
 * host's AccountListener of the auth type. The fragment keeps two pieces of state across calls:
 * the listener set in onAttach, and the input dialog binding, which stays until onDestroyView so
 * onPause can hide the dialog's keyboard.
 */
package co.belvirex.app.account.modules.userauthentication

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.account.databinding.FragmentUserAuthenticationBinding
import co.belvirex.app.account.modules.AccountViewModel
import co.belvirex.app.account.modules.internalGraph
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.AuthTypeState
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.Event
import co.belvirex.app.account.utils.poko.ForgotPasswordDialogData
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.dataSources.themes.BelvirexColorPaletteMapper
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.listeners.AccountListener
import co.belvirex.app.utils.navigation.BackgroundWebViewNavigator
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.edittext.hideKeyboard
import co.belvirex.commonui.databinding.DialogInputBinding
import co.belvirex.commonui.extensions.activity.hideKeyboard
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject

class UserAuthenticationFragment : BaseFragmentBinding<FragmentUserAuthenticationBinding>() {

    /**
     * Null when the host context does not implement AccountListener, and then auth-type callbacks
     * are dropped.
     */
    private var listener: AccountListener? = null
    /**
     * Set only when a forgot-password dialog is shown, and cleared in onDestroyView.
     */
    private var inputDialogBinding: DialogInputBinding? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Owned by the host activity rather than the fragment, so the same instance outlives this
     * fragment's view and is the one any other lookup on that activity receives.
     */
    internal val viewModel: AccountViewModel by viewModels(
        ownerProducer = { activity as AppCompatActivity },
        factoryProducer = UserAuthenticationFragmentViewModelClosure3
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentUserAuthenticationBinding.inflate(inflater, container, false)

        binding.userAuthComposeView.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, matching
            // the lifetime of the binding it lives in.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BelvirexTheme(
                    colorPalette = BelvirexColorPaletteMapper.getBelvirexColorPalette(),
                    content = { UserAuthenticationFragmentOnCreateViewClosure1x1x1(this@UserAuthenticationFragment).invoke() }
                )
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        processArguments()
        setupObservers()
    }

    private fun processArguments() {
        // Null only when there is no arguments bundle; if the key was never put, getBoolean gives
        // false.
        val isSignUp = arguments?.getBoolean("isSignUp")
        // AccountCreateSource is a Serializable enum, so we use the typed getter on Tiramisu+
        // and cast on older versions.
        val source: AccountCreateSource? = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("source", AccountCreateSource::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("source") as? AccountCreateSource
            }
        }

        // Fall back to the source passed as an enum name String
        val sourceAlt = source ?: try {
            // Runs only when no Serializable source was found; when no matching name is stored,
            // enumValueOf throws, and the catch turns that into null.
            enumValueOf<AccountCreateSource>(arguments?.getString("source") ?: "")
        } catch (e: IllegalArgumentException) {
            null
        }
        // ProductAnalyticsModel is a Parcelable. Use the typed getParcelable (API 33+) with a
        // legacy cast fallback.
        val sourceProduct: ProductAnalyticsModel? = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("product_analytics_model", ProductAnalyticsModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<android.os.Parcelable>("product_analytics_model") as? ProductAnalyticsModel
            }
        }

        // Example: newInstance(source, isSignUp = null) stores no isSignUp key, so this is false;
        // a missing bundle gives null here, which orFalse handles.
        val initial  = isSignUp.orFalse()
        viewModel.onUserAuthenticationCreated(initial, sourceAlt, sourceProduct)
    }

    private fun setupObservers() {
        setupObserver(
            viewModel.authenticationUrlLiveData to UserAuthenticationFragmentSetupObserversClosure1x1(this)
        )
    }

    internal fun showForgotPasswordWebView(url: String) {
        activity?.let {
            WebViewNavigator.openWebViewActivity(it, url, navBarEnabled = true)
        }
        // Dispatched even when no activity is attached and nothing opened, so the request is
        // reported dismissed in every case.
        viewModel.invoke(Event.ForgotPasswordDismissed)
    }

    internal fun showForgotPasswordDialog(data: ForgotPasswordDialogData) {
        activity?.let {
            // The binding is kept so dismissDialogKeyboard can reach the dialog's input; with no
            // activity nothing is shown and the previous binding stays.
            inputDialogBinding = DialogHelper.inputDialog(
                it,
                data.message,
                data.positiveMessage,
                data.backgroundUrl,
                data.placeholderDrawable,
                data.placeholderText,
                data.hasCenteredText,
                onApplyListener = UserAuthenticationFragmentShowForgotPasswordDialogClosure1x1(data),
                themeV2Colors = themeV2Colors
            )
        }
    }

    private fun dismissDialogKeyboard() {
        inputDialogBinding?.run {
            // Checks focus first so the keyboard is hidden only when this dialog's field owns it;
            // nothing happens when no binding is held.
            if (input.hasFocus())
                input.hideKeyboard()
        }
    }

    internal fun authenticationUrlObserver(authUrl: String) {
        // Uses the application instance as context, so opening does not depend on the fragment
        // still being attached to an activity.
        BackgroundWebViewNavigator.openBackgroundWebView(BelvirexBaseApplication.instance, authUrl)
    }

    internal fun invokeAccountListener(state: AuthTypeState?) {
        // A null state or any other state does nothing, and so does a null listener.
        when (state) {
            AuthTypeState.Login -> listener?.onShowLogin()
            AuthTypeState.SignUp -> listener?.onShowSignUp()
            else -> {/* no-op */}
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves listener null instead of throwing when the host is not an
        // AccountListener.
        listener = context as? AccountListener
        // Injection follows super.onAttach and runs before any view callback, so viewModelFactory
        // is set before views are created.
        internalGraph().inject(this)
    }

    override fun onDestroyView() {
        // Hides the keyboard while the view still exists, then drops the dialog binding so it is
        // not held past the view.
        activity?.hideKeyboard()
        inputDialogBinding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Make the activity window touchable again
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    override fun onPause() {
        super.onPause()
        // Hides the dialog's keyboard when the screen pauses, through the binding still held from
        // showForgotPasswordDialog.
        dismissDialogKeyboard()
    }

    companion object {
        fun newInstance(
            source: AccountCreateSource?,
            sourceProduct: ProductAnalyticsModel? = null,
            isSignUp: Boolean? = null
        ) = UserAuthenticationFragment().apply {
            // source and sourceProduct are stored even when null, while isSignUp is put only when
            // non-null, which processArguments then reads back as false.
            arguments = Bundle().apply {
                putSerializable("source", source)
                putParcelable("product_analytics_model", sourceProduct)
                isSignUp?.let { putBoolean("isSignUp", isSignUp) }
            }
        }
    }
}
