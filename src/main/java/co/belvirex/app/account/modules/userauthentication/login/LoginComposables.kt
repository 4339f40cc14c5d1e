/*
 * Draws the log-in form: email and password fields in a card, a log-in button, and an optional
 * legal disclaimer with tappable links. The typed values live in saveable Compose state here, not
 * in a view model. On click they go, together with loginViewModel and the screen state, into a
 * LoginComposablesLoginScreenClosure1x1x1. That object is wrapped in a ProcessAuthAction event and
 * sent to the user authentication event handler. The disclaimer text comes from the login view
 * model's state flow, and its links open in the in-app web view.
 */
package co.belvirex.app.account.modules.userauthentication.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.belvirex.app.account.R
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.commonuicompose.components.BelvirexCard
import co.belvirex.commonuicompose.components.BelvirexDSLCardDefaults
import co.belvirex.commonuicompose.components.ClickableTextWithUrl
import co.belvirex.commonuicompose.components.MediumButton
import co.belvirex.commonuicompose.theme.BelvirexTheme

/** Email and password, the log-in button and the legal disclaimer. */
@Composable
fun LoginScreen(
    state: UserAuthenticationContract.UserAuthenticationUIState,
    loginViewModel: LoginViewModel,
    userAuthEventHandler: UserAuthenticationContract.EventHandler,
    modifier: Modifier = Modifier,
) {
    // The login state is collected only for the disclaimer; the form fields do not depend on it.
    val loginState by loginViewModel.uiState.collectAsStateWithLifecycle()
    // rememberSaveable keeps the typed text across configuration changes and process recreation,
    // through the saved instance state.
    var email by rememberSaveable { mutableStateOf("") }
    // The password is kept in the saved instance state in the same way as the email.
    var password by rememberSaveable { mutableStateOf("") }

    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        BelvirexCard(
            modifier = Modifier.padding(top = BelvirexTheme.spacing.grid.extraSmall),
            elevation = BelvirexDSLCardDefaults.elevation,
        ) {
            Column(
                modifier = Modifier.padding(BelvirexTheme.spacing.grid.large),
                verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small),
            ) {
                // ImeAction.Next makes the keyboard's action key move focus on to the password
                // field.
                OutlinedTextField(
                    value = email,
                    onValueChange = { email = it },
                    label = { Text(stringResource(R.string.account_email_hint), style = BelvirexTheme.typography.labelText) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                    modifier = Modifier.fillMaxWidth(),
                )
                // PasswordVisualTransformation changes only how the text is displayed; password
                // still holds the plain text.
                OutlinedTextField(
                    value = password,
                    onValueChange = { password = it },
                    label = { Text(stringResource(R.string.account_password_hint), style = BelvirexTheme.typography.labelText) },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
        // The click lambda reads email and password when it runs, so the latest typing is
        // submitted. The event handler decides when to run the wrapped action.
        MediumButton(
            null,
            text = stringResource(R.string.login_btn),
            modifier = Modifier.padding(top = BelvirexTheme.spacing.grid.large),
            onClick = {
                userAuthEventHandler(
                    UserAuthenticationContract.Event.ProcessAuthAction(
                        LoginComposablesLoginScreenClosure1x1x1(loginViewModel, email, password, state)
                    )
                )
            },
        )
        // A null or empty disclaimer draws nothing.
        loginState.legalDisclaimerContent?.takeIf { it.isNotEmpty() }?.let { legalDisclaimer ->
            val context = LocalContext.current
            // The link style copies the body text style and only adds an underline, and tapped
            // URLs open in the in-app web view activity.
            ClickableTextWithUrl(
                text = legalDisclaimer,
                modifier = Modifier.padding(BelvirexTheme.spacing.grid.medium),
                normalTextStyle = BelvirexTheme.typography.supportingText.toSpanStyle(),
                linkTextStyle = BelvirexTheme.typography.supportingText.toSpanStyle().copy(textDecoration = TextDecoration.Underline),
                textStyle = BelvirexTheme.typography.supportingText.copy(
                    color = BelvirexTheme.colorPalette.textColors.supportText,
                    textAlign = TextAlign.Center,
                ),
                onUrlClicked = { url -> WebViewNavigator.openWebViewActivity(context, url) }
            )
        }
    }
}
