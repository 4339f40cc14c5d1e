package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-arg constructor exists and Gson keeps "" and the empty
 * list when a key is absent.
 */
data class MultiBlock(
    @Expose @SerializedName("name")
    var name: String = "",
    @Expose @SerializedName("blocks")
    var blocks: List<SettingsBlock> = emptyList(),
    var icon: String? = null, //not adding SerializedName attribute to skip in GSON mapping
)
