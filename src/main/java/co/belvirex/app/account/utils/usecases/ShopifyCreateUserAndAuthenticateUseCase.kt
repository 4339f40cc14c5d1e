/*
 * Registers a new customer through the user repository, then signs that customer in with the same
 * email and password and returns the signed-in customer.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.analyticsmodels.ProductAnalyticsModel
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.interfaces.UserRepositoryInterface

import com.belvirex.tracker.events.AccountCreateSource

import javax.inject.Inject

class ShopifyCreateUserAndAuthenticateUseCase @Inject constructor(
    private val userRepository: UserRepositoryInterface,
    private val shopifyAuthenticateUserUseCase: ShopifyAuthenticateUserUseCase
) {
    suspend operator fun invoke(firstName: String?, lastName: String?, email: String?, password: String?, source: AccountCreateSource?, sourceProduct: ProductAnalyticsModel?): BelvirexCustomer {
        // Sign-in starts only after this call returns, so an exception from account creation skips
        // authentication; its return value is unused.
        userRepository.createCustomer(firstName, lastName, email, password, source, sourceProduct)
        return shopifyAuthenticateUserUseCase.invoke(email, password)
    }
}
