/*
 * Builds the navigation action from the contact-sharing screen to the contact list, with an
 * optional ReferralOffer argument. Callers use the companion factory, which wraps the offer in a
 * private NavDirections whose arguments getter packs it into a fresh Bundle under "referralOffer"
 * on every read.
 */
package co.belvirex.app.referral.contactsharing

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import co.belvirex.app.referral.R
import co.belvirex.datamodel.models.referral.ReferralOffer
import java.io.Serializable

class ContactSharingFragmentDirections private constructor() {
  private data class ActionContactSharingFragmentToContactListFragment(
    val referralOffer: ReferralOffer? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_contactSharingFragment_to_contactListFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Checks at runtime whether ReferralOffer is Parcelable, then Serializable; if it is
        // neither, the Bundle comes back empty.
        if (Parcelable::class.java.isAssignableFrom(ReferralOffer::class.java)) {
          result.putParcelable("referralOffer", this.referralOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReferralOffer::class.java)) {
          result.putSerializable("referralOffer", this.referralOffer as Serializable?)
        }
        return result
      }
  }

  companion object {
    fun actionContactSharingFragmentToContactListFragment(referralOffer: ReferralOffer? = null):
        NavDirections = ActionContactSharingFragmentToContactListFragment(referralOffer)
  }
}
