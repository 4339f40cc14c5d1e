/*
 * Converts Shopify Storefront global ids to raw ids and back, holding no state. Each rawId
 * overload and toRaw* method passes the id through decodedGlobalId, which decodes ids starting
 * with the base64 marker, then removes the type prefix taken from ShopifyIdConstants. The to*
 * builders only prepend that prefix. Checkout and cart ids share one path that strips both of
 * their prefixes and any query part.
 */
package co.belvirex.datamodel.helpers

import co.belvirex.commonandroid.extensions.strings.fromBase64
import co.belvirex.datamodel.helpers.ShopifyIdConstants.CART_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.CHECKOUT_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.COLLECTION_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.CUSTOMER_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.LINE_ITEM_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.METAFIELD_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.PRODUCT_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.PRODUCT_VARIANT_PREFIX
import co.belvirex.datamodel.helpers.ShopifyIdConstants.SELLING_PLAN_PREFIX

import com.shopify.buy3.Storefront
import com.shopify.graphql.support.ID

import javax.inject.Singleton

@Singleton
object RawIdHelper : RawIdHelperInterface {

    /**
     * Storefront ID values are turned into text and take the string path.
     */
    private fun rawId(id: ID, prefix: String): String {
        return rawId(id = id.toString(), prefix = prefix)
    }

    private fun rawId(id: String, prefix: String): String {
        return decodedGlobalId(id).replace(prefix, "")
    }

    /**
     * Strips both prefixes in turn, so an id of either type reduces to its bare value.
     */
    private fun rawId(id: String, prefix: String, secondPrefix: String): String {
        return decodedGlobalId(id).replace(prefix, "").replace(secondPrefix, "")
    }

    // Global ids may arrive base64-encoded; decode them before stripping the prefix
    private fun decodedGlobalId(globalId: String) =
        if (globalId.startsWith(ShopifyIdConstants.BASE_64_ENCODED_GLOBAL_PREFIX)) globalId.fromBase64 else globalId

    override fun rawId(product: Storefront.Product): String {
        return rawId(product.id, PRODUCT_PREFIX)
    }

    override fun rawId(productVariant: Storefront.ProductVariant): String {
        return rawId(productVariant.id, PRODUCT_VARIANT_PREFIX)
    }

    override fun rawId(customer: Storefront.Customer): String {
        return rawId(customer.id, CUSTOMER_PREFIX)
    }

    override fun rawId(collection: Storefront.Collection): String {
        return rawId(collection.id, COLLECTION_PREFIX)
    }

    /**
     * Unlike the other Storefront overloads, checkouts go through the shared checkout-or-cart
     * path, which also drops any query part.
     */
    override fun rawId(checkout: Storefront.Checkout): String {
        return toRawCheckoutOrCartId(checkout.id.toString())
    }

    override fun rawId(sellingPlan: Storefront.SellingPlan): String {
        return rawId(sellingPlan.id, SELLING_PLAN_PREFIX)
    }

    override fun rawId(cartLine: Storefront.BaseCartLine): String {
        return rawId(cartLine.id, LINE_ITEM_PREFIX)
    }

    override fun rawId(metafield: Storefront.Metafield): String {
        return rawId(metafield.id, METAFIELD_PREFIX)
    }

    override fun toRawSellingPlanId(id: String): String {
        return rawId(id = id, prefix = SELLING_PLAN_PREFIX)
    }

    override fun toRawCollectionId(id: String): String {
        return rawId(id = id, prefix = COLLECTION_PREFIX)
    }

    // Anything after "?" in the id is dropped
    override fun toRawCheckoutOrCartId(id: String): String {
        return rawId(id = id, prefix = CHECKOUT_PREFIX, CART_PREFIX).split("?").first()
    }

    override fun toVariantId(id: Long): String {
        return PRODUCT_VARIANT_PREFIX + id
    }

    override fun toVariantId(id: String): String {
        return PRODUCT_VARIANT_PREFIX + id
    }

    override fun toSellingPlanId(id: String): String {
        return SELLING_PLAN_PREFIX + id
    }

    /**
     * A null id is appended as the text "null", since Kotlin string concatenation accepts nullable
     * values.
     */
    override fun toLineItemId(id: String?): String {
        return LINE_ITEM_PREFIX + id
    }

    override fun toProductId(id: String): String {
        return PRODUCT_PREFIX + id
    }

    override fun toCollectionId(id: Long): String {
        return COLLECTION_PREFIX + id
    }

    override fun toCollectionId(id: String): String {
        return COLLECTION_PREFIX + id
    }

    override fun toCustomerId(id: String): String {
        return CUSTOMER_PREFIX + id
    }
}
