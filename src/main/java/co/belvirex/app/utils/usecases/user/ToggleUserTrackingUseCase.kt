/*
 * Applies one opt-out flag in three places: the stored preference, the analytics ad tracking flag
 * and Branch. The steps run in that order, and nothing undoes the earlier ones if a later one
 * throws. The constructor defaults are read from shared instances at construction time, including
 * the application's integration component.
 */
package co.belvirex.app.utils.usecases.user

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.app.utils.branch.BranchIntegrationHelperInterface
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.PreferencesHelperInterface

/** Opts the shopper out of (or back into) third-party tracking: the stored choice, analytics and Branch. */
class ToggleUserTrackingUseCase(
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance(),
    private val preferencesHelper: PreferencesHelperInterface = PreferencesHelper.getInstance(),
    private val branchIntegrationHelper: BranchIntegrationHelperInterface =
        BelvirexBaseApplication.getInstance().integrationComponent.branchIntegrationHelper
) : ToggleUserTrackingUseCaseInterface {
    override fun invoke(newHasOptedOut: Boolean) {
        preferencesHelper.setOptedOutOfThirdPartyTracking(newHasOptedOut)
        // Analytics takes an opt-in flag, so the value is negated. Opting out with true sends
        // false.
        analyticsHelper.setAdTrackingOptIn(!newHasOptedOut)
        // Branch takes the opt-out flag as it is, so true turns its tracking off.
        branchIntegrationHelper.disableTracking(newHasOptedOut)
    }
}
