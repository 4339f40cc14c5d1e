/*
 * Request body of six non-null fields. The key property is written under the single-letter "a"
 * while the others keep their own names.
 */
package co.belvirex.app.models.sailthru

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * subscribe is a Boolean, so it serializes as JSON true or false, not a string.
 */
data class SubscribeToBisSailthruRequest(
    @Expose @SerializedName("a") val key: String,
    @Expose @SerializedName("email") val email: String,
    @Expose @SerializedName("subscribe") val subscribe: Boolean,
    @Expose @SerializedName("gender") val gender: String,
    @Expose @SerializedName("variant_id") val variantId: String,
    @Expose @SerializedName("source") val source: String
)
