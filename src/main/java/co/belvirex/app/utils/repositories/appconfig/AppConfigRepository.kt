/*
 * Holds the latest fetched app config in two observable forms: a StateFlow from which the home
 * screen's UI state is derived, and a LiveData for other readers. fetchAppConfig is the only
 * writer. homeUIStateFlow emits nothing until a fetch succeeds. toHomeUIState turns the navigation
 * items into screens and chooses bottom tabs or a side drawer.
 */
package co.belvirex.app.utils.repositories.appconfig

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commonuicompose.state.HomeUIState
import co.belvirex.commonuicompose.state.NavigationState
import co.belvirex.commonuicompose.state.TitleBarUIState
import co.belvirex.commonuicompose.ui.Screen
import co.belvirex.multiplatform.models.appconfig.AppConfig
import co.belvirex.multiplatform.models.appconfig.NavItemConfig
import co.belvirex.multiplatform.services.appconfig.AppConfigService
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** The app config (navigation, links, labels, page overrides) from the platform's v2 app-config API. */
object AppConfigRepository : AppConfigRepositoryInterface {

    /**
     * Starts as null. filterNotNull below keeps that initial value from reaching the home UI.
     */
    private val appConfigStateFlow = MutableStateFlow<AppConfig?>(null)

    override val appConfigLiveData = MutableLiveData<AppConfig?>()

    override val homeUIStateFlow: Flow<HomeUIState> = appConfigStateFlow.filterNotNull().map { it.toHomeUIState() }

    /**
     * A failed fetch throws before either holder is set, so both keep the previous config.
     */
    suspend fun fetchAppConfig(appId: String, appConfigService: AppConfigService = AppConfigService(BuildConfigUtil().mobileBelvirexUrl)): AppConfig =
        appConfigService.fetchAppConfig(appId).also {
            appConfigStateFlow.value = it
            // postValue lets this run off the main thread. The StateFlow is assigned directly,
            // which is thread-safe.
            appConfigLiveData.postValue(it)
        }
}

/** The main screen's navigation (bottom tabs when the config sets tab titles, otherwise a side drawer) and title bar. */
fun AppConfig.toHomeUIState(): HomeUIState {
    // Missing navigation or items give an empty list. Null titles and destination URLs become
    // empty strings.
    val screens = navigation?.items.orEmpty().map {
        Screen(label = it.title.orEmpty(), destination = it.destination?.url.orEmpty(), icon = it.image)
    }.toImmutableList()
    return HomeUIState(
        navigationState = if (navigation?.showTabTitles != null) {
            NavigationState.BottomNavBarUIState(screens)
        } else {
            // Menu icons are shown when the config does not say otherwise.
            NavigationState.SideNavDrawerUIState(screens, navigation?.sideMenuBackgroundImage?.url, navigation?.showMenuIcons ?: true)
        },
        titleBarUIState = titleBar?.data?.let { bar ->
            TitleBarUIState(
                start = bar.start?.firstNotNullOfOrNull { it.toNavItemConfig() },
                center = bar.center?.let { NavItemConfig.NavItemTitleBarCenter(it.image) },
                end = bar.end?.firstNotNullOfOrNull { it.toNavItemConfig() },
            )
        }
    )
}
