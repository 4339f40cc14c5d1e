/*
 * Defines a closed set of deep-link destinations that can travel through a Parcel, for example
 * inside Intent extras or a Bundle. Each data-class case writes its string fields in declaration
 * order, and its CREATOR reads them back in that same order. Each singleton object writes one
 * placeholder int, and its creator reads that int and returns the same object instance. Because
 * every case carries its own CREATOR, unparcelling goes through the concrete case's creator rather
 * than through the sealed parent.
 */
package co.belvirex.app.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the result of parsing an Intent into one of supported deep-link targets.
 */
sealed class ResolvedDeepLink : Parcelable {

    /** Route to an internal location. */
    data class Route(val route: String) : ResolvedDeepLink() {
        /**
         * Zero means no special objects, such as file descriptors, are in the written content.
         */
        override fun describeContents(): Int = 0

        /**
         * Only the route string is written, so the parcel form is just that one string.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(route)
        }

        /**
         * Naming the companion CREATOR gives the class a static field with that name, which is the
         * field the Parcelable machinery looks up.
         */
        companion object CREATOR : Parcelable.Creator<Route> {
            override fun createFromParcel(parcel: Parcel): Route {
                // The route field is non-null, so writeToParcel never writes a null here; the !!
                // restores the non-null type on the way back.
                return Route(parcel.readString()!!)
            }

            /**
             * Returns an all-null array of the requested length for the framework to fill.
             */
            override fun newArray(size: Int): Array<Route?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** Contains a product handle and optional variant. */
    data class ProductWithHandle(val productHandle: String?, val productVariant: String?) : ResolvedDeepLink() {
        override fun describeContents(): Int = 0

        /**
         * The order matters: readers pull the handle first, then the variant.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // Either field may be null. For example, ProductWithHandle("shirt", null) writes
            // "shirt" followed by a null string marker.
            out.writeString(productHandle)
            out.writeString(productVariant)
        }

        companion object CREATOR : Parcelable.Creator<ProductWithHandle> {
            override fun createFromParcel(parcel: Parcel): ProductWithHandle {
                // The two reads happen left to right and mirror the write order, so
                // ProductWithHandle("shirt", null) comes back with the same two values.
                return ProductWithHandle(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ProductWithHandle?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** Contains a product ID. */
    data class ProductWithId(val productId: String?) : ResolvedDeepLink() {
        override fun describeContents(): Int = 0

        /**
         * The single nullable id is the whole parcel form; a null id is written and read back as
         * null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(productId)
        }

        companion object CREATOR : Parcelable.Creator<ProductWithId> {
            override fun createFromParcel(parcel: Parcel): ProductWithId {
                return ProductWithId(parcel.readString())
            }

            override fun newArray(size: Int): Array<ProductWithId?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** Contains a collection handle. */
    data class CollectionWithHandle(val collectionHandle: String?) : ResolvedDeepLink() {
        override fun describeContents(): Int = 0

        /**
         * Same one-string layout as ProductWithId, carrying a collection handle instead.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(collectionHandle)
        }

        companion object CREATOR : Parcelable.Creator<CollectionWithHandle> {
            override fun createFromParcel(parcel: Parcel): CollectionWithHandle {
                return CollectionWithHandle(parcel.readString())
            }

            override fun newArray(size: Int): Array<CollectionWithHandle?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** Contains a collection ID. */
    data class CollectionWithId(val collectionId: String?) : ResolvedDeepLink() {
        override fun describeContents(): Int = 0

        /**
         * Same one-string layout as the other single-field cases.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(collectionId)
        }

        companion object CREATOR : Parcelable.Creator<CollectionWithId> {
            override fun createFromParcel(parcel: Parcel): CollectionWithId {
                return CollectionWithId(parcel.readString())
            }

            override fun newArray(size: Int): Array<CollectionWithId?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** Represents a specific dashboard tab. */
    data class DashboardTab(val tabIndex: String) : ResolvedDeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(tabIndex)
        }

        companion object CREATOR : Parcelable.Creator<DashboardTab> {
            override fun createFromParcel(parcel: Parcel): DashboardTab {
                // The tab index is non-null when written, so it can be read back with !!.
                return DashboardTab(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DashboardTab?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** A raw URL string. */
    data class Url(val url: String) : ResolvedDeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<Url> {
            override fun createFromParcel(parcel: Parcel): Url {
                // The URL is parcelled as written, with no parsing or validation.
                return Url(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Url?> {
                return arrayOfNulls(size)
            }
        }
    }

    /** Indicates our app opened through Apps Flyer one link. */
    object AppsFlyerOneLink : ResolvedDeepLink() {

        override fun describeContents(): Int = 0

        /**
         * The object holds no state. The 1 is only a placeholder, and createFromParcel reads it
         * but ignores the value.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AppsFlyerOneLink> {
            override fun createFromParcel(parcel: Parcel): AppsFlyerOneLink {
                // Reading the placeholder keeps the read position in step with what writeToParcel
                // wrote, so any data that follows in the same parcel lines up.
                parcel.readInt()
                // Returning the existing singleton keeps identity comparisons and when-branches on
                // this case working after unparcelling.
                return AppsFlyerOneLink
            }

            override fun newArray(size: Int): Array<AppsFlyerOneLink?> = arrayOfNulls(size)
        }
    }

    /** Deep link to the home screen. */
    object Home : ResolvedDeepLink() {
        override fun describeContents(): Int = 0

        /**
         * Same placeholder layout as AppsFlyerOneLink.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Home> {
            override fun createFromParcel(parcel: Parcel): Home {
                // Consumes the placeholder int written by writeToParcel before returning the
                // singleton.
                parcel.readInt()
                return Home
            }

            override fun newArray(size: Int): Array<Home?> = arrayOfNulls(size)
        }
    }

    /**
     * A stateless case that uses the same placeholder-int parcel form as Home.
     */
    object Account : ResolvedDeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Account> {
            override fun createFromParcel(parcel: Parcel): Account {
                parcel.readInt()
                return Account
            }

            override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
        }
    }

    /**
     * A stateless case with the same one-int parcel form as Home.
     */
    object Wishlist : ResolvedDeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Wishlist> {
            override fun createFromParcel(parcel: Parcel): Wishlist {
                parcel.readInt()
                return Wishlist
            }

            override fun newArray(size: Int): Array<Wishlist?> = arrayOfNulls(size)
        }
    }

    /**
     * A stateless case with the same one-int parcel form as Home.
     */
    object Cart : ResolvedDeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Cart> {
            override fun createFromParcel(parcel: Parcel): Cart {
                // The placeholder must be read even though its value is unused, so the read
                // position stays aligned.
                parcel.readInt()
                return Cart
            }

            override fun newArray(size: Int): Array<Cart?> = arrayOfNulls(size)
        }
    }

    /**
     * A stateless case with the same one-int parcel form; its creator consumes the int and returns
     * the singleton.
     */
    object Orders : ResolvedDeepLink() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Orders> {
            override fun createFromParcel(parcel: Parcel): Orders {
                parcel.readInt()
                return Orders
            }

            override fun newArray(size: Int): Array<Orders?> = arrayOfNulls(size)
        }
    }
}
