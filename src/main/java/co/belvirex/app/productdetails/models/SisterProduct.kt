/*
 * Pairs a sister product type and an optional handle with a designation flag and a localized name.
 */
package co.belvirex.app.productdetails.models

import co.belvirex.app.productdetails.utils.enums.SisterProductType
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository

data class SisterProduct(
    val type: SisterProductType,
    var isDesignated: Boolean,
    val productHandle: String?
) {
    /**
     * Looked up once at construction; declared outside the constructor, so equals and copy ignore
     * it.
     */
    val name = ResourceRepository.getString(type.nameRes)
}
