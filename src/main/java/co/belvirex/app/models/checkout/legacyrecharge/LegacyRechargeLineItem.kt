/*
 * Gson-mapped line item from a legacy recharge payload that converts into the shared LineItem
 * model; every field is nullable and defaults to null, so missing JSON keys stay null.
 */
package co.belvirex.app.models.checkout.legacyrecharge

import co.belvirex.app.models.checkout.LineItem
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class LegacyRechargeLineItem(
    @SerializedName("title") val title: String? = null,
    @SerializedName("quantity") val quantity: Int? = null,
    @SerializedName("price") val price: BigDecimal? = null,
    @SerializedName("variant_id") val variantId: String? = null,
    @SerializedName("product_id") val productId: String? = null,
    @SerializedName("id") val id: String? = null
) {
    /**
     * Copies each field across unchanged and sets productImageUrl to null, since this payload has
     * no image field.
     */
    fun asLineItem(): LineItem {
        return LineItem(
            title = title,
            quantity = quantity,
            price = price,
            variantId = variantId,
            productId = productId,
            id = id,
            productImageUrl = null
        )
    }
}
