/*
 * Holds a collection's title and id, both strings, as the object nested under "vars" in
 * CollectionViewUserData.
 */
package co.belvirex.app.models.sailthru

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CollectionViewUserVars(
    @Expose @SerializedName("collectionTitle") val collectionTitle: String,
    @Expose @SerializedName("collectionId") val collectionId: String
)
