/*
 * Parcelable pair of optional offer details and a referral link. writeToParcel writes a 0 or 1
 * presence flag, then the details if present, then the link, and createFromParcel reads them back
 * in that same order.
 */
package co.belvirex.datamodel.models.referral

import android.os.Parcel
import android.os.Parcelable

data class ReferralOffer(
    var offerDetails: ReferralOfferDetails? = null,
    var referralLink: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ReferralOffer> {
        override fun createFromParcel(parcel: Parcel) =
            ReferralOffer(parcel.readInt().let {
                // A flag of 0 means the details were null. Any other value means the nested fields
                // follow inline, read by the details' own creator.
                if (it == 0) null else ReferralOfferDetails.createFromParcel(parcel)
            }, parcel.readString())

        override fun newArray(size: Int): Array<ReferralOffer?> = Array(size) { null }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        offerDetails.let {
            if (it == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                // The details go in without a length prefix, so the reader must consume exactly
                // what this writes.
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(referralLink)
    }


}
