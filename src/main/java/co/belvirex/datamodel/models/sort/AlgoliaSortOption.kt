/*
 * Carries a sort name through Android parcels: writeToParcel writes only sortName, and CREATOR
 * reads that one string back.
 */
package co.belvirex.datamodel.models.sort

import android.os.Parcel
import android.os.Parcelable

class AlgoliaSortOption(
        override val sortName: String
): BaseSortOption(sortName) {
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(sortName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator: Parcelable.Creator<AlgoliaSortOption> {
        override fun createFromParcel(parcel: Parcel): AlgoliaSortOption {
            // Reads back the single string writeToParcel wrote, so both must keep the same field
            // order; the non-null assertion throws if that string is null.
            return AlgoliaSortOption(
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AlgoliaSortOption?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlgoliaSortOption> = Creator()
    }
}
