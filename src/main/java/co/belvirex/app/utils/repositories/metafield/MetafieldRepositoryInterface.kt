/*
 * Gives the metafield definitions the app reads for products, variants, collections, customers and
 * the shop. List getters return every definition of one kind, possibly none. Nullable getters
 * return the single definition used for one purpose, or null.
 */
package co.belvirex.app.utils.repositories.metafield

import co.belvirex.commondomain.models.Metafield

interface MetafieldRepositoryInterface {
    fun getGlobalProductMetafields(): List<Metafield>
    fun getCustomProductTitleMetafield(): Metafield.CustomTitleMetafield?
    fun getCustomBlockProductMetafields(): List<Metafield>
    fun getCustomBlockProductVariantMetafields(): List<Metafield>
    /**
     * GetPriceCompareAtUseCase reads the variant metafield under this definition's alias and
     * parses it as JSON. Null here means no compare-at price is shown.
     */
    fun getPriceCompareAtMetafield(): Metafield.ContextualMetafield?
    fun getRelatedProductsMetafields(): Metafield.RelatedProductsMetafield?
    fun getGlobalCollectionMetafields(): List<Metafield>
    fun getCustomBlockCollectionMetafields(): List<Metafield>
    fun getImageTagVariantMetafield(): Metafield.ImageTagVariantMetafield?
    fun getLowestCostVariantMetafield(): Metafield?
    fun getGlobalCustomerMetafields(): List<Metafield>
    fun getDataOptOutMetafield(): Metafield.DataOptOutMetafield?
    fun getCustomBlockCustomerMetafields(): List<Metafield>
    fun getCustomBlockShopMetafields(): List<Metafield>
    fun getSisterProductsMetafields(): List<Metafield>
}
