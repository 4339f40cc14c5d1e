/*
 * Builds image, product and anchor values by passing each argument straight to the matching
 * constructor, so a caller can nest anchors in products and products in an image.
 */
package co.belvirex.app.ugc.utils

import co.belvirex.datamodel.models.ugc.UGCAnchor
import co.belvirex.datamodel.models.ugc.UGCImage
import co.belvirex.datamodel.models.ugc.UGCProduct

object UGCMapper {

    fun mapToUGCImage(
        source: String?,
        imageUrl: String?,
        products: List<UGCProduct>
    ): UGCImage = UGCImage(source, imageUrl, products)

    /**
     * Every argument, including a null anchor, goes to the constructor in this order without
     * checks.
     */
    fun mapToUGCProduct(
        productId: String?,
        name: String?,
        price: String?,
        imageUrl: String?,
        anchor: UGCAnchor?
    ): UGCProduct = UGCProduct(productId, name, price, imageUrl, anchor)

    /**
     * Coordinates pass through as given, with no range check.
     */
    fun mapToUGCAnchor(x: Int, y: Int): UGCAnchor = UGCAnchor(x, y)

}
