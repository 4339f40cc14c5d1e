/*
 * Provides learn-more info for the dialog by reading it from an order-protection repository and
 * publishing it through a SingleLiveEvent.
 */
package co.belvirex.app.cart.modules.dialogs

import androidx.lifecycle.ViewModel
import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepository
import co.belvirex.app.cart.data.remote.repository.OrderProtectionRepositoryInterface
import co.belvirex.app.cart.domain.models.LearnMoreInfo
import co.belvirex.commondomain.utils.SingleLiveEvent

/**
 * Every parameter has a default, so the JVM class gets the no-arg constructor that the default
 * ViewModelProvider factory calls.
 */
class LearnMoreViewModel(
    private val orderProtectionRepository: OrderProtectionRepositoryInterface = OrderProtectionRepository()
) : ViewModel() {

    val learnMoreInfo: SingleLiveEvent<LearnMoreInfo> = SingleLiveEvent()

    fun loadLearnMoreInfo() {
        // The repository call returns its value directly, on the calling thread.
        learnMoreInfo.value = orderProtectionRepository.getLearnMoreDialogInfo()
    }
}
