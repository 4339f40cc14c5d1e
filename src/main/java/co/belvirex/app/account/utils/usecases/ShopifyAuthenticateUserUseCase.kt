/*
 * Signs in with email and password through the user repository, turning a null customer into a
 * UserException built with no arguments.
 */
package co.belvirex.app.account.utils.usecases

import co.belvirex.app.utils.pokos.UserException
import co.belvirex.commondomain.commerce.BelvirexCustomer
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import javax.inject.Inject

class ShopifyAuthenticateUserUseCase @Inject constructor(
    private val userRepository: UserRepositoryInterface
) {
    suspend operator fun invoke(email: String?, password: String?): BelvirexCustomer =
        userRepository.authenticateUser(email, password) ?: throw UserException()
}
