/*
 * Describes one product by id, name, text price, image and anchor.
 */
package co.belvirex.datamodel.models.ugc

data class UGCProduct (
        val productId: String?,
        val name: String?,
        val price: String?,
        val imageUrl: String?,
        val anchor: UGCAnchor?
)
