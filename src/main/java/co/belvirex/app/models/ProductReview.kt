/*
 * Holds a review summary of a total, an average rating and a review list, and moves it through an
 * Android Parcel by hand. The private constructor must read the fields in the same order that
 * writeToParcel writes them.
 */
package co.belvirex.app.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ProductReview(
    val total: Int,
    val averageRating: Float,
    val reviews: List<Review>
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readFloat(),
        mutableListOf<Review>().apply {
            // The count written before the reviews sets how many Review entries are read back, so
            // an empty list writes 0 and reads none.
            repeat(parcel.readInt()) {
                add(parcelableCreator<Review>().createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        parcel.writeFloat(averageRating)
        parcel.writeInt(reviews.size)
        // Each review is written inline with no type marker, so reading it back depends on
        // Review's own creator.
        reviews.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductReview> {
        override fun createFromParcel(parcel: Parcel): ProductReview {
            return ProductReview(parcel)
        }

        override fun newArray(size: Int): Array<ProductReview?> {
            return arrayOfNulls(size)
        }
    }
}
