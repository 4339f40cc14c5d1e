/*
 * Draws the delete-account screen from the state flow of a DeleteAccountViewModel and redraws on
 * each change. The app icon comes first, then one of three bodies. Success shows only a
 * confirmation text, and Loading shows only a spinner. Any other state shows the prompt, plus an
 * error line when the state is Error. It also shows a delete button that forwards to the view
 * model's onDeleteClicked and a cancel button that pops the back stack.
 */
package co.belvirex.app.account.modules.myAccount.deleteAccount

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import co.belvirex.app.account.R
import co.belvirex.commonuicompose.components.MediumButton
import co.belvirex.commonuicompose.theme.BelvirexTheme
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/** Asks the customer to confirm the deletion of their account, deletes it and tells how it went. */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun DeleteAccountScreen(
    context: Context,
    navController: NavController,
    modifier: Modifier = Modifier,
) {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so
    // recompositions and configuration changes reuse the same view model and its state.
    val viewModel = viewModel<DeleteAccountViewModel>()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // changes made while the screen is in the background show up when it returns.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    Column(
        modifier = modifier.fillMaxSize().padding(BelvirexTheme.spacing.grid.large),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(BelvirexTheme.spacing.grid.medium),
    ) {
        // The icon is drawn only when getAppIcon returns non-null, and the call is made again on
        // every recomposition.
        viewModel.getAppIcon()?.let { GlideImage(model = it, contentDescription = null, modifier = Modifier.size(64.dp)) }
        // Success is matched with "is" because it is a class, and Loading by equality because it
        // is an object.
        when (uiState) {
            is DeleteAccountUIState.Success -> Text(stringResource(R.string.delete_account_success), style = BelvirexTheme.typography.mainText)
            DeleteAccountUIState.Loading -> CircularProgressIndicator()
            else -> {
                Text(stringResource(R.string.delete_account_message), style = BelvirexTheme.typography.mainText)
                // Error keeps the same prompt and buttons as Loaded, so the user can press delete
                // again from the failed state.
                if (uiState is DeleteAccountUIState.Error) {
                    Text(
                        stringResource(R.string.delete_account_error),
                        style = BelvirexTheme.typography.labelText,
                        color = BelvirexTheme.colorPalette.stateColors.error,
                    )
                }
                MediumButton(null, text = stringResource(R.string.my_account_delete_account), onClick = viewModel::onDeleteClicked)
                // Cancel only pops the navigation back stack; the view model is not called.
                TextButton(onClick = { navController.popBackStack() }) { Text(stringResource(R.string.delete_account_cancel)) }
            }
        }
    }
}
