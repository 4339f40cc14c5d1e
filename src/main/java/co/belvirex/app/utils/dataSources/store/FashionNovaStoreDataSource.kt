/*
 * Adds a store-specific shipping rule to StoreDataSource: addresses outside the US and Canada are
 * rejected when the cart holds a product tagged Beauty. The cart repository and configuration
 * default to shared singletons and can be replaced through the constructor.
 */
package co.belvirex.app.utils.dataSources.store

import co.belvirex.app.R
import co.belvirex.app.utils.pokos.ShippingFieldValidation
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.commondomain.global.BelvirexConfiguration
import co.belvirex.commondomain.global.BelvirexConfigurationInterface
import co.belvirex.utilities.extensions.kotlin.generics.equalsToAny

class FashionNovaStoreDataSource constructor(
    private val cartRepository: CartRepositoryInterface = CartRepository,
    belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
): StoreDataSource(
    belvirexConfiguration = belvirexConfiguration,
) {
    /**
     * Beauty products can only be shipped to the US and Canada.
     */
    override fun customValidation(
        countryCode: String
    ): ShippingFieldValidation {
        // The tag match ignores case, so beauty also counts; an empty cart gives false and the
        // result is Valid.
        val hasAtLeastOneBeautyProduct = cartRepository.products.any { cartItem ->
            cartItem.product.tags.any { tag -> tag.equals(other = "Beauty", ignoreCase = true) }
        }
        // Example: a Beauty item with country MX is invalid, while with CA it is valid.
        val invalid = hasAtLeastOneBeautyProduct && !countryCode.equalsToAny("US", "CA")
        return if (invalid) {
            ShippingFieldValidation.Invalid.ProductDoesNotShipToCountry(
                errorMessageRes = R.string.address_error_beauty_items
            )
        } else {
            ShippingFieldValidation.Valid
        }
    }
}
