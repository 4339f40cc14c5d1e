/*
 * Builds the sign-up form UI: SignUpScreen maps the screen state and two event handlers onto
 * SignUpScreenContent, which lays out a card of name, email and password fields, an optional
 * marketing opt-in switch, the submit button and an optional legal disclaimer. The caller owns the
 * four TextFieldValue inputs and updates them through the change callbacks, so these composables
 * hold no field text of their own. The only local state is the Tab focus direction, which the
 * button's focus flips so that Tab from the button leaves the form. Previews at the end render the
 * scaffold content and the opt-in switch on their own.
 */
package co.belvirex.app.account.modules.userauthentication.signup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.PreviewParameter

import co.belvirex.app.account.R
import co.belvirex.app.account.modules.userauthentication.UserAuthenticationContract
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.commonuicompose.LoremIpsumVaried
import co.belvirex.commonuicompose.BelvirexSupportedPreviews
import co.belvirex.commonuicompose.components.MediumButton
import co.belvirex.commonuicompose.components.BelvirexCard
import co.belvirex.commonuicompose.components.SignUpField
import co.belvirex.commonuicompose.components.BelvirexSwitch
import co.belvirex.commonuicompose.components.BelvirexDSLCardDefaults
import co.belvirex.commonuicompose.components.ClickableTextWithUrl
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.commonuicompose.theme.BelvirexTypography

@Composable
fun SignUpScreen(
    state: SignUpUIContract.SignUpUIState,
    email: TextFieldValue,
    emailChanged: (TextFieldValue) -> Unit,
    password: TextFieldValue,
    passwordChanged: (TextFieldValue) -> Unit,
    firstName: TextFieldValue,
    firstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    lastNameChanged: (TextFieldValue) -> Unit,
    signUpEventHandler: SignUpUIContract.EventHandler,
    userAuthEventHandler: UserAuthenticationContract.EventHandler,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Submitting does not call signUpEventHandler directly: the five values and that handler
        // are packed into SignUpComposablesSignUpScreenClosure1x1x1, and the result is sent to
        // userAuthEventHandler wrapped in a ProcessAuthAction event. The opt-in toggle, by
        // contrast, goes straight to signUpEventHandler as MarketingSwitchToggled with the new
        // checked value.
        SignUpScreenContent(
            firstName = firstName,
            firstNameChanged = firstNameChanged,
            lastName = lastName,
            lastNameChanged = lastNameChanged,
            email = email,
            emailChanged = emailChanged,
            password = password,
            passwordChanged = passwordChanged,
            onCtaClick = { firstName, lastName, email, password, optIn ->
                userAuthEventHandler(
                    UserAuthenticationContract.Event.ProcessAuthAction(
                        SignUpComposablesSignUpScreenClosure1x1x1(signUpEventHandler, firstName, lastName, email, password, optIn)
                    )
                )
            },
            marketingConsentState = state.marketingConsentState,
            onOptInClick = {
                signUpEventHandler(SignUpUIContract.Event.MarketingSwitchToggled(it))
            },
            legalDisclaimer = state.legalDisclaimer,
        )
    }
}

