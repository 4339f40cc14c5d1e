/*
 * Carries one namespaced metafield key with optional value and id, parcelable for Android.
 */
package co.belvirex.commondomain.commerce

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BelvirexMetafieldValue(
    val key: String,
    val namespace: String,
    val value: String?,
    val id: String?
) : Parcelable
