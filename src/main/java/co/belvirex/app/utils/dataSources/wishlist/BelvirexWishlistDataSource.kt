/*
 * Sends each wishlist action to the platform's wishlist cloud functions over Retrofit, one POST
 * per action. Every operation goes through call, which adds the app id and the signed-in
 * customer's id and token to the action's own parameters and returns the raw result. list then
 * parses that result as one Wishlist. Actions that change a list answer with the changed list,
 * fetchAll answers with an array, and delete and clear ignore the answer. Nothing is cached: the
 * customer and server settings are read anew on each call.
 */
package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.app.utils.sealeds.exceptions.WishlistException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.datamodel.models.wishlist.Wishlist
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The platform's wishlists ("belvirex-wishlist" in the settings): the signed-in customer's named lists, kept by the
 * platform's cloud functions `wishlist_<action>` (REST: POST functions/<name>), each answering the list it changed.
 */
object BelvirexWishlistDataSource : WishlistDataSourceInterface {

    /**
     * The action fills the path, so addItem, for example, posts to functions/wishlist_addItem.
     */
    interface WishlistService {
        @POST("functions/wishlist_{action}")
        suspend fun call(@Path("action") action: String, @Body params: Map<String, String?>): Response
    }

    /**
     * The function's answer under result, kept as raw JSON so that each caller picks the type to
     * parse it into.
     */
    data class Response(@SerializedName("result") val result: JsonElement? = null)

    /**
     * Enabled only while the LOCAL_WISHLIST integration is enabled in the settings.
     */
    override fun isEnabled() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.LOCAL_WISHLIST) != null

    override val supportsMultiWishlist = true

    /** The action's result for the signed-in customer; [error] when the platform refuses it or can't be reached. */
    private suspend fun call(action: String, error: WishlistException, vararg params: Pair<String, String?>): JsonElement = try {
        // With no signed-in customer, customerRawId and customerToken are sent as null.
        val customer = UserRepository.belvirexCustomer
        // A new client is built on every call against the configured Parse server, with the Parse
        // application id header. The action's parameters are added after the common ones, so a key
        // present in both takes the action's value.
        RetrofitHelper.createClient(ConfigDataSource.parseServer, listOf("X-Parse-Application-Id" to ConfigDataSource.parseApplicationId))
            .create(WishlistService::class.java)
            .call(action, mapOf("appId" to ConfigDataSource.appId, "customerRawId" to customer?.id, "customerToken" to customer?.userToken?.token) + params)
            .result!!
    } catch (e: Exception) {
        // Any failure, whether network, HTTP status or a null result hitting the non-null
        // assertion, reaches the caller only as the action's own exception.
        throw error
    }

    private suspend fun list(action: String, error: WishlistException, vararg params: Pair<String, String?>): Wishlist =
        Gson().fromJson(call(action, error, *params), Wishlist::class.java)

    override suspend fun createNewWishlist(wishlistName: String) =
        list("create", WishlistException.CreateWishlistException(), "name" to wishlistName)

    /**
     * fetchAll answers with a JSON array of lists, parsed as an array and then copied into a list.
     */
    override suspend fun fetchAllWishlists(): List<Wishlist> =
        Gson().fromJson(call("fetchAll", WishlistException.FetchWishlistException()), Array<Wishlist>::class.java).toList()

    override suspend fun addItemToWishlist(productRawId: String, productHandle: String, productOnlineStoreUrl: String, variantRawId: String, wishlist: Wishlist) =
        list("addItem", WishlistException.AddToWishlistException(), "listId" to wishlist.listId, "handle" to productHandle, "product_id" to productRawId, "variant_id" to variantRawId)

    override suspend fun removeVariantsFromWishlist(productRawId: String, productOnlineStoreUrl: String?, variantsRawIds: List<String>, wishlist: Wishlist): Wishlist {
        // An empty selection is refused before any request is sent.
        if (variantsRawIds.isEmpty()) throw WishlistException.NoVariantsToRemoveFromWishlistException
        // Variant ids go as one comma-joined string, e.g. ["11", "12"] becomes "11,12".
        return list("removeItems", WishlistException.RemoveFromWishlistException(), "listId" to wishlist.listId, "variant_ids" to variantsRawIds.joinToString(","))
    }

    override suspend fun deleteWishlist(wishlistId: String) {
        // Only failure matters here; the answer is dropped.
        call("delete", WishlistException.DeleteWishlistException(), "listId" to wishlistId)
    }

    override suspend fun clearWishlists() {
        // A failed clear reports the same exception as a failed delete.
        call("clear", WishlistException.DeleteWishlistException())
    }

    override suspend fun updateWishlistName(newName: String, wishlist: Wishlist) =
        list("rename", WishlistException.UpdateWishlistNameException(), "listId" to wishlist.listId, "name" to newName)

    override suspend fun updateVariantInWishlist(productRawId: String, productHandle: String, productOnlineStoreUrl: String, newVariantId: String, oldVariantId: String?, wishlist: Wishlist) =
        list("updateItem", WishlistException.UpdateWishlistItemException(), "listId" to wishlist.listId, "handle" to productHandle,
            "product_id" to productRawId, "variant_id" to newVariantId, "old_variant_id" to oldVariantId)
}
