package co.belvirex.commondomain.usecases

import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.pokos.customblock.CustomBlockCustomerIdentity

import javax.inject.Inject

/** The logged-in customer as custom blocks see it (empty when nobody is logged in). */
class GetCustomerIdentityUseCase @Inject constructor(
    private val userRepository: UserRepositoryInterface
) {
    operator fun invoke(): CustomBlockCustomerIdentity = userRepository.belvirexCustomer.let {
        CustomBlockCustomerIdentity(email = it?.email, firstName = it?.firstName, shopifyID = it?.id)
    }
}
