/*
 * A sort choice made of a display name, a field and an order. It converts to Nosto's
 * InputSearchSort and is parcelable, so it can pass between Android components. writeToParcel and
 * createFromParcel use the same order: name, field, then order. A null string read back becomes
 * empty. Changing the order in one requires the same change in the other.
 */
package co.belvirex.app.search.modules.search.nosto

import android.os.Parcel
import android.os.Parcelable
import co.belvirex.datamodel.models.sort.BaseSortOption
import co.belvirex.multiplatform.services.nosto.models.type.InputSearchSort

/** A sort option of the Nosto Search integration's settings ("sort-options": label, field, order). */
data class NostoSearchSortOption(
    override val sortName: String,
    val field: String,
    val order: String,
) : BaseSortOption(sortName) {

    fun toInputSearchSort() = InputSearchSort(field = field, order = order)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sortName)
        parcel.writeString(field)
        parcel.writeString(order)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<NostoSearchSortOption> {
        override fun createFromParcel(parcel: Parcel) =
            NostoSearchSortOption(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty())

        override fun newArray(size: Int) = arrayOfNulls<NostoSearchSortOption?>(size)
    }
}
