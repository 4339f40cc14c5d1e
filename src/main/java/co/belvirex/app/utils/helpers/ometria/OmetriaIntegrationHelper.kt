/*
 * Provides the Ometria SDK, initialized on first access of instance only if the build enables
 * Ometria with a non-blank API key. The outcome, null included, is then kept.
 */
package co.belvirex.app.utils.helpers.ometria

import android.app.Application
import co.belvirex.app.utils.helpers.BuildConfigUtil
import com.android.ometriasdk.core.Ometria
import javax.inject.Inject

class OmetriaIntegrationHelper @Inject constructor(
    private val application: Application,
    private val buildConfigUtil: BuildConfigUtil,
) : OmetriaIntegrationHelperInterface {

    override val instance: Ometria? by lazy {
        if (buildConfigUtil.ometriaEnabled && buildConfigUtil.ometriaApiKey.isNotBlank()) {
            Ometria.initialize(application, buildConfigUtil.ometriaApiKey)
        } else {
            null
        }
    }
}
