/*
 * Keeps the custom-block customer variable current while it is active. activate collects the user
 * repository's loading-state LiveData on the main dispatcher. Each change rebuilds the customer
 * with the use case and publishes it. deactivate cancels only the children, so the job can host a
 * later activation.
 */
package co.belvirex.app.utils.customblock

import androidx.lifecycle.asFlow
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCustomer
import co.belvirex.commondomain.customblock.VariableStateFlow
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/** The "customer" variable of custom blocks: the logged-in customer, updated as the user logs in or out. */
class CustomerStateFlow(
    private val userRepository: UserRepositoryInterface = UserRepository,
    private val getCustomerUseCase: GetCustomerUseCase = GetCustomerUseCase(userRepository),
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : VariableStateFlow<CustomBlockVariableCustomer>(CustomBlockVariableCustomer.CUSTOMER_KEY) {

    private var job: CompletableJob = Job()

    override fun activate() {
        CoroutineScope(job + mainDispatcher).launch {
            // Plain collect handles each loading-state change in turn. Every change leads to a
            // rebuild, even if the customer it yields is unchanged.
            userRepository.userLoadingStateLiveData.asFlow().collect {
                update(getCustomerUseCase())
            }
        }
    }

    /**
     * Cancelling children instead of the job itself keeps the job usable for the next activate.
     */
    override fun deactivate() {
        job.cancelChildren()
    }
}
