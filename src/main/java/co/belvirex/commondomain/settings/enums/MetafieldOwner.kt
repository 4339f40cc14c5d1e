/*
 * Five metafield owners: product, variant, collection, customer and shop.
 */
package co.belvirex.commondomain.settings.enums

enum class MetafieldOwner {
    Product,
    ProductVariant,
    Collection,
    Customer,
    Shop
}
