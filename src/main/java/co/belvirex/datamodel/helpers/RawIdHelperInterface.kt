/*
 * Declares the id conversions that RawIdHelper implements, so callers can depend on an interface
 * rather than the singleton. The rawId overloads and toRaw* methods take a global id, from a
 * Storefront object or a string, and return the bare id. The to* methods go the other way.
 */
package co.belvirex.datamodel.helpers

import com.shopify.buy3.Storefront

interface RawIdHelperInterface {
    fun rawId(product: Storefront.Product): String
    fun rawId(productVariant: Storefront.ProductVariant): String
    fun rawId(customer: Storefront.Customer): String
    fun rawId(collection: Storefront.Collection): String
    fun rawId(checkout: Storefront.Checkout): String
    fun rawId(sellingPlan: Storefront.SellingPlan): String
    fun rawId(cartLine: Storefront.BaseCartLine): String
    fun rawId(metafield: Storefront.Metafield): String

    fun toRawSellingPlanId(id: String): String
    fun toRawCollectionId(id: String): String
    fun toRawCheckoutOrCartId(id: String): String
    /**
     * Builders take a raw id and return it with its type's global prefix in front.
     */
    fun toVariantId(id: Long): String
    fun toVariantId(id: String): String
    fun toSellingPlanId(id: String): String
    fun toLineItemId(id: String?): String
    fun toProductId(id: String): String
    fun toCollectionId(id: Long): String
    fun toCollectionId(id: String): String
    fun toCustomerId(id: String): String
}
