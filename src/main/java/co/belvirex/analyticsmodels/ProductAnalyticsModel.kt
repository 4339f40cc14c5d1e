/*
 * Holds one product's analytics fields and implements Parcelable by hand so the model can travel
 * in a Parcel. writeToParcel writes the nine fields in a fixed order, and Creator.createFromParcel
 * reads them back in that exact order, so any field added, removed or moved must be changed in
 * both places together.
 */
package co.belvirex.analyticsmodels

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ProductAnalyticsModel constructor(
    val rawId: String?,
    val title: String?,
    val type: String?,
    val price: BigDecimal?,
    val compareAtPrice: BigDecimal?,
    val handle: String?,
    val tags: List<String>,
    val imageUrl: String?,
    val shopUrl: String,
) : Parcelable {
    /**
     * Converts on each read; null when price is null, and a BigDecimal with more digits than a
     * Double holds loses precision.
     */
    val priceDouble: Double?
        get() = price?.toDouble()

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rawId)
        parcel.writeString(title)
        parcel.writeString(type)
        // Parcel has no BigDecimal writer, so both prices go through writeSerializable, which also
        // carries a null price.
        parcel.writeSerializable(price)
        parcel.writeSerializable(compareAtPrice)
        parcel.writeString(handle)
        parcel.writeStringList(tags)
        parcel.writeString(imageUrl)
        parcel.writeString(shopUrl)
    }

    class Creator : Parcelable.Creator<ProductAnalyticsModel> {
        override fun createFromParcel(parcel: Parcel): ProductAnalyticsModel {
            // The !! on the tag list and on shopUrl hold because writeToParcel always writes a
            // non-null list and string there.
            return ProductAnalyticsModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ProductAnalyticsModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductAnalyticsModel> = Creator()
    }
}
