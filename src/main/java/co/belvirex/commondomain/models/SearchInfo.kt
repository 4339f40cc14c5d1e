/*
 * Carries a search query with optional facet filters and an optional FilterQuery.Search through a
 * Parcel. It writes the query, then the filter list, then a presence flag before the filter, and
 * reads them back in that order.
 */
package co.belvirex.commondomain.models

import android.os.Parcel
import android.os.Parcelable
import co.belvirex.commondomain.models.filter.FilterQuery

data class SearchInfo(
    val searchQuery: String,
    val multipageSearchFacetFilters: List<String>? = null,
    val filter: FilterQuery.Search? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() as String,
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else FilterQuery.Search.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchQuery)
        parcel.writeStringList(multipageSearchFacetFilters)
        filter?.let {
            // The flag 1 comes before the filter data, and a lone 0 marks a null filter.
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SearchInfo> {
        override fun createFromParcel(parcel: Parcel) = SearchInfo(parcel)

        override fun newArray(size: Int) = arrayOfNulls<SearchInfo?>(size)
    }
}
