/*
 * Shows the data opt-out screen in a fragment by inflating a view binding whose compose view draws
 * DataOptOut inside the app theme. The view model comes from an injected factory, so injection in
 * onAttach has to finish before composition first reads the view model. The content also watches
 * the view model's state and shows any error from a loaded state as a snackbar on the host
 * activity.
 */
package co.belvirex.app.account.modules.usersettings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import co.belvirex.app.account.databinding.FragmentDataOptOutBinding
import co.belvirex.app.account.modules.internalGraph
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.utils.dataSources.themes.BelvirexColorPaletteMapper
import co.belvirex.commonui.extensions.activity.showErrorSnackbar
import co.belvirex.commonui.pokos.BelvirexError
import co.belvirex.commonuicompose.theme.BelvirexTheme
import javax.inject.Inject

class DataOptOutFragment : BaseFragmentBinding<FragmentDataOptOutBinding>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, which happens in composition; reading it before injection
     * would throw because the factory is lateinit.
     */
    private val dataOptOutViewModel: DataOptOutViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDataOptOutBinding.inflate(inflater, container, false)
        binding.dataOptOutComposeView.apply {
            // Ties disposal of the composition to the fragment view's lifecycle, so it is not kept
            // across view destruction.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BelvirexTheme(
                    colorPalette = BelvirexColorPaletteMapper.getBelvirexColorPalette()
                ) {
                    DataOptOut(dataOptOutViewModel)
                    val state by dataOptOutViewModel.state.collectAsStateWithLifecycle()
                    // Any state other than Loaded gives null here, so no snackbar is shown.
                    val loaded = state as? DataOptOutContract.State.Loaded
                    val errorMessageRes = loaded?.errorMessageRes
                    if (errorMessageRes != null) {
                        // Show the error once, then clear it from the state
                        LaunchedEffect(errorMessageRes) {
                            // If the fragment is detached, activity is null and no snackbar
                            // appears, but the dismiss event below still runs.
                            activity?.showErrorSnackbar(
                                error = BelvirexError(messageRes = errorMessageRes),
                                themeV2Colors = getThemeV2Colors()
                            )
                            dataOptOutViewModel.invoke(DataOptOutContract.Event.DismissError)
                        }
                    }
                }
            }
        }
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so the factory is set before the view model is first
        // read.
        internalGraph().inject(this)
    }
}
