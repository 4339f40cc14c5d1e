/*
 * Carries the optional ReferralOffer for ContactListFragment into and out of a Bundle or a
 * SavedStateHandle under the key "referralOffer". Writing picks Parcelable or Serializable storage
 * according to what ReferralOffer's class implements. Reading accepts a stored value only if the
 * class implements one of them and throws otherwise, while a missing key reads back as null.
 */
package co.belvirex.app.referral.contactsharing

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import co.belvirex.datamodel.models.referral.ReferralOffer
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class ContactListFragmentArgs(
    val referralOffer: ReferralOffer? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried first. If ReferralOffer implements neither interface nothing is
        // stored, so fromBundle later yields null. A null offer is still written under the key.
        if (Parcelable::class.java.isAssignableFrom(ReferralOffer::class.java)) {
            result.putParcelable("referralOffer", this.referralOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReferralOffer::class.java)) {
            result.putSerializable("referralOffer", this.referralOffer as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This makes the same choice as toBundle but writes into a SavedStateHandle.
        if (Parcelable::class.java.isAssignableFrom(ReferralOffer::class.java)) {
            result.set("referralOffer", this.referralOffer as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ReferralOffer::class.java)) {
            result.set("referralOffer", this.referralOffer as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactListFragmentArgs {
            // The class loader is set so the stored offer can be unmarshalled with this app's
            // classes when it is read below.
            bundle.classLoader = ContactListFragmentArgs::class.java.classLoader
            val __referralOffer : ReferralOffer?
            if (bundle.containsKey("referralOffer")) {
                if (Parcelable::class.java.isAssignableFrom(ReferralOffer::class.java) ||
                    Serializable::class.java.isAssignableFrom(ReferralOffer::class.java)) {
                    __referralOffer = bundle.get("referralOffer") as ReferralOffer?
                } else {
                    throw UnsupportedOperationException(ReferralOffer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __referralOffer = null
            }
            return ContactListFragmentArgs(
                    referralOffer = __referralOffer
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ContactListFragmentArgs {
            val __referralOffer : ReferralOffer?
            if (savedStateHandle.contains("referralOffer")) {
                if (Parcelable::class.java.isAssignableFrom(ReferralOffer::class.java) ||
                    Serializable::class.java.isAssignableFrom(ReferralOffer::class.java)) {
                    __referralOffer = savedStateHandle.get<ReferralOffer?>("referralOffer")
                } else {
                    throw UnsupportedOperationException(ReferralOffer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __referralOffer = null
            }
            return ContactListFragmentArgs(
                    referralOffer = __referralOffer
            )
        }
    }
}
