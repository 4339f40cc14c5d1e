/*
 * Signs a user in with email and password through either the Shopify use case or the merchant
 * identity-provider use case. It then passes any returned customer, with the account-create
 * source, to the post-authentication use case.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.app.models.settings.integrations.multipass.MultipassIntegration
import co.belvirex.utilities.extensions.kotlin.orFalse
import com.belvirex.tracker.events.AccountCreateSource
import javax.inject.Inject
import javax.inject.Named

class AuthenticateUserUseCase @Inject constructor(
    private val onAuthenticationUseCase: OnAuthenticationUseCase,
    @Named("IDP") private val multipassIntegration: MultipassIntegration?,
    private val multipassMerchantIDPAuthenticateUserUseCase: MultipassMerchantIDPAuthenticateUserUseCase,
    private val shopifyAuthenticateUserUseCase: ShopifyAuthenticateUserUseCase,
) {

    suspend operator fun invoke(
        email: String?,
        password: String?,
        source: AccountCreateSource?,
    ) {
        val customer =
            if (multipassIntegration?.isMerchantIDPConfigured.orFalse().not()) {
                shopifyAuthenticateUserUseCase(email, password)
            } else {
                multipassMerchantIDPAuthenticateUserUseCase(email, password)
            }

        // A null customer skips post-authentication, and nothing is returned in either case.
        customer?.let {
            onAuthenticationUseCase(
                customer = it,
                source = source,
            )
        }
    }
}
