/*
 * Holds an image's source and URL plus the products listed with it.
 */
package co.belvirex.datamodel.models.ugc

data class UGCImage(
        val source: String?,
        val imageUrl: String?,
        val products: List<UGCProduct>
)
