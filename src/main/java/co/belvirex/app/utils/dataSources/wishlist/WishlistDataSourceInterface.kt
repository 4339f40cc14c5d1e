/*
 * Declares the wishlist operations a data source provides: an availability check, a multi-wishlist
 * capability flag, and suspend calls to create, fetch, change and delete wishlists. Each change to
 * a wishlist's contents or name takes the target Wishlist and returns a Wishlist. Each call
 * declares its failures as WishlistException subtypes through Throws.
 */
package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.app.utils.sealeds.exceptions.WishlistException.AddToWishlistException
import co.belvirex.app.utils.sealeds.exceptions.WishlistException.CreateWishlistException
import co.belvirex.app.utils.sealeds.exceptions.WishlistException.DeleteWishlistException
import co.belvirex.app.utils.sealeds.exceptions.WishlistException.FetchWishlistException
import co.belvirex.app.utils.sealeds.exceptions.WishlistException.NoVariantsToRemoveFromWishlistException
import co.belvirex.app.utils.sealeds.exceptions.WishlistException.RemoveFromWishlistException
import co.belvirex.app.utils.sealeds.exceptions.WishlistException.UpdateWishlistItemException
import co.belvirex.app.utils.sealeds.exceptions.WishlistException.UpdateWishlistNameException
import co.belvirex.datamodel.models.wishlist.Wishlist

interface WishlistDataSourceInterface {
    fun isEnabled(): Boolean
    val supportsMultiWishlist: Boolean

    /**
     * May fail with either a create or a fetch exception.
     */
    @Throws(CreateWishlistException::class, FetchWishlistException::class)
    suspend fun createNewWishlist(wishlistName: String): Wishlist

    @Throws(FetchWishlistException::class)
    suspend fun fetchAllWishlists(): List<Wishlist>

    @Throws(AddToWishlistException::class)
    suspend fun addItemToWishlist(
        productRawId: String,
        productHandle: String,
        productOnlineStoreUrl: String,
        variantRawId: String,
        wishlist: Wishlist,
    ): Wishlist


    /**
     * Unlike adding, the online store URL may be null here, and a separate exception covers having
     * no variants to remove.
     */
    @Throws(NoVariantsToRemoveFromWishlistException::class, RemoveFromWishlistException::class)
    suspend fun removeVariantsFromWishlist(
        productRawId: String,
        productOnlineStoreUrl: String?,
        variantsRawIds: List<String>,
        wishlist: Wishlist,
    ): Wishlist


    @Throws(DeleteWishlistException::class)
    suspend fun deleteWishlist(wishlistId: String)
    /**
     * Reports failure with the same exception type as deleting a single wishlist.
     */
    @Throws(DeleteWishlistException::class)
    suspend fun clearWishlists()


    @Throws(UpdateWishlistNameException::class)
    suspend fun updateWishlistName(
        newName: String,
        wishlist: Wishlist,
    ): Wishlist


    /**
     * oldVariantId may be null, unlike newVariantId.
     */
    @Throws(UpdateWishlistItemException::class)
    suspend fun updateVariantInWishlist(
        productRawId: String,
        productHandle: String,
        productOnlineStoreUrl: String,
        newVariantId: String,
        oldVariantId: String?,
        wishlist: Wishlist,
    ): Wishlist
}
