/*
 * One line of the variable cart. Every field defaults to null, so missing values stay null.
 */
package co.belvirex.commondomain.pokos.customblock

data class CustomBlockVariableCartItem(
        val quantity: Int? = null,
        val productId: String? = null,
        val variantId: String? = null,
        val sellingPlanId: String? = null,
        val attributes: Map<String, String>? = null,
        val discounts: List<LineItemDiscounts>? = null,
)
