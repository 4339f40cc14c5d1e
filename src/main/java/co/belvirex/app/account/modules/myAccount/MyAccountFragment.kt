/*
 * Builds this fragment's view as a Compose UI: a themed surface and scaffold wrap a navigation
 * host that switches between the account screen and the delete-account screen. Both screens get
 * the fragment's context, one shared nav controller and the scaffold's content padding, so route
 * strings are the only link between them.
 */
package co.belvirex.app.account.modules.myAccount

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
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import co.belvirex.app.account.modules.myAccount.deleteAccount.DeleteAccountScreen
import co.belvirex.app.utils.dataSources.themes.BelvirexColorPaletteMapper
import co.belvirex.commonuicompose.components.BelvirexSurface
import co.belvirex.commonuicompose.theme.BelvirexTheme

class MyAccountFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).also { view ->
        val context = requireContext()
        // Ties disposal of the composition to the view-tree lifecycle, which for a fragment
        // follows its view rather than window attachment.
        view.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        view.setContent {
            // Remembered inside this composition, so the back stack lasts only as long as this
            // view and starts fresh when the view is recreated.
            val navController = rememberNavController()
            BelvirexTheme(
                colorPalette = BelvirexColorPaletteMapper.getBelvirexColorPalette(),
            ) {
                BelvirexSurface {
                    Scaffold { contentPadding ->
                        NavHost(
                            navController,
                            startDestination = "my-account"
                        ) {
                            // Start route; it must match startDestination above or the host has no
                            // initial screen.
                            composable("my-account") {
                                MyAccountScreen(
                                    context,
                                    navController,
                                    Modifier.padding(contentPadding),
                                )
                            }

                            // Not the start route, so this screen appears only after something
                            // navigates to this exact string.
                            composable("delete-account") {
                                DeleteAccountScreen(
                                    context,
                                    navController,
                                    Modifier.padding(contentPadding),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
