/*
 * Bundles a product list, related categories and an optional redirect into one Parcelable value.
 * writeToParcel writes each list as a count followed by its items, then the redirect, and the
 * Parcel constructor reads them back in that same order, so the two must change together.
 */
package co.belvirex.commondomain.models

import android.os.Parcel
import android.os.Parcelable
import com.shopify.buy3.Storefront

data class ProductsAndRelatedCategories(
    val products: List<Storefront.Product> = emptyList(),
    val relatedCategories: List<RelatedCategory> = emptyList(),
    val redirect: String? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        mutableListOf<Storefront.Product>().apply {
            // Products use Java serialization, so the cast fails if the stored object is not a
            // Storefront.Product.
            repeat(parcel.readInt()) {
                @Suppress("UNCHECKED_CAST")
                add(parcel.readSerializable() as Storefront.Product)
            }
        },
        mutableListOf<RelatedCategory>().apply {
            repeat(parcel.readInt()) {
                // Each category is read straight from the parcel with no per-item null marker,
                // matching writeToParcel.
                add(RelatedCategory.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(products.size)
        products.forEach {
            parcel.writeSerializable(it)
        }
        parcel.writeInt(relatedCategories.size)
        relatedCategories.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(redirect)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ProductsAndRelatedCategories> {
        override fun createFromParcel(parcel: Parcel) = ProductsAndRelatedCategories(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ProductsAndRelatedCategories?>(size)
    }
}
