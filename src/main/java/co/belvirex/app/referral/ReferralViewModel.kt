/*
 * Fetches the referral offer as soon as the view model is created and again on each
 * fetchReferralOffer call. It posts the offer details and, for a signed-in user only, the referral
 * link for their email. A failure posts its message to showErrorLiveEvent instead of an offer.
 */
package co.belvirex.app.referral

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.referral.data.ReferralRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commondomain.interfaces.UserRepositoryInterface
import co.belvirex.datamodel.models.referral.ReferralOffer
import kotlinx.coroutines.launch

/** The referral offer of the screen: the offer details of the settings and the customer's referral link. */
class ReferralViewModel(
    private val referralRepository: ReferralRepository = ReferralRepository,
    private val userRepository: UserRepositoryInterface = UserRepository
) : BaseViewModel() {

    val referralOfferLiveData = MutableLiveData<ReferralOffer>()

    init {
        fetchReferralOffer()
    }

    fun fetchReferralOffer() {
        viewModelScope.launch {
            showLoading()
            try {
                val details = referralRepository.offerDetails
                // A signed-out user gets a null link, which ContactSharingFragment shows as the
                // signed-out state.
                val link = if (userRepository.isUserLoggedIn()) referralRepository.getReferralLink(userRepository.userEmail) else null
                referralOfferLiveData.postValue(ReferralOffer(details, link))
            } catch (e: Exception) {
                showErrorLiveEvent.postValue(e.message)
            }
            // Placed after the try/catch, so loading ends after a success and after a caught
            // failure alike.
            hideLoading()
        }
    }
}
