/*
 * Opens the product details screen from a handle, a raw id, a variant id or a Storefront product.
 * Every overload fills "source", "product_id" and "variant_id" on the same addressable intent. The
 * id overload passes a collection id under "collection_id". The Storefront overloads pass the
 * collection object under "collection" instead, and never put a handle.
 */
package co.belvirex.app.utils.navigation

import android.content.Context
import android.content.Intent
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commonui.enums.AddressableActivities
import com.belvirex.tracker.events.ProductViewSource
import com.shopify.buy3.Storefront

object ProductDetailsNavigator {

    /** Opens a product found by its handle, its id or one of its variants' ids. */
    fun openProductDetails(
        context: Context,
        productViewSource: ProductViewSource,
        productHandle: String? = null,
        productRawId: String? = null,
        productVariantId: String? = null,
        relatedCollectionId: String? = null
    ) = context.open(
        AddressableActivities.PRODUCT_DETAILS_ACTIVITY.getIntentFor(context.packageName)
            .putExtra("source", productViewSource)
            .putExtra("product_handle", productHandle)
            .putExtra("product_id", productRawId)
            .putExtra("variant_id", productVariantId)
            .putExtra("collection_id", relatedCollectionId)
    )

    /**
     * A shorthand that fills only "product_id". The handle, variant and collection extras are
     * still put, with null values.
     */
    fun openProductDetails(context: Context, productId: String, viewSource: ProductViewSource) =
        openProductDetails(context, viewSource, productRawId = productId)

    /**
     * Starts from getProductDetailsActivityIntent and then adds "variant_id". A null variantRawId
     * still puts the key, with a null value.
     */
    fun openProductDetails(
        context: Context,
        source: ProductViewSource,
        product: Storefront.Product,
        variantRawId: String? = null,
        collection: BelvirexCollection? = null
    ) = context.open(
        getProductDetailsActivityIntent(context.packageName, source, product, collection).putExtra("variant_id", variantRawId)
    )

    /**
     * Stores the Storefront product's ID as a string, under the same "product_id" key the raw-id
     * overload uses. Callers can start the returned intent or use it elsewhere.
     */
    fun getProductDetailsActivityIntent(
        currentPackageName: String,
        pidAnalyticsInfo: ProductViewSource,
        productV2: Storefront.Product,
        collection: BelvirexCollection? = null
    ): Intent = AddressableActivities.PRODUCT_DETAILS_ACTIVITY.getIntentFor(currentPackageName)
        .putExtra("source", pidAnalyticsInfo)
        .putExtra("product_id", productV2.id.toString())
        .putExtra("collection", collection)
}
