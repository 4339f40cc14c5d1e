/*
 * Mutable name, icon and URL of a multipage URL takeover entry, each null when the JSON omits it.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MultipageUrlTakeover (
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("icon") var icon: String? = null,
    @Expose @SerializedName("url") var url: String? = null
)
