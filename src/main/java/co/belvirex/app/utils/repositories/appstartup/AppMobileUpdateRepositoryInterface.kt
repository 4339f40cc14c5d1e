/*
 * Chooses the in-app update type to request for given update info. Its preferences and data source
 * are exposed as settable properties, so they can be replaced.
 */
package co.belvirex.app.utils.repositories.appstartup

import co.belvirex.app.models.BelvirexUpdateInfo
import co.belvirex.app.utils.dataSources.appstartup.AppMobileupdateDataSourceInterface
import co.belvirex.app.utils.enums.GoogleAppUpdateType
import co.belvirex.app.utils.helpers.PreferencesHelperInterface

interface AppMobileUpdateRepositoryInterface {
    var preferencesHelper: PreferencesHelperInterface
    var appMobileUpdateDataSource: AppMobileupdateDataSourceInterface
    suspend fun getAppUpdateType(updateInfo: BelvirexUpdateInfo): GoogleAppUpdateType
}
