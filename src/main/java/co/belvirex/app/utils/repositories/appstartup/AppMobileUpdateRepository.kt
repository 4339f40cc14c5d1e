/*
 * Decides which in-app update prompt to show. It weighs the update info's availability, priority,
 * staleness and allowed modes, plus a minimum-version level that is fetched only when an update is
 * available. The flexible prompt is held back until more than three days after a stored
 * cancellation date.
 */
package co.belvirex.app.utils.repositories.appstartup

import co.belvirex.app.models.BelvirexUpdateInfo
import co.belvirex.app.utils.dataSources.appstartup.AppMobileUpdateDataSource
import co.belvirex.app.utils.dataSources.appstartup.AppMobileupdateDataSourceInterface
import co.belvirex.app.utils.enums.GoogleAppUpdateType
import co.belvirex.app.utils.enums.BelvirexAppUpdateLevel
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.minversions.MinVersionsResponse
import co.belvirex.utilities.extensions.kotlin.numbers.orZero
import co.belvirex.utilities.extensions.kotlin.orTrue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDateTime

object AppMobileUpdateRepository : AppMobileUpdateRepositoryInterface {
    override var preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance()
    override var appMobileUpdateDataSource: AppMobileupdateDataSourceInterface =
        AppMobileUpdateDataSource()

    /**
     * Runs the min-versions lookup block on the IO dispatcher so the caller's thread is not
     * blocked.
     */
    internal suspend fun fetchMinVersions(): MinVersionsResponse? =
        withContext(Dispatchers.IO, AppMobileUpdateRepositoryFetchMinVersionsClosure2())

    override suspend fun getAppUpdateType(
        updateInfo: BelvirexUpdateInfo
    ): GoogleAppUpdateType {
        val minVersionsUpdateLevel =
            if (!updateInfo.updateAvailable) {
                BelvirexAppUpdateLevel.LEVEL_NONE
            } else {
                // A null response or level becomes zero, which is then converted with
                // BelvirexAppUpdateLevel.from.
                fetchMinVersions()?.level.orZero().let(BelvirexAppUpdateLevel::from)
            }

        val isMinVersionUpdateRequired = minVersionsUpdateLevel == BelvirexAppUpdateLevel.LEVEL_REQUIRED
        val isMinVersionUpdateRecommended = minVersionsUpdateLevel == BelvirexAppUpdateLevel.LEVEL_RECOMMENDED

        // Priority 4 or 5 counts as required, and so does a min-versions level of LEVEL_REQUIRED,
        // whatever the priority.
        val requiredUpdate = updateInfo.priority in listOf(5, 4) || isMinVersionUpdateRequired
        val recommendedUpdate = updateInfo.priority == 3
        val softUpdate = updateInfo.priority == 2 || isMinVersionUpdateRecommended

        // The first matching branch wins. For example, with immediate updates allowed, 10 stale
        // days and priority 4, the third branch gives REQUIRED. Priority 2 with 10 stale days
        // gives NONE, because a soft update needs more than 15 days.
        return when {
            !updateInfo.updateAvailable -> GoogleAppUpdateType.NONE
            updateInfo.isImmediateUpdateAllowed && updateInfo.stalenessDays > 90 -> GoogleAppUpdateType.REQUIRED
            updateInfo.isImmediateUpdateAllowed && updateInfo.stalenessDays > 3 && requiredUpdate -> GoogleAppUpdateType.REQUIRED
            updateInfo.isFlexibleUpdateAllowed && updateInfo.stalenessDays > 3 && recommendedUpdate && shouldDisplayFlexibleUpdateAgain() -> GoogleAppUpdateType.RECOMMENDED
            updateInfo.isFlexibleUpdateAllowed && updateInfo.stalenessDays > 15 && softUpdate && shouldDisplayFlexibleUpdateAgain() -> GoogleAppUpdateType.RECOMMENDED
            else -> GoogleAppUpdateType.NONE
        }
    }

    private fun shouldDisplayFlexibleUpdateAgain(): Boolean {
        // With no date or an empty date the result is true. Otherwise it counts whole days from
        // the cancellation to now. A cancellation 5 days ago gives 5 > 3, so true, while 3 days
        // ago gives false.
        return preferencesHelper.getFlexibleUpdateCancelledDate()?.takeIf { it.isNotEmpty() }?.let {
            val daysSinceLastCancel = Days.daysBetween(
                DateTime.parse(it),
                DateTime.parse(LocalDateTime().toString())
            ).days
            // 3 Days
            daysSinceLastCancel > 3
        }.orTrue()
    }
}
