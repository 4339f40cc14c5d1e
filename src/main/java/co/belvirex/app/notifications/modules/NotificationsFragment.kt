/*
 * Hosts the Compose notifications screen inside a fragment. onCreateView builds a ComposeView that
 * applies the app theme, wraps the content in a Scaffold and passes the lazily obtained view model
 * to NotificationsScreen, padded by the Scaffold's insets.
 */
package co.belvirex.app.notifications.modules

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import co.belvirex.app.notifications.model.NotificationsScreen
import co.belvirex.app.utils.dataSources.themes.BelvirexColorPaletteMapper
import co.belvirex.commonandroid.extensions.getViewModel
import co.belvirex.commonuicompose.theme.BelvirexTheme
import co.belvirex.utilities.annotations.DoNotRename

@DoNotRename
class NotificationsFragment : Fragment() {

    /**
     * Resolved on first access, which happens when the composition first runs, after the view has
     * been created.
     */
    private val viewModel: NotificationsViewModel by lazy(this::getViewModel)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val context = requireContext()
        return ComposeView(context).apply {
            // Disposes the composition when the view tree's lifecycle owner, the fragment's view
            // lifecycle, is destroyed, rather than when the view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BelvirexTheme(
                    colorPalette = BelvirexColorPaletteMapper.getBelvirexColorPalette()
                ) {
                    Scaffold { contentPadding ->
                        NotificationsScreen(context, viewModel, Modifier.padding(contentPadding))
                    }

                }
            }
        }
    }
}
