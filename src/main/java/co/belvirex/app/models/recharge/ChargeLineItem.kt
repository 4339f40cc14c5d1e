/*
 * Describes one charge line item whose fields are mapped from JSON keys by the Gson annotations,
 * and which is Parcelable so it can be carried in a Parcel. writeToParcel writes the fields in
 * constructor order, and Creator reads them back in that same order, so the two must change
 * together. Nullable Int and image fields are preceded by an int presence marker, while strings
 * are written directly.
 */
package co.belvirex.app.models.recharge

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChargeLineItem(
        @Expose
        @SerializedName("images")
        var image: RechargeImage? = null,

        @Expose
        @SerializedName("price")
        var price: String? = null,

        @Expose
        @SerializedName("quantity")
        var quantity: Int? = null,

        @Expose
        @SerializedName("shopify_product_id")
        var shopifyProductId: String? = null,

        @Expose
        @SerializedName("shopify_variant_id")
        var shopifyVariantId: String? = null,

        @Expose
        @SerializedName("subscription_id")
        var subscriptionId: Int? = null,

        @Expose
        @SerializedName("title")
        var title: String? = null,

        @Expose
        @SerializedName("variant_title")
        var variantTitle: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable non-string values are preceded by a 0/1 presence marker
        if (image == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The image writes its own fields, which RechargeImage.CREATOR must read back when the
            // marker is 1.
            image!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(price)
        if (quantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For a quantity of 3 this writes 1 then 3; a null quantity writes only 0.
            parcel.writeInt(quantity!!.toInt())
        }
        parcel.writeString(shopifyProductId)
        parcel.writeString(shopifyVariantId)
        if (subscriptionId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subscriptionId!!.toInt())
        }
        parcel.writeString(title)
        parcel.writeString(variantTitle)
    }

    class Creator : Parcelable.Creator<ChargeLineItem> {
        override fun createFromParcel(parcel: Parcel): ChargeLineItem {
            // Arguments are evaluated left to right, so each readInt() marker is consumed just
            // before its value; for example, 1,3 gives quantity 3 and 0 gives null.
            return ChargeLineItem(
                    if (parcel.readInt() == 0) null else RechargeImage.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt()),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Integer.valueOf(parcel.readInt()),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ChargeLineItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
                val CREATOR: Parcelable.Creator<ChargeLineItem> = Creator()
    }
}
