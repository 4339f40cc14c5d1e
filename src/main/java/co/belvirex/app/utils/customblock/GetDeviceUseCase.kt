/*
 * Builds the device variable for custom blocks from the tracker's device id, the app's current
 * locale and an optional window height.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableDevice
import kotlin.math.roundToInt

class GetDeviceUseCase(
    private val belvirexBaseApplication: BelvirexBaseApplication = BelvirexBaseApplication.getInstance(),
    private val analyticsHelper: AnalyticsInterface = AnalyticsHelper.newInstance()
) {
    /**
     * The height is rounded to the nearest whole number, so 812.5 becomes 813 and 812.4 becomes
     * 812. A null height stays null.
     */
    operator fun invoke(height: Float?) = CustomBlockVariableDevice(
        id = analyticsHelper.getDeviceIdFromBelvirexTracker(),
        locale = belvirexBaseApplication.resources.configuration.locale.toString(),
        windowHeight = height?.roundToInt()
    )
}
