package co.belvirex.multiplatform.models.productbadges

import kotlinx.serialization.Serializable

/**
 * The badges of each kind of page.
 */
@Serializable
data class AllProductBadges(
    val productDetailsPage: ProductBadgePage? = null,
    val listOfProducts: ProductBadgePage? = null,
)
