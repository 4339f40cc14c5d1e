/*
 * Provides one composable lambda that renders SignUpScreenContent from its own local state rather
 * than from a view model. Each of the four text fields is kept in rememberSaveable with
 * TextFieldValue.Saver, so entered text and selection survive activity recreation. Each field's
 * change callback is built inside remember keyed on that field's state holder, so the same
 * callback instance is reused across recompositions until the holder changes. Marketing consent is
 * fixed to unchecked, and the consent renderer and terms click handler are shared objects that
 * need no state.
 */
package co.belvirex.app.account.modules.userauthentication.signup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Silences the ClassName inspection that would otherwise flag this object's name.
 */
@Suppress("ClassName")
internal object ComposableSingletonsSignUpComposablesKt {
    // Sign-up form with locally saved field values and sample legal text.
    internal val lambda1: @Composable () -> Unit = {
        val firstName = rememberSaveable(
            stateSaver = TextFieldValue.Saver,
            init = ComposableSingletonsSignUpComposablesKtFirstNameClosure1x2
        )
        val lastName = rememberSaveable(
            stateSaver = TextFieldValue.Saver,
            init = ComposableSingletonsSignUpComposablesKtLastNameClosure1x2
        )
        val email = rememberSaveable(
            stateSaver = TextFieldValue.Saver,
            init = ComposableSingletonsSignUpComposablesKtEmailClosure1x2
        )
        val password = rememberSaveable(
            stateSaver = TextFieldValue.Saver,
            init = ComposableSingletonsSignUpComposablesKtPasswordClosure1x2
        )
        SignUpScreenContent(
            firstName = firstName.value,
            onFirstNameChanged = remember(firstName) { ComposableSingletonsSignUpComposablesKtClosure1x1x1(firstName) },
            lastName = lastName.value,
            onLastNameChanged = remember(lastName) { ComposableSingletonsSignUpComposablesKtClosure1x2x1(lastName) },
            email = email.value,
            onEmailChanged = remember(email) { ComposableSingletonsSignUpComposablesKtClosure1x3x1(email) },
            password = password.value,
            onPasswordChanged = remember(password) { ComposableSingletonsSignUpComposablesKtClosure1x4x1(password) },
            marketingConsentRenderer = ComposableSingletonsSignUpComposablesKtClosure1x5,
            marketingConsentState = SignUpUIContract.MarketingConsentState(false),
            onTermsAndServicesClicked = ComposableSingletonsSignUpComposablesKtClosure1x6,
            accountLegalDisclaimer = "some terms you agree to"
        )
    }
}
