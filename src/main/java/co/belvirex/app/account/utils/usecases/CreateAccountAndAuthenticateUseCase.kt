/*
 * Creates the customer through one of two paths, then records the email for tracking and runs the
 * shared post-sign-in step with the new customer. Those two later steps run in order, and only
 * once creation returns. A throw from either creation path skips both of them.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject
import javax.inject.Named

/** Creates the customer (with Shopify, or with the merchant's identity provider when it is set up), signs them in and syncs. */
class CreateAccountAndAuthenticateUseCase @Inject constructor(
    private val onAuthenticationUseCase: OnAuthenticationUseCase,
    private val shopifyCreateUserAndAuthenticateUseCase: ShopifyCreateUserAndAuthenticateUseCase,
    @param:Named("IDP") private val multipassIntegration: MultipassIntegration?,
    private val multipassMerchantIDPCreateUserAndAuthenticateUseCase: MultipassMerchantIDPCreateUserAndAuthenticateUseCase,
    private val captureEmailForTrackingUseCase: CaptureEmailForTrackingUseCase,
) {
    suspend operator fun invoke(
        firstName: String,
        lastName: String,
        email: String,
        password: String,
        source: AccountCreateSource?,
        sourceProduct: ProductAnalyticsModel?,
        consentedForMarketing: Boolean,
    ) {
        // orFalse makes a null integration, or a null answer, count as not configured, so the
        // Shopify path is the default.
        val customer = if (multipassIntegration?.isMerchantIDPAccountCreationConfigured().orFalse()) {
            // This path gets no analytics source or product. Source still reaches
            // onAuthenticationUseCase below; sourceProduct is not used here.
            multipassMerchantIDPCreateUserAndAuthenticateUseCase(firstName, lastName, email, password)
        } else {
            shopifyCreateUserAndAuthenticateUseCase(firstName, lastName, email, password, source, sourceProduct)
        }
        // Marketing consent is passed only here; neither creation call receives it.
        captureEmailForTrackingUseCase(email, firstName, lastName, consentedForMarketing)
        onAuthenticationUseCase(customer = customer, source = source)
    }
}
