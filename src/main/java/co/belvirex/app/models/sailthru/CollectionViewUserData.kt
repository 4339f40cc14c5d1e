/*
 * Pairs a user id string with collection vars, serialized under the "id" and "vars" keys. Both
 * fields are non-null.
 */
package co.belvirex.app.models.sailthru

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CollectionViewUserData(
    @Expose @SerializedName("id") val id: String,
    @Expose @SerializedName("vars") val vars: CollectionViewUserVars
)
