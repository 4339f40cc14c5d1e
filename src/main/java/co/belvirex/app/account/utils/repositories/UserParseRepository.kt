/*
 * Links a Shopify user id to the current app id and tracker device id through the data source, at
 * most once per preferences store. The stored flag ends any later call early, and it is set only
 * after the data source call returns without throwing.
 */
package co.belvirex.app.account.utils.repositories

import co.belvirex.app.account.utils.datasources.UserParseDataSourceInterface
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.utilities.LogHelperInterface
import javax.inject.Inject

class UserParseRepository @Inject constructor(
    private val preferencesHelper: PreferencesHelperInterface,
    private val userParseDataSource: UserParseDataSourceInterface,
    private val appSwitchRepository: AppSwitchRepositoryInterface,
    private val analyticsHelper: AnalyticsInterface,
    private val logger: LogHelperInterface,
) : UserParseRepositoryInterface {

    override suspend fun identifyUserToDevice(shopifyUserId: String?) {
        if (preferencesHelper.hasIdentifiedUserToDevice) return

        val appId = appSwitchRepository.getCurrentAppId()
        // With no tracker device id nothing is sent and the flag stays false, so a later call
        // tries again.
        val deviceId = analyticsHelper.getDeviceIdFromBelvirexTracker() ?: return

        try {
            userParseDataSource.identifyUserToDevice(shopifyUserId, appId, deviceId)
        } catch (e: Exception) {
            logger.logError("UserParseRepository", "Failed to identify user to device", e)
            // Returning here leaves the flag unset, so a failed attempt is retried on the next
            // call.
            return
        }

        preferencesHelper.hasIdentifiedUserToDevice = true
    }
}
