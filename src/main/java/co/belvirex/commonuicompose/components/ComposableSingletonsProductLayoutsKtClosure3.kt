/*
 * Draws the same slash icon as a stateless composable object, for any layout that takes a
 * no-argument content lambda.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import co.belvirex.commonuicompose.R
import co.belvirex.commonuicompose.theme.BelvirexTheme

internal object ComposableSingletonsProductLayoutsKtClosure3 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Icon tints itself with the current content color, and a null description keeps
        // accessibility services from announcing it.
        Icon(
            painter = painterResource(
                R.drawable.ic_slash
            ),
            contentDescription = null,
            modifier = Modifier.size(
                BelvirexTheme.dimensions.icons.small
            )
        )
    }
}
