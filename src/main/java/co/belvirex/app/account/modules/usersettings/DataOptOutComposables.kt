/*
 * Draws the data opt-out page from a DataOptOutViewModel's state: a title, a description and a
 * labelled switch. When a privacy policy URL is known, it also shows a link that opens in the
 * in-app web view. Switch changes go to the view model as OptOutToggled events, and the switch
 * then shows whatever isOptedOut the state holds.
 */
package co.belvirex.app.account.modules.usersettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.belvirex.app.account.R
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.commonuicompose.components.BelvirexSwitch
import co.belvirex.commonuicompose.theme.BelvirexTheme

/** The data opt-out page: what it means, the switch, and the privacy policy. */
@Composable
fun DataOptOut(viewModel: DataOptOutViewModel) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Nothing is drawn until the state is Loaded, so the Loading state composes an empty page.
    val loaded = state as? DataOptOutContract.State.Loaded ?: return
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxWidth().padding(BelvirexTheme.spacing.grid.large),
        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
    ) {
        Text(
            text = stringResource(R.string.account_settings_data_opt_out),
            style = BelvirexTheme.typography.mainText,
            color = BelvirexTheme.colorPalette.textColors.headline,
        )
        Text(
            text = stringResource(R.string.account_data_opt_out_description),
            style = BelvirexTheme.typography.labelText,
            color = BelvirexTheme.colorPalette.textColors.supportText,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the label all the remaining width, which pushes the switch to the
            // row's end.
            Text(
                text = stringResource(R.string.account_data_opt_out_switch),
                style = BelvirexTheme.typography.mainText,
                modifier = Modifier.weight(1f),
            )
            // The switch is controlled: it moves only once the view model writes the new value
            // into the state.
            BelvirexSwitch(
                checked = loaded.isOptedOut,
                onCheckedChange = { viewModel(DataOptOutContract.Event.OptOutToggled(it)) },
            )
        }
        // No link is drawn while the URL is null.
        loaded.privacyPolicyUrl?.let { url ->
            TextButton(onClick = { WebViewNavigator.openWebViewActivity(context, url) }) {
                // This string comes from the app module's R, not the account module's.
                Text(stringResource(co.belvirex.app.R.string.privacy_policy))
            }
        }
    }
}
