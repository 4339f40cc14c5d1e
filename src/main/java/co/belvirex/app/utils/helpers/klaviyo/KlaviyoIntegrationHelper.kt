/*
 * Gives access to the Klaviyo SDK only when the build enables it and a non-blank API key is
 * stored, initializing the SDK on the first such access. Setting the user, logging out and sending
 * the push token all go through instance. Each of them does nothing while Klaviyo is unavailable.
 */
package co.belvirex.app.utils.helpers.klaviyo

import android.content.Context
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.PreferencesHelperInterface
import co.belvirex.commondomain.commerce.BelvirexCustomer
import com.google.firebase.messaging.FirebaseMessaging
import com.klaviyo.analytics.Klaviyo
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

class KlaviyoIntegrationHelper @Inject constructor(
    private val context: Context,
    private val buildConfigUtil: BuildConfigUtil,
    private val preferencesHelper: PreferencesHelperInterface,
) : KlaviyoIntegrationHelperInterface {

    private var initialized = false

    override val instance: Klaviyo?
        get() {
            if (!buildConfigUtil.klaviyoEnabled) return null
            // The key is read on every access, but only the first one found is used to initialize.
            val apiKey = preferencesHelper.klaviyoApiKey?.takeIf { it.isNotBlank() } ?: return null
            if (!initialized) {
                Klaviyo.initialize(apiKey, context.applicationContext)
                initialized = true
            }
            return Klaviyo
        }

    override fun setUser(customer: BelvirexCustomer?) {
        customer ?: return
        instance?.setEmail(customer.email)?.setExternalId(customer.id)
    }

    override fun logout() {
        instance?.resetProfile()
    }

    override suspend fun setPushToken() {
        val klaviyo = instance ?: return
        // A failed token fetch is dropped and no token is sent.
        runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull()?.let { klaviyo.setPushToken(it) }
    }
}
