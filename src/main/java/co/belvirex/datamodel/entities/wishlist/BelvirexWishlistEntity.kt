/*
 * Wishlist record owned by a user id, named "My Favorites" unless given.
 */
package co.belvirex.datamodel.entities.wishlist

import co.belvirex.datamodel.entities.BelvirexEntity

data class BelvirexWishlistEntity(
    override val id: Long = 0,
    val userId: Long = 0,
    val name: String = "My Favorites"
) : BelvirexEntity
