/*
 * Gson-mapped navigation target that is converted into the shared Destination model.
 */
package co.belvirex.commondomain.navigation

import co.belvirex.multiplatform.models.appconfig.Destination
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GsonDestination(
    @SerializedName("type")
    @Expose
    val type: GsonDestinationType? = null,
    @SerializedName("url")
    @Expose
    val url: String? = null,
) {
    /**
     * Maps each type one to one, keeps a null type as null and passes url through unchanged.
     */
    fun toDestination() = Destination(
        when (type) {
            GsonDestinationType.INTERNAL -> Destination.Type.INTERNAL
            GsonDestinationType.WEB -> Destination.Type.WEB
            null -> null
        },
        url
    )
}
