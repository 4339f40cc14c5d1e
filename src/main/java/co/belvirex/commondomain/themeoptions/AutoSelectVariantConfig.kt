/*
 * Auto-select variant setting from JSON that defaults to PDP_OPEN with no excluded options, and
 * offers type checks.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AutoSelectVariantConfig(
    @Expose @SerializedName("type") val type: AutoSelectVariantType = AutoSelectVariantType.PDP_OPEN,
    @Expose @SerializedName("excludedOptions") val excludedOptions: List<String> = emptyList()
) {
    fun isGalleryChangeType(): Boolean {
        // False for PDP_OPEN and every other type.
        return type == AutoSelectVariantType.GALLERY_CHANGE
    }

    fun isNoChangeType(): Boolean {
        // Only NONE gives true.
        return type == AutoSelectVariantType.NONE
    }
}
