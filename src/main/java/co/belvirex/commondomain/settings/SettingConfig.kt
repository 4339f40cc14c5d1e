/*
 * Gson model of top-level settings: promo banners, shopify and pricing sections, a minimum version
 * string and two custom-UI flags.
 */
package co.belvirex.commondomain.settings

import co.belvirex.commondomain.settings.promobanner.PromoBanner

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SettingConfig(
  @Expose
  @SerializedName("promos")
  val promoBanners: List<PromoBanner> = emptyList(),

  @Expose
  @SerializedName("shopify")
  val shopify: SettingShopify? = null,

  @Expose
  @SerializedName("hasCustomAddToCart")
  val hasCustomAddToCart: Boolean? = null,

  @Expose
  @SerializedName("customBlocksMinRequiredVersion")
  val customBlocksMinRequiredVersion: String? = null,

  @Expose
  @SerializedName("pricing")
  val pricing: SettingPricing? = null,

  @Expose
  @SerializedName("hasCustomVariantSelector")
  val hasCustomVariantSelector: Boolean? = null,
) {
  /**
   * Declared outside the constructor and without Gson annotations, so it starts null and holds
   * only what is assigned later.
   */
  var promoBannersRaw: ArrayList<HashMap<String, Any>>? = null
}
