/*
 * Tells whether product lists should include sold-out products.
 */
package co.belvirex.app.utils.repositories.soldout

interface SoldOutRepositoryInterface {
    val displaySoldOutProducts: Boolean
}
