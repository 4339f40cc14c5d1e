/*
 * Holds a category's id, title and handle as nullable strings and carries them through a Parcel.
 * writeToParcel and the Parcel constructor use the same id, title, handle order, and null fields
 * keep their null value.
 */
package co.belvirex.commondomain.models

import android.os.Parcel
import android.os.Parcelable

data class RelatedCategory(
    val id: String?,
    val title: String?,
    val handle: String?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(handle)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RelatedCategory> {
        override fun createFromParcel(parcel: Parcel) = RelatedCategory(parcel)

        override fun newArray(size: Int) = arrayOfNulls<RelatedCategory?>(size)
    }
}
