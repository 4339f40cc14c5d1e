/*
 * The contract OrderProtectionRepository fills for the cart: whether order protection is on, its
 * integration settings or null, a server quote wrapped in ObjectResult, and the images of the
 * learn-more dialog.
 */
package co.belvirex.app.cart.data.remote.repository

import co.belvirex.app.cart.domain.models.LearnMoreInfo
import co.belvirex.app.models.app.ObjectResult
import co.belvirex.app.models.cart.responses.RouteProtectionQuoteResult
import co.belvirex.app.models.settings.integrations.orderprotection.OrderProtectionIntegration
import co.belvirex.commondomain.integrations.IntegrationRequest

interface OrderProtectionRepositoryInterface {
    val isEnabled: Boolean
    suspend fun fetchProtectionQuote(request: IntegrationRequest): ObjectResult<RouteProtectionQuoteResult>
    fun getOrderProtectionData(): OrderProtectionIntegration?
    fun getLearnMoreDialogInfo(): LearnMoreInfo
}
