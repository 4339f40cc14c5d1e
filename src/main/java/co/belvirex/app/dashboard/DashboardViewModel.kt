/*
 * Supplies the dashboard screen with its theme, its list of multi blocks and its tab setup, all
 * derived from the injected configuration, store repository and themes repository. The theme flow
 * rebuilds a DashboardTheme for every V2 theme emission. The multi-block LiveData is filled once
 * from configuration and feeds the tab-with-icon LiveData through a map. Scroll mode is fixed at
 * construction from the theme options.
 */
package co.belvirex.app.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import co.belvirex.app.R
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.dashboard.utils.pokos.TabWithIcon
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepositoryInterface
import co.belvirex.commondomain.extensions.imageStringToRes
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.settings.MultiBlock
import co.belvirex.commondomain.themeoptions.enums.MultiBlockTabFormat
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.themes.DashboardTheme
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DashboardViewModel(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val shopifyStoreRepository: ShopifyStoreRepositoryInterface = ShopifyStoreRepository,
    themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.instance.repositoryComponent.themesRepository,
) : ViewModel() {
    /**
     * Each V2 emission, including null, yields a new theme; V1 colors are read from the repository
     * at mapping time, not captured once.
     */
    val dashboardThemeFlow: Flow<DashboardTheme> = themesRepository.themeV2StateFlow
        .map { newThemeV2 ->
            DashboardTheme(
                themeV2Colors = ThemeV2Colors(
                    themeV1Colors = themesRepository.themeColorsV1,
                    themeV2Colors = newThemeV2?.colorsV2
                )
            )
        }

    /**
     * Lazy, but first accessed during construction, because setupTabsWithIconLiveEvent below maps
     * it.
     */
    val multiBlocksLiveData by lazy {
        MutableLiveData<List<MultiBlock>>().apply {
            // postValue delivers on the main thread later, so the value is not readable
            // immediately after creation.
            postValue(belvirexConfiguration.multiBlocks)
        }
    }

    /**
     * A null themeOptions gives true, so only an explicit FIXED format disables scrolling.
     */
    val isScrollableModeLiveEvent: LiveData<Boolean> = MutableLiveData(
        belvirexConfiguration.themeOptions?.multiBlockTabFormat != MultiBlockTabFormat.FIXED,
    )

    val setupTabsWithIconLiveEvent: LiveData<List<TabWithIcon>?> = multiBlocksLiveData.map {
        // When isKirill is true, each block becomes an icon-only tab with an empty title. A block
        // whose icon string does not resolve gets the catalog icon if named exactly "Collections",
        // else the home icon.
        if (shopifyStoreRepository.isKirill) {
            return@map it.map { block ->
                TabWithIcon(
                    tabIconRes = block.icon?.imageStringToRes() ?: if (block.name == "Collections") R.drawable.ic_catalog else R.drawable.ic_home,
                    tabTitle = ""
                )
            }
        } else {
            // Otherwise observers receive null rather than an empty list.
            null
        }
    }
}
