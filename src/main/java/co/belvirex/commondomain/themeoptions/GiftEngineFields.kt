package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** The gift-with-purchase engine of the theme options: the cart's banner and the gifts, each unlocked at a cart subtotal. */
class GiftEngineFields(
    @Expose @SerializedName("enabled") val enabled: Boolean? = null,
    @Expose @SerializedName("cartBannerImageUrl") val cartBannerImageUrl: String? = null,
    @Expose @SerializedName("gifts") val gifts: List<Gift>? = null
) {
    class Gift(
        @Expose @SerializedName("productId") val productId: String,
        @Expose @SerializedName("thresholdAmount") val thresholdAmount: BigDecimal? = null
    )
}
