package co.belvirex.app.loyalty.models.loyalty.swell

import co.belvirex.commondomain.models.Loyalty
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The customer's loyalty account at Swell (points balance, referral link, VIP tier), with the points counted toward the
 * VIP tiers and the next tier with its threshold, for the tier slider.
 */
class LoyaltySwell(
    @Expose @SerializedName("vipTierPoints") val vipTierPoints: Int? = null,
    @Expose @SerializedName("nextVipTierName") val nextVipTierName: String? = null,
    @Expose @SerializedName("nextVipTierPoints") val nextVipTierPoints: Int? = null,
) : Loyalty()
