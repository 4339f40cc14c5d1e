/*
 * Carries the arguments for removing a product from the wishlist so they can be passed as a
 * Parcelable. writeToParcel writes the four fields in a fixed order, and CREATOR reads them back
 * in that same order, so both sides must change together.
 */
package co.belvirex.commondomain.pokos

import android.os.Parcel
import android.os.Parcelable
import com.shopify.buy3.Storefront
import com.belvirex.tracker.events.WishlistUpdateSource
import java.io.Serializable

data class RemoveFromWishlistParameter(
    val product: Storefront.Product,
    val variantId: String? = null,
    val wishlistUpdateSource: WishlistUpdateSource,
    val sourceId: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The cast fails at runtime unless the product instance implements Serializable.
        out.writeSerializable(product as Serializable)
        out.writeString(variantId)
        out.writeString(wishlistUpdateSource.name)
        out.writeString(sourceId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoveFromWishlistParameter> = object :
            Parcelable.Creator<RemoveFromWishlistParameter> {
            override fun createFromParcel(parcel: Parcel): RemoveFromWishlistParameter {
                // Fields are read in the exact order they were written. The source is rebuilt from
                // its stored name with valueOf, which throws if no constant matches. variantId and
                // sourceId may come back null.
                return RemoveFromWishlistParameter(
                    parcel.readSerializable() as Storefront.Product,
                    parcel.readString(),
                    WishlistUpdateSource.valueOf(parcel.readString()!!),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<RemoveFromWishlistParameter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
