/*
 * Parcels a Shopify collection sort by hand: writeToParcel writes the name, the sort key's enum
 * name and the reverse flag as 1 or 0, and CREATOR reads them back in that same order.
 */
package co.belvirex.app.search.models.sort

import android.os.Parcel
import android.os.Parcelable
import co.belvirex.datamodel.models.sort.BaseSortOption
import com.shopify.buy3.Storefront

/** A sort of a Shopify collection's products: a collection sort key, ascending or reversed. */
data class ShopifyCollectionSortOption(
    override val sortName: String,
    val sortKey: Storefront.ProductCollectionSortKeys,
    val isReverse: Boolean = false,
) : BaseSortOption(sortName) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sortName)
        parcel.writeString(sortKey.name)
        parcel.writeInt(if (isReverse) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ShopifyCollectionSortOption> {
        /**
         * A null name comes back empty; the key must name a ProductCollectionSortKeys constant,
         * since valueOf throws otherwise, and only 1 reads as reversed.
         */
        override fun createFromParcel(parcel: Parcel) = ShopifyCollectionSortOption(
            parcel.readString().orEmpty(), Storefront.ProductCollectionSortKeys.valueOf(parcel.readString()!!), parcel.readInt() == 1
        )

        override fun newArray(size: Int) = arrayOfNulls<ShopifyCollectionSortOption?>(size)
    }
}
