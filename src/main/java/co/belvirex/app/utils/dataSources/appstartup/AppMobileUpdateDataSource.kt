/*
 * Asks the platform's mobile update service for the app's minimum versions through a Retrofit
 * client built on the build's mobile API URL with the fixed mobile-update headers.
 */
package co.belvirex.app.utils.dataSources.appstartup

import co.belvirex.app.utils.apiservices.BelvirexMobileUpdateService
import co.belvirex.app.utils.constants.BelvirexConstants
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.commondomain.minversions.MinVersionsResponse

/** The minimum app versions that the platform asks of this app on Android. */
class AppMobileUpdateDataSource(
    private val buildConfigUtil: BuildConfigUtil = BuildConfigUtil(),
) : AppMobileupdateDataSourceInterface {

    /**
     * A new client and a new AppSwitchRepository are made on every call, so the app id sent is
     * whichever is current at that moment; a null app id is sent as an empty string.
     */
    override suspend fun fetchMinVersions(): MinVersionsResponse =
        RetrofitHelper.createClient(buildConfigUtil.mobileBelvirexUrl, BelvirexConstants.mobileUpdateHeaders)
            .create(BelvirexMobileUpdateService::class.java)
            .fetchMinVersions(AppSwitchRepository().getCurrentAppId().orEmpty())
}
