/*
 * Drives SignUpScreenContent with local state inside a material3 Scaffold. Marketing consent
 * starts checked, the call to action does nothing, and there is no legal disclaimer. Each field
 * holds its own remembered TextFieldValue, so typing works without a view model.
 */
package co.belvirex.app.account.modules.userauthentication.signup

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

/** The sign-up form in a scaffold, with the marketing consent shown (the previews' content). */
@Composable
internal fun signUpScaffoldContent() {
    var firstName by remember { mutableStateOf(TextFieldValue("")) }
    var lastName by remember { mutableStateOf(TextFieldValue("")) }
    var email by remember { mutableStateOf(TextFieldValue("")) }
    var password by remember { mutableStateOf(TextFieldValue("")) }
    // Consent starts true, and the toggle writes back to this state so the switch visibly moves.
    var optIn by remember { mutableStateOf(true) }
    Scaffold { contentPadding ->
        SignUpScreenContent(
            firstName = firstName,
            firstNameChanged = { firstName = it },
            lastName = lastName,
            lastNameChanged = { lastName = it },
            email = email,
            emailChanged = { email = it },
            password = password,
            passwordChanged = { password = it },
            onCtaClick = { _, _, _, _, _ -> },
            marketingConsentState = SignUpUIContract.MarketingConsentState(optIn),
            onOptInClick = { optIn = it },
            legalDisclaimer = null,
            modifier = Modifier.padding(contentPadding),
        )
    }
}
