/*
 * Stateless mapper from an AppConfig to its HomeUIState via toHomeUIState; a null config maps to
 * null without calling the conversion.
 */
package co.belvirex.app.dashboard.modules

import co.belvirex.app.utils.repositories.appconfig.toHomeUIState
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.multiplatform.models.appconfig.AppConfig

internal object DashboardTabViewModelHomeUIStateLiveDataClosure : (AppConfig?) -> HomeUIState? {
    override fun invoke(p1: AppConfig?): HomeUIState? {
        return p1?.toHomeUIState()
    }
}
