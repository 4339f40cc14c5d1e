/*
 * Builds a preview column that stacks each form field composable of this package, driving the
 * editable ones from four TextFieldValue states passed in by the caller. The class is itself a
 * composable lambda, so the caller owns the states and invokes this object as content. Reading
 * each state's value inside invoke makes the column recompose when that state changes. Several
 * fields read the same state, so the same email, password, first name and last name text shows in
 * every field that reads it.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import co.belvirex.commonuicompose.theme.BelvirexTheme

// Preview content showing every form field in one scrollable column.
internal class FormFieldsFormFieldsPreviewClosure1x1(
    private val email: MutableState<TextFieldValue>,
    private val password: MutableState<TextFieldValue>,
    private val firstName: MutableState<TextFieldValue>,
    private val lastName: MutableState<TextFieldValue>,
) : @Composable () -> Unit {

    /**
     * Each callback is wrapped in remember keyed on its state, so the same callback object is
     * reused on recomposition and is rebuilt only when a different state object is passed in.
     */
    @Composable
    override fun invoke() {
        // The scroll state is remembered so the scroll position survives recomposition, and the
        // vertical scroll lets the stacked fields be reached when they are taller than the
        // available height.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(
                BelvirexTheme.spacing.grid.large
            ),
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
        ) {
            // This field gets only a placeholder and a label, with no value or change callback
            // from the states.
            StandardSingleField(
                placeholder = "jordan@mail.example",
                label = { Text(text = "Email") },
            )
            // It reads the email and password states that SignUpField below also reads, so both
            // fields show the same text.
            SignInField(
                emailValue = email.value,
                onEmailChange = remember(email) { FormFieldsFormFieldsPreviewClosure1x1x1x1x1(email) },
                passwordValue = password.value,
                onPasswordChange = remember(password) { FormFieldsFormFieldsPreviewClosure1x1x1x2x1(password) },
            )
            // Each of its four callbacks is a separate remembered object, even when its key is a
            // state that another field also uses.
            SignUpField(
                firstNameValue = firstName.value,
                onFirstNameChange = remember(firstName) { FormFieldsFormFieldsPreviewClosure1x1x1x3x1(firstName) },
                lastNameValue = lastName.value,
                onLastNameChange = remember(lastName) { FormFieldsFormFieldsPreviewClosure1x1x1x4x1(lastName) },
                emailValue = email.value,
                onEmailChange = remember(email) { FormFieldsFormFieldsPreviewClosure1x1x1x5x1(email) },
                passwordValue = password.value,
                onPasswordChange = remember(password) { FormFieldsFormFieldsPreviewClosure1x1x1x6x1(password) }
            )
            // The name fields follow the first and last name states, while the address values are
            // fixed literals, so those parts stay as given on every recomposition.
            ShippingField(
                firstNameValue = firstName.value,
                onFirstNameChange = remember(firstName) { FormFieldsFormFieldsPreviewClosure1x1x1x7x1(firstName) },
                lastNameValue = lastName.value,
                onLastNameChange = remember(lastName) { FormFieldsFormFieldsPreviewClosure1x1x1x8x1(lastName) },
                address1 = "100 Sample Street",
                address2 = "",
                city = "",
                postalCode = "",
                country = "",
                province = ""
            )
            ShippingFieldWithEmail(
                firstNameValue = firstName.value,
                onFirstNameChange = remember(firstName) { FormFieldsFormFieldsPreviewClosure1x1x1x9x1(firstName) },
                lastNameValue = lastName.value,
                onLastNameChange = remember(lastName) { FormFieldsFormFieldsPreviewClosure1x1x1x10x1(lastName) },
                address1 = "100 Sample Street",
                address2 = "",
                city = "",
                postalCode = "",
                country = "",
                province = "",
                emailValue = "jordan@mail.example"
            )

            // It uses the same name states as the shipping fields above, with email and phone
            // passed as fixed text rather than state.
            ShippingFieldWithEmailAndPhone(
                firstNameValue = firstName.value,
                onFirstNameChange = remember(firstName) { FormFieldsFormFieldsPreviewClosure1x1x1x11x1(firstName) },
                lastNameValue = lastName.value,
                onLastNameChange = remember(lastName) { FormFieldsFormFieldsPreviewClosure1x1x1x12x1(lastName) },
                address1 = "100 Sample Street",
                address2 = "",
                city = "",
                postalCode = "",
                country = "",
                province = "",
                emailValue = "jordan@mail.example",
                phoneValue = "+1 (123) 456-7890"
            )

            ContactInformationField(
                firstNameValue = firstName.value,
                onFirstNameChange = remember(firstName) { FormFieldsFormFieldsPreviewClosure1x1x1x13x1(firstName) },
                lastNameValue = lastName.value,
                onLastNameChange = remember(lastName) { FormFieldsFormFieldsPreviewClosure1x1x1x14x1(lastName) },
                emailValue = "100 Sample Street"
            )
            // The review and card fields take only fixed strings, so none of the states reach
            // them.
            ReviewField(
                name = "Jordan Avery",
                email = "jordan@mail.example",
                review = "Just perfect!",
                date = "",
            )
            CardField(
                cardText = "",
                cardNumberText = "",
                expiryDate = "",
            )
        }
    }
}
