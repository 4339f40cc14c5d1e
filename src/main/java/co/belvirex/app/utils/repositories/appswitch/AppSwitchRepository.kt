/*
 * Resolves which configured application is active and records the user's switch between them. The
 * list of applications comes from the shared configuration's theme options. The chosen id is
 * stored in preferences, and the build's app id is the fallback when nothing usable is stored.
 * Each reader checks the stored id first and the build id second, so reads only change after
 * switchApp writes a new id.
 */
package co.belvirex.app.utils.repositories.appswitch

import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commondomain.themeoptions.Application

class AppSwitchRepository(
    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil()
) : AppSwitchRepositoryInterface {

    /**
     * Returns an empty list when the configuration, settings or theme options are null, so callers
     * never get null.
     */
    override fun getApplications(): List<Application> {
        return belvirexConfiguration.app?.settings?.themeOptions?.applications ?: emptyList()
    }

    /**
     * Fallback order is the stored id, then the build id, then the first app. For example, a
     * stored "b" missing from [a, c] with build id "c" yields c. The result is null only when the
     * list is empty.
     */
    override fun getCurrentApplication(): Application? {
        preferencesHelper.appId?.let { storedId ->
            getApplications().firstOrNull { it.id == storedId }?.let { return it }
        }
        return getApplications().firstOrNull { it.id == buildConfigUtil.appId } ?: getApplications().firstOrNull()
    }

    override fun switchApp(newAppId: String?) {
        // Passing null clears the stored choice, so readers fall back to the build id.
        preferencesHelper.appId = newAppId
    }

    override fun isCurrentApp(appId: String): Boolean {
        val storedAppId = preferencesHelper.appId
        // A stored id is compared even if no configured app has it. The build id counts only when
        // the stored id is null or blank.
        return storedAppId == appId || (storedAppId.isNullOrBlank() && buildConfigUtil.appId == appId)
    }

    override fun getCurrentAppId(): String? {
        // A blank stored value is treated like null, so "" returns the build id.
        return preferencesHelper.appId.takeIf { !it.isNullOrBlank() } ?: buildConfigUtil.appId
    }
}
