/*
 * Gives the cart the order protection integration's settings and fetches a protection quote from
 * the server. isEnabled, getOrderProtectionData and getLearnMoreDialogInfo each read the enabled
 * integration again through IntegrationHelper on every call, so they follow settings changes and
 * no state is kept here.
 */
package co.belvirex.app.cart.data.remote.repository

import co.belvirex.app.cart.domain.models.LearnMoreInfo
import co.belvirex.app.models.app.ObjectResult
import co.belvirex.app.models.cart.responses.RouteProtectionQuoteResult
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.orderprotection.OrderProtectionIntegration
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.integrations.IntegrationRequest
import co.belvirex.commondomain.integrations.IntegrationValues
import retrofit2.http.Body
import retrofit2.http.POST

/** The order protection (Route) integration of the settings: its quote comes from the platform's integration function. */
class OrderProtectionRepository : OrderProtectionRepositoryInterface {

    interface OrderProtectionService {
        @POST("functions/integrations_orderProtection_getQuote")
        suspend fun getQuote(@Body request: IntegrationRequest): QuoteResponse
    }

    /**
     * The reply's result field; a reply without it leaves result null, which fetchProtectionQuote
     * turns into a failure.
     */
    data class QuoteResponse(val result: RouteProtectionQuoteResult?)

    override val isEnabled: Boolean
        get() = getOrderProtectionData() != null

    override suspend fun fetchProtectionQuote(request: IntegrationRequest): ObjectResult<RouteProtectionQuoteResult> = try {
        // A new client is built on every call, pointed at the configured server and sending the
        // application id header.
        val result = RetrofitHelper.createClient(
            ConfigDataSource.parseServer,
            listOf("X-Parse-Application-Id" to ConfigDataSource.parseApplicationId)
        ).create(OrderProtectionService::class.java).getQuote(request).result
        if (result != null) ObjectResult.Success(result) else ObjectResult.Failure(IllegalStateException("No order protection quote"))
    } catch (e: Exception) {
        // Network, HTTP and parsing errors all come back as a Failure instead of being thrown.
        ObjectResult.Failure(e)
    }

    override fun getOrderProtectionData(): OrderProtectionIntegration? =
        IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.ORDER_PROTECTION) as? OrderProtectionIntegration

    /**
     * With the integration off, both image URLs are empty strings.
     */
    override fun getLearnMoreDialogInfo() = LearnMoreInfo(
        iconUrl = getOrderProtectionData()?.iconUrl.orEmpty(),
        heroBannerUrl = getOrderProtectionData()?.heroBannerUrl.orEmpty()
    )
}
