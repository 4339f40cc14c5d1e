/*
 * Gson-mapped application entry with id, title and icon, each left null when the JSON omits it.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Application(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("icon") val icon: String? = null
)
