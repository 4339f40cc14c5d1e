/*
 * Shows the ic_slash drawable as an untinted Image whose layout comes entirely from the Modifier
 * passed in at construction.
 */
package co.belvirex.commonuicompose.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import co.belvirex.commonuicompose.R

internal class ComposableSingletonsProductLayoutsKtClosure4x1x1(
    private val previewImageRatio: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Accessibility services read this description aloud, unlike the decorative icons with a
        // null description.
        Image(
            painter = painterResource(R.drawable.ic_slash),
            contentDescription = "Fine Hat",
            modifier = previewImageRatio
        )
    }
}
