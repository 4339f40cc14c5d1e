/*
 * String constants for Shopify global ids: one marker for base64-encoded ids and one prefix per
 * resource type, each ending in a slash so the raw id follows directly.
 */
package co.belvirex.datamodel.helpers

object ShopifyIdConstants {
    /**
     * RawIdHelper decodes any id that starts with this value before stripping a prefix.
     */
    const val BASE_64_ENCODED_GLOBAL_PREFIX = "Z2lkOi8v"
    const val PRODUCT_PREFIX = "gid://shopify/Product/"
    const val PRODUCT_VARIANT_PREFIX = "gid://shopify/ProductVariant/"
    const val CUSTOMER_PREFIX = "gid://shopify/Customer/"
    const val COLLECTION_PREFIX = "gid://shopify/Collection/"
    const val CHECKOUT_PREFIX = "gid://shopify/Checkout/"
    const val CART_PREFIX = "gid://shopify/Cart/"
    const val SELLING_PLAN_PREFIX = "gid://shopify/SellingPlan/"
    const val LINE_ITEM_PREFIX = "gid://shopify/CartLine/"
    const val METAFIELD_PREFIX = "gid://shopify/Metafield/"
}
