/*
 * Carries a collection's identity, titles, flags and metafields, and flattens them into an Android
 * Parcel and back, with CREATOR routing unparceling to the Parcel constructor. Nullable Boolean
 * and map fields get a leading int presence flag, while the block list gets only its count.
 */
package co.belvirex.commondomain.commerce

import android.os.Parcel
import android.os.Parcelable

data class BelvirexCollection(
    val id: String,
    val handle: String,
    val title: String,
    val displayTitle: String,
    val isPlusSize: Boolean = false,
    val imageTagVariantMetafield: String? = null,
    val lowestCostVariantMetafield: Boolean? = null,
    val customMetafields: Map<String, String>? = null,
    val customBlockMetafields: List<BelvirexMetafieldValue> = emptyList(),
): Parcelable {
    /**
     * Reads fields in exactly writeToParcel's order, so reordering either side shifts every later
     * field; each !! throws if a required string comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            buildMap(size) {
                repeat(size) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            }
        } else {
            null
        },
        parcel.readInt().let { count ->
            buildList(count) {
                repeat(count) {
                    // Each entry is read as two required strings and then two nullable ones, so
                    // this must stay in step with what BelvirexMetafieldValue.writeToParcel
                    // writes.
                    add(BelvirexMetafieldValue(parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readString()))
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(handle)
        parcel.writeString(title)
        parcel.writeString(displayTitle)
        parcel.writeInt(if (isPlusSize) 1 else 0)
        parcel.writeString(imageTagVariantMetafield)
        // Example: false writes 1 then 0, and null writes only 0, so the reader takes the second
        // int only after a 1.
        if (lowestCostVariantMetafield == null) {
            parcel.writeInt(0) // indicate null
        } else {
            parcel.writeInt(1) // indicate non-null
            parcel.writeInt(if (lowestCostVariantMetafield) 1 else 0)
        }
        if (customMetafields == null) {
            parcel.writeInt(0) // indicate null
        } else {
            parcel.writeInt(1) // indicate non-null
            parcel.writeInt(customMetafields.size)
            customMetafields.entries.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeInt(customBlockMetafields.size)
        customBlockMetafields.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BelvirexCollection> {
        override fun createFromParcel(parcel: Parcel): BelvirexCollection {
            return BelvirexCollection(parcel)
        }

        override fun newArray(size: Int): Array<BelvirexCollection?> {
            return arrayOfNulls(size)
        }
    }
}
