package co.belvirex.app.utils.helpers.klaviyo

import co.belvirex.commondomain.commerce.BelvirexCustomer
import com.klaviyo.analytics.Klaviyo

interface KlaviyoIntegrationHelperInterface {
    /** The Klaviyo SDK, or null when Klaviyo is off or has no API key. */
    val instance: Klaviyo?
    fun setUser(customer: BelvirexCustomer?)
    fun logout()
    /** Hands the device's Firebase push token to Klaviyo again (after the profile was reset). */
    suspend fun setPushToken()
}
