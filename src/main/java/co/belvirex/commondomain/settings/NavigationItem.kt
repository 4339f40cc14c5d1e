/*
 * Navigation entry read from JSON by Gson and passed between Android components as a Parcelable,
 * nesting through subItems to form a tree. The parcel constructor must read fields in the same
 * order writeToParcel writes them: title, image URL, collection id, sub-items, then the
 * hidden-title flag.
 */
package co.belvirex.commondomain.settings

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NavigationItem(
    @Expose @SerializedName("title")
    var title: String? = null,
    @Expose @SerializedName("image")
    var imageUrl: String? = null,
    @Expose @SerializedName("collectionId")
    var collectionId: Long? = null,
    @Expose @SerializedName("items")
    var subItems: List<NavigationItem>? = null,
    @Expose @SerializedName("isTitleHidden")
    var isTitleHidden: Boolean? = null
) : Parcelable {

    val showTitle: Boolean
        get() = isTitleHidden != true

    /**
     * Falls back to the first sub-item's collection id, then to 0; a parent with a null id whose
     * first child has id 42 yields 42.
     */
    val itemId: Long
        get() {
            collectionId?.let { return it }
            subItems?.firstOrNull()?.collectionId?.let { return it }
            return 0
        }

    constructor(parcel: Parcel) : this() {
        title = parcel.readString()
        imageUrl = parcel.readString()
        // Read with readValue to match writeValue, so a null id stays null instead of becoming 0.
        collectionId = parcel.readValue(Long::class.java.classLoader) as? Long
        subItems = parcel.createTypedArrayList(NavigationItem)
        isTitleHidden = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    }

    /**
     * Leaves isTitleHidden null, so showTitle reports true.
     */
    constructor(
        title: String?,
        imageUrl: String?,
        collectionId: Long?,
        subItems: List<NavigationItem>?
    ) : this() {
        this.title = title
        this.imageUrl = imageUrl
        this.collectionId = collectionId
        this.subItems = subItems
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeValue(collectionId)
        parcel.writeTypedList(subItems)
        parcel.writeValue(isTitleHidden)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android can find the Parcelable creator for this class.
     */
    companion object CREATOR : Parcelable.Creator<NavigationItem> {
        override fun createFromParcel(parcel: Parcel): NavigationItem {
            return NavigationItem(parcel)
        }

        override fun newArray(size: Int): Array<NavigationItem?> {
            return arrayOfNulls(size)
        }
    }
}