/**
 * The opt-in annotation is needed because onPreviewKeyEvent is marked experimental in the Compose
 * UI library.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun SignUpScreenContent(
    firstName: TextFieldValue,
    firstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    lastNameChanged: (TextFieldValue) -> Unit,
    email: TextFieldValue,
    emailChanged: (TextFieldValue) -> Unit,
    password: TextFieldValue,
    passwordChanged: (TextFieldValue) -> Unit,
    onCtaClick: (String, String, String, String, Boolean?) -> Unit,
    marketingConsentState: SignUpUIContract.MarketingConsentState?,
    onOptInClick: (Boolean) -> Unit,
    legalDisclaimer: String?,
    modifier: Modifier = Modifier,
) {
    val focusManager = LocalFocusManager.current
    // Starts as Next so Tab walks forward through the fields. The button's focus listener sets it
    // to Exit while the button is focused, so a Tab pressed on the button moves focus out of this
    // form rather than onward inside it.
    var focusDirection by remember { mutableStateOf(FocusDirection.Next) }
    val largeSpacing = BelvirexTheme.spacing.grid.large

    Column(
        modifier = modifier
            .onPreviewKeyEvent {
                // Only key-down events are acted on. Key-up and other event types return false and
                // pass through, so a single Tab press moves focus once and not twice.
                if (it.type != KeyEventType.KeyDown) {
                    return@onPreviewKeyEvent false
                } else {
                    when (it.key) {
                        Key.Tab -> {
                            // Returning true consumes the Tab in the preview phase, before the
                            // focused child sees it, so a text field never handles the key itself.
                            // Every other key returns false and reaches the children as usual.
                            focusManager.moveFocus(focusDirection)
                            true
                        }
                        else -> false
                    }
                }
            }
            .width(IntrinsicSize.Min)
            .height(IntrinsicSize.Max),
        horizontalAlignment = Alignment.Start
    ) {
        BelvirexCard(
            modifier = Modifier.padding(top = BelvirexTheme.spacing.grid.extraSmall),
            elevation = BelvirexDSLCardDefaults.elevation,
        ) {
            SignUpField(
                firstName = firstName,
                firstNameChanged = firstNameChanged,
                lastName = lastName,
                lastNameChanged = lastNameChanged,
                email = email,
                emailChanged = emailChanged,
                password = password,
                passwordChanged = passwordChanged,
            )
        }

        // The opt-in row appears only when marketingConsentState is non-null. When it is null, the
        // button passes null as the opt-in argument, so consumers of onCtaClick must handle three
        // cases: true, false and absent.
        marketingConsentState?.let {
            OptInSection(
                isChecked = it.checked,
                onCheckedChanged = onOptInClick,
                modifier = Modifier.padding(top = largeSpacing),
            )
        }

        MediumButton(
            null,
            text = stringResource(id = R.string.account_modules_auth_sign_up_button_label),
            modifier = Modifier
                .onFocusChanged { focusDirection = if (it.isFocused) FocusDirection.Exit else FocusDirection.Next }
                .align(Alignment.CenterHorizontally),
            onClick = {
                onCtaClick(
                    firstName.text,
                    lastName.text,
                    email.text,
                    password.text,
                    marketingConsentState?.checked,
                )
            },
        )

        // Both null and "" skip the disclaimer. Any other string is handed to
        // ClickableTextWithUrl, which decides which parts are links.
        if (!legalDisclaimer.isNullOrEmpty()) {
            // The current Context is bound as the receiver so the link callback can pass it as
            // this to WebViewNavigator. Tapping a link opens that URL in a web view activity, not
            // inside this composable.
            with(LocalContext.current) {
                ClickableTextWithUrl(
                    text = legalDisclaimer,
                    modifier = Modifier
                        .padding(bottom = BelvirexTheme.spacing.grid.medium)
                        .align(Alignment.CenterHorizontally),
                    normalTextStyle = BelvirexTheme.typography.supportingText.toSpanStyle(),
                    linkTextStyle = BelvirexTheme.typography.supportingText.toSpanStyle().copy(
                        textDecoration = TextDecoration.Underline,
                    ),
                    textStyle = BelvirexTheme.typography.supportingText.copy(
                        color = BelvirexTheme.colorPalette.textColors.supportText,
                        textAlign = TextAlign.Center,
                    ),
                    onUrlClicked = { url -> WebViewNavigator.openWebViewActivity(this, url) }
                )
            }
        }
    }
}

/**
 * Wraps OptInSwitch in a top-aligned column that carries the caller's modifier, here the top
 * padding. It fills the two text lines from string resources, so callers only pass the checked
 * value and the toggle callback.
 */
@Composable
private fun OptInSection(
    isChecked: Boolean,
    onCheckedChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OptInSwitch(
            checked = isChecked,
            onCheckedChanged = onCheckedChanged,
            primaryText = stringResource(R.string.berlin_sdk_opt_in_primary_text),
            secondaryText = stringResource(R.string.berlin_sdk_opt_in_sub_text),
        )
    }
}

/**
 * Stateless: the switch shows exactly the checked value passed in. A toggle only calls
 * onCheckedChanged, so the switch changes visually only after the caller passes back the new
 * value, as the preview below does with local state.
 */
@Composable
private fun OptInSwitch(
    checked: Boolean,
    onCheckedChanged: (Boolean) -> Unit,
    primaryText: String,
    secondaryText: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        BelvirexSwitch(
            checked = checked,
            onCheckedChange = onCheckedChanged,
            modifier = Modifier,
        )

        // The spacer has no size of its own, so its width comes from the padding alone. Horizontal
        // padding applies to both sides, so the gap is twice the small grid step: a step of 8dp
        // would give a 16dp gap.
        Spacer(
            Modifier.padding(horizontal = BelvirexTheme.spacing.grid.small)
        )

        Column(
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = primaryText,
                color = BelvirexTheme.colorPalette.textColors.primaryText,
                style = BelvirexTypography().mainText,
            )

            // The second line uses the supporting text colour and the label style, so it reads as
            // a caption under the primary text.
            Text(
                text = secondaryText,
                color = BelvirexTheme.colorPalette.textColors.supportText,
                style = BelvirexTypography().labelText,
            )
        }
    }
}


///////////////////
// Previews
///////////////////

@BelvirexSupportedPreviews
@Composable
private fun SignUpUsingScaffoldPreview() {
    // Shows the sign-up scaffold content inside the theme, so the spacing, colours and typography
    // read from BelvirexTheme resolve as they do in the app.
    BelvirexTheme {
        signUpScaffoldContent()
    }
}

@BelvirexSupportedPreviews
@Composable
private fun OptInCopyPreview() {
    // Local state lets the preview toggle the switch interactively, since OptInSwitch holds no
    // state of its own.
    var checked by remember { mutableStateOf(false) }

    OptInSwitch(
        checked = checked,
        onCheckedChanged = { checked = it },
        primaryText = stringResource(R.string.berlin_sdk_opt_in_primary_text),
        secondaryText = stringResource(R.string.berlin_sdk_opt_in_sub_text),
    )
}

@Composable
private fun OptInPreview(
    @PreviewParameter(LoremIpsumVaried::class) text: String
) {
    var checked by remember { mutableStateOf(false) }

    OptInSwitch(
        checked = checked,
        onCheckedChanged = { checked = it },
        primaryText = text,
        secondaryText = text
    )
}
