/*
 * Gson holder for three optional product settings, whose JSON keys match the property names
 * because none are renamed.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose

data class DynamicProductSettings(
    @Expose
    val imageTagVariant: SettingVariant? = null,

    @Expose
    val lowestCostVariant: SettingVariant? = null,

    @Expose
    val pdpGalleryFilter: PDPGalleryFilter? = null
)
