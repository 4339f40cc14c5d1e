package co.belvirex.app.collectionlist

import co.belvirex.app.utils.repositories.appconfig.toHomeUIState
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.multiplatform.models.appconfig.AppConfig

/** The home navigation state of the app config (the default one until the config is loaded). */
internal class HomeUiStateMapper : (AppConfig?) -> HomeUIState {
    override fun invoke(appConfig: AppConfig?): HomeUIState = (appConfig ?: AppConfig()).toHomeUIState()
}
