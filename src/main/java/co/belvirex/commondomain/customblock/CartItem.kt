/*
 * Carries one cart line as received, with every field nullable, and converts it to the domain
 * CustomBlockCartItem. The conversion rejects a quantity below one, requires a variant ID, and
 * replaces missing attributes or a missing selling plan with empty values.
 */
package co.belvirex.commondomain.customblock

import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItemAttribute
import co.belvirex.utilities.extensions.kotlin.numbers.orZero

data class CartItem(
    val variantId: String?,

    val quantity: Int?,

    val attributes: List<CartItemAttribute>?,

    val sellingPlanId: String?
) {
    fun toCustomBlockCartItem(): CustomBlockCartItem {
        // A null quantity goes through orZero before the check. A null variantId, or an attribute
        // with a null key or value, throws a NullPointerException from the !! assertions below.
        if(quantity.orZero() < 1) throw Exception("quantity less then 1")
        return CustomBlockCartItem(
            variantRawId = variantId!!,
            quantity = quantity!!,
            attributes = attributes?.map { customBlockCartItemAttribute ->
                CustomBlockCartItemAttribute(
                    customBlockCartItemAttribute.key!!,
                    customBlockCartItemAttribute.value!!,
                )
            } ?: emptyList(),
            sellingPlanRawId = sellingPlanId ?: ""
        )
    }
}
