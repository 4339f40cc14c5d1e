/*
 * Decides whether Multipass may run and, if it may, posts the customer's email and access token to
 * the platform's multipass endpoint to get a sign-in URL. The factory only computes an enabled
 * flag from the settings, and the data source carries that flag into each call.
 */
package co.belvirex.app.utils.dataSources.auth

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.auth.BelvirexMultipassCustomerAccessToken
import co.belvirex.commondomain.auth.BelvirexMultipassRequest
import co.belvirex.commondomain.auth.BelvirexMultipassResponse
import co.belvirex.commondomain.commerce.UserToken
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Belvirex's Multipass: when the app's settings enable it, the platform turns a signed-in customer's access token into
 * the URL that signs them in to the store's web pages; otherwise there is no such URL.
 */
object BelvirexMultipassDataSourceFactory {

    /**
     * The getter builds a new data source on each read, so the flag follows the settings as they
     * are at that moment.
     */
    val dataSource: BelvirexMultipassDataSource
        get() = BelvirexMultipassDataSource(
            IntegrationHelper.getIntegrationsFromSettings().any {
                // True only if some integration is a MultipassIntegration that is both enabled and
                // configured.
                it is MultipassIntegration && it.enabled && it.isBelvirexMultipassConfigured()
            }
        )

    class BelvirexMultipassDataSource(private val enabled: Boolean) {

        interface BelvirexMultipassService {
            @POST("multipass")
            suspend fun authenticate(@Body request: BelvirexMultipassRequest): BelvirexMultipassResponse
        }

        // When disabled, it returns null without any network call. Otherwise it builds a client
        // per call, sends the app id, the email, and the token's value and expiry string, and
        // returns the url from the response.
        suspend fun authenticate(email: String, token: UserToken): String? = if (!enabled) null else
            RetrofitHelper.createClient(BuildConfigUtil().mobileBelvirexUrl).create(BelvirexMultipassService::class.java)
                .authenticate(
                    BelvirexMultipassRequest(ConfigDataSource.appId, email, BelvirexMultipassCustomerAccessToken(token.token, token.expirationString))
                ).url
    }
}
