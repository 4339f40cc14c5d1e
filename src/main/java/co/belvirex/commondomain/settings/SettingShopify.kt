/*
 * Groups Shopify settings read by Gson: metafield definitions, the price-range switch and dynamic
 * product settings, each null when missing from the JSON.
 */
package co.belvirex.commondomain.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SettingShopify(
    @Expose val metafields: List<SettingMetafield>? = null,
    @Expose @SerializedName("priceRanges") val priceRanges: SettingPriceRanges? = null,
    @Expose @SerializedName("dynamicProductSettings") val dynamicProductSettings: DynamicProductSettings? = null
)
