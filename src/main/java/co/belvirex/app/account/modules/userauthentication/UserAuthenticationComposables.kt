/*
 * Builds the log-in or sign-up screen from a UserAuthenticationUIState and three view models.
 * AccountViewModel takes screen-level events, while LoginViewModel and SignUpViewModel back the
 * two forms. The auth type in the state picks which form is drawn. The same state controls the
 * forgot-password link, the swap row, the settings links and a loading overlay. LaunchedEffects
 * hide the keyboard and report it back, and they pass the sign-up launch context to the sign-up
 * view model. rememberLifecycleEvent is a separate helper that exposes the latest lifecycle event
 * as Compose state.
 */
package co.belvirex.app.account.modules.userauthentication

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.belvirex.app.account.modules.AccountViewModel
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.AuthTypeState
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract.Event
import co.belvirex.app.account.modules.userauthentication.login.LoginScreen
import co.belvirex.app.account.modules.userauthentication.login.LoginViewModel
import co.belvirex.app.account.modules.userauthentication.signup.SignUpScreen
import co.belvirex.app.account.modules.userauthentication.signup.SignUpUIContract
import co.belvirex.app.account.modules.userauthentication.signup.SignUpViewModel
import co.belvirex.app.account.R
import co.belvirex.app.utils.navigation.GenericNavigator
import co.belvirex.commonuicompose.theme.BelvirexTheme
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/** The log-in or sign-up page: the app's logo, the form of the auth type, the swap between them, forgot password and settings. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun UserAuthentication(
    state: UserAuthenticationContract.UserAuthenticationUIState,
    accountViewModel: AccountViewModel,
    loginViewModel: LoginViewModel,
    signUpViewModel: SignUpViewModel,
) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // hideKeyboard works as a one-shot request: the effect hides the keyboard, then sends
    // KeyboardHidden back to the view model. The effect is keyed on Unit, so it runs once while
    // the flag stays true. It runs again only after the flag turns false and then true, because
    // the effect leaves and re-enters composition.
    if (state.hideKeyboard) {
        LaunchedEffect(Unit) {
            keyboardController?.hide()
            accountViewModel(Event.KeyboardHidden)
        }
    }
    // The effect is keyed on both values, so the launch context is sent again when either changes.
    // It is sent only when both are non-null.
    LaunchedEffect(state.accountCreateSource, state.accountCreateSourceProduct) {
        val product = state.accountCreateSourceProduct
        val source = state.accountCreateSource
        if (product != null && source != null) {
            signUpViewModel(SignUpUIContract.Event.LaunchContextReceived(product, source))
        }
    }

    // The Box lets the spinner lie over the scrolling column instead of pushing it down.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(BelvirexTheme.spacing.grid.large),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
        ) {
            state.appLogoUrl?.let {
                GlideImage(model = it, contentDescription = null, modifier = Modifier.height(64.dp))
            }
            // Any auth type other than SignUp, including null, draws the log-in form.
            when (state.authTypeState) {
                AuthTypeState.SignUp -> {
                    // The sign-up state is collected only while this branch is composed.
                    val signUpState by signUpViewModel.uiState.collectAsStateWithLifecycle()
                    // The sign-up password lives here in saveable state, so it survives
                    // recreation, while the email and names live on the sign-up view model. The
                    // password is dropped when the SignUp branch leaves composition.
                    var password by rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue("")) }
                    SignUpScreen(
                        state = signUpState,
                        email = signUpViewModel.email,
                        emailChanged = { signUpViewModel.email = it },
                        password = password,
                        passwordChanged = { password = it },
                        firstName = signUpViewModel.firstName,
                        firstNameChanged = { signUpViewModel.firstName = it },
                        lastName = signUpViewModel.lastName,
                        lastNameChanged = { signUpViewModel.lastName = it },
                        signUpEventHandler = signUpViewModel,
                        userAuthEventHandler = accountViewModel,
                    )
                }
                else -> LoginScreen(state = state, loginViewModel = loginViewModel, userAuthEventHandler = accountViewModel)
            }
            // With a null auth type, neither the forgot-password link nor the swap row is drawn,
            // though the log-in form still is.
            state.authTypeState?.let { authTypeState ->
                if (authTypeState.isForgotPasswordVisible) {
                    TextButton(onClick = { accountViewModel(Event.ForgotPassword) }) {
                        Text(stringResource(R.string.account_forgot_password))
                    }
                }
                if (state.isAuthTypeSwapVisible) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(authTypeState.swapHintText), style = BelvirexTheme.typography.labelText)
                        // Swapping the auth type is a direct method call on the view model, not an
                        // Event.
                        TextButton(onClick = { accountViewModel.onAuthTypeSwapped() }) {
                            Text(stringResource(authTypeState.swapActionText))
                        }
                    }
                }
            }
            // Each settings row fills the width. Because padding is applied after clickable, the
            // touch area includes the vertical padding.
            state.settings.forEach { item ->
                Text(
                    text = stringResource(item.titleRes),
                    style = BelvirexTheme.typography.mainText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { GenericNavigator.navigateToDestination(context, item.destination) }
                        .padding(vertical = BelvirexTheme.spacing.grid.medium),
                )
            }
        }
        // The spinner is drawn after the column, so it sits on top at the centre while the form
        // below stays composed.
        if (state.isLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

/** The latest event of the composition's lifecycle. */
@Composable
fun rememberLifecycleEvent(): Lifecycle.Event {
    val lifecycleOwner = LocalLifecycleOwner.current
    // ON_ANY is the value until the first real event arrives.
    var event by remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // The effect is keyed on the owner, so a new owner gets a fresh observer and onDispose removes
    // the old one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, newEvent -> event = newEvent }
        // Adding an observer replays the events up to the owner's current state, so event quickly
        // moves off ON_ANY to the latest one.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    return event
}
