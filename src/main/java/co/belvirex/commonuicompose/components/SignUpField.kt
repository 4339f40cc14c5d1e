/*
 * Renders the sign-up form as a padded column of four single-line outlined fields. Each field is
 * controlled: its value and change callback come from the caller, so the caller owns all field
 * state and must feed every new TextFieldValue back. The private FormField helper gives each field
 * a localized label and derives its masking and keyboard action from the keyboard type passed in.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation

import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

/**
 * First name, last name, email and password fields of the sign-up form.
 */
@Composable
fun SignUpField(
    firstName: TextFieldValue,
    firstNameChanged: (TextFieldValue) -> Unit,
    lastName: TextFieldValue,
    lastNameChanged: (TextFieldValue) -> Unit,
    email: TextFieldValue,
    emailChanged: (TextFieldValue) -> Unit,
    password: TextFieldValue,
    passwordChanged: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fields stack with small (8 dp) gaps inside large (16 dp) padding.
    Column(
        modifier = modifier.padding(BelvirexTheme.spacing.grid.large),
        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.small),
    ) {
        FormField(firstName, firstNameChanged, stringResource(R.string.commonuicompose_first_name), KeyboardType.Text)
        FormField(lastName, lastNameChanged, stringResource(R.string.commonuicompose_last_name), KeyboardType.Text)
        FormField(email, emailChanged, stringResource(R.string.commonuicompose_email), KeyboardType.Email)
        // Only the password field ends with ImeAction.Done; the other three fall back to Next,
        // which moves focus down the form.
        FormField(password, passwordChanged, stringResource(R.string.commonuicompose_password), KeyboardType.Password, ImeAction.Done)
    }
}

@Composable
private fun FormField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: String,
    keyboardType: KeyboardType,
    imeAction: ImeAction = ImeAction.Next,
) {
    // Masking depends on the keyboard type: only KeyboardType.Password hides the text behind dots,
    // and every other type shows it plainly. Each field fills the width.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(text = label, style = BelvirexTheme.typography.labelText) },
        singleLine = true,
        visualTransformation = if (keyboardType == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        modifier = Modifier.fillMaxWidth(),
    )
}
