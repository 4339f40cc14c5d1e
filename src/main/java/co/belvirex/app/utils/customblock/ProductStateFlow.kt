/*
 * Publishes the product page's state to custom blocks as a plain map under the "product" key.
 * setProduct turns a Storefront product, the selected variant's raw id and the collection it was
 * opened from into that map, then passes it to update. A null product publishes null instead of a
 * map.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.utils.extensions.shopify.variantsRawIds
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.customblock.VariableStateFlow
import co.belvirex.commondomain.pokos.customblock.CustomBlockVariableCollection
import co.belvirex.datamodel.helpers.RawIdHelper
import co.belvirex.datamodel.helpers.RawIdHelperInterface
import com.shopify.buy3.Storefront

/** The "product" variable of custom blocks: the product page's product, its selected variant and the collection it was opened from. */
class ProductStateFlow(
    private val rawIdHelper: RawIdHelperInterface = RawIdHelper,
) : VariableStateFlow<Map<String, Any?>>(PRODUCT) {

    /**
     * The product id and its variant ids are converted to raw ids with the injected helper. The
     * selected variant id is stored exactly as given. A null collection gives a null "collection"
     * entry.
     */
    suspend fun setProduct(product: Storefront.Product?, selectedVariantRawId: String?, collection: BelvirexCollection?) {
        update(product?.let {
            mapOf(
                "id" to rawIdHelper.rawId(it),
                "title" to it.title,
                "handle" to it.handle,
                "vendor" to it.vendor,
                "productType" to it.productType,
                "tags" to it.tags,
                "variantIds" to it.variantsRawIds(rawIdHelper),
                "selectedVariantId" to selectedVariantRawId,
                "collection" to collection?.let { c -> CustomBlockVariableCollection(c.id, c.title, c.handle) },
            )
        })
    }

    companion object {
        /**
         * This key is handed to the VariableStateFlow constructor and names the variable for
         * custom blocks.
         */
        const val PRODUCT = "product"
    }
}
