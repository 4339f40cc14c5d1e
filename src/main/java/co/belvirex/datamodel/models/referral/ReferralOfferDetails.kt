/*
 * Parcelable holder of four optional referral strings: image, onboarding text, share message and
 * share intent. writeToParcel and createFromParcel move them as nullable strings in declaration
 * order, so reordering only one side would swap fields on read.
 */
package co.belvirex.datamodel.models.referral

import android.os.Parcel
import android.os.Parcelable

data class ReferralOfferDetails(
    val customImage: String? = null,
    val onboardingText: String? = null,
    val shareMessage: String? = null,
    val shareIntent: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ReferralOfferDetails> {
        override fun createFromParcel(parcel: Parcel): ReferralOfferDetails {
            // The reads are positional, so the first string becomes customImage and the fourth
            // becomes shareIntent, matching writeToParcel.
            return ReferralOfferDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ReferralOfferDetails?> {
            return Array(size) { null }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customImage)
        parcel.writeString(onboardingText)
        parcel.writeString(shareMessage)
        parcel.writeString(shareIntent)
    }


}
