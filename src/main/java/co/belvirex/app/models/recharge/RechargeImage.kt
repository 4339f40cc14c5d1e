/*
 * Parcelable wrapper of one image URL, written and read by hand. writeToParcel writes the single
 * string, and Creator reads it back in the same order.
 */
package co.belvirex.app.models.recharge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Image of a Recharge subscription item (the original size's URL). */
data class RechargeImage(
        @Expose
        @SerializedName("original")
        var image: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added must be written here and read in createFromParcel in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
    }

    class Creator : Parcelable.Creator<RechargeImage> {
        override fun createFromParcel(parcel: Parcel): RechargeImage {
            return RechargeImage(parcel.readString())
        }

        override fun newArray(size: Int): Array<RechargeImage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
                val CREATOR: Parcelable.Creator<RechargeImage> = Creator()
    }
}
