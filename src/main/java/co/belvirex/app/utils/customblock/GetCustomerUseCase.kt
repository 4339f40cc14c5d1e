/*
 * Builds the customer variable for custom blocks from the user repository's current loading state.
 * Only a loaded user produces a customer, with its metafields copied into block metafields.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCustomer
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableMetafield
import co.belvirex.commondomain.sealeds.UserLoadingState
import co.belvirex.utilities.extensions.kotlin.isNotNull

class GetCustomerUseCase(
    private val userRepository: UserRepositoryInterface = UserRepository,
) {
    /**
     * Returns null when the LiveData has no value or the state is anything other than Loaded.
     */
    operator fun invoke(): CustomBlockVariableCustomer? {
        val userLoadingState = userRepository.userLoadingStateLiveData.value
        return when (userLoadingState) {
            is UserLoadingState.Loaded -> {
                val customer = userLoadingState.user
                CustomBlockVariableCustomer(
                    customer.id,
                    customer.firstName,
                    customer.customBlockMetafields.map {
                        // Metafields are mapped first, and those whose value is null are then
                        // dropped, so the result can be shorter than the user's list.
                        CustomBlockVariableMetafield(
                            it.key,
                            it.namespace,
                            it.value
                        )
                    }.filter { it.value.isNotNull() }
                )
            }

            else -> null
        }
    }
}
