/*
 * A plain value describing one cart line by its raw variant and selling-plan ids.
 */
package co.belvirex.commondomain.pokos.cart

data class CustomBlockCartItem(
        val variantRawId: String,
        val quantity: Int,
        val attributes: List<CustomBlockCartItemAttribute>,
        val sellingPlanRawId: String
)
