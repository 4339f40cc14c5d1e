package co.belvirex.app.search.models

import co.belvirex.commondomain.commerce.BelvirexCollection

import com.shopify.buy3.Storefront

/**
 * Holds recommended products, searches and collections.
 */
data class Recommendations(
  val products: List<Storefront.Product> = emptyList(),
  val searches: List<String> = emptyList(),
  val collections: List<BelvirexCollection> = emptyList()
)
