package co.belvirex.app.utils.extensions.shopify

import com.shopify.buy3.Storefront

/** The cursor after the collection's fetched products (to fetch its next page). */
val Storefront.Collection.lastCursor: String?
    get() = products?.pageInfo?.endCursor

/** The collection's fetched products. */
val Storefront.Collection.productsItems: List<Storefront.Product>
    get() = products?.edges?.map { it.node }.orEmpty()
