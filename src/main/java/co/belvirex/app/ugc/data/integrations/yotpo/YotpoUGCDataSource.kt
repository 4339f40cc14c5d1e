/*
 * Fetches one page of a Yotpo album through a Retrofit service built on each call. Each returned
 * image, with its tagged products, is mapped into the app's UGC models through UGCMapper. The
 * integration is read from the settings on every access, so isEnabled and each fetch reflect the
 * current settings.
 */
package co.belvirex.app.ugc.data.integrations.yotpo

import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.models.settings.integrations.yotpo.YotpoUGCIntegration
import co.belvirex.app.ugc.data.UGCDataSourceInterface
import co.belvirex.app.ugc.utils.UGCMapper
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.IntegrationValues
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Yotpo UGC: the images of the integration's album (app key = the integration's key), with their tagged products. */
class YotpoUGCDataSource(private val ugcMapper: UGCMapper = UGCMapper) : UGCDataSourceInterface {

    private val integration get() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.YOTPO_UGC) as? YotpoUGCIntegration

    override val isEnabled: Boolean get() = integration != null

    override val pageSize: Int get() = DEFAULT_PAGE_SIZE

    /**
     * Any Exception raised inside the try is replaced by one FetchFailedException with a fixed
     * message, so callers see the same error whatever went wrong.
     */
    override suspend fun getUGCImages(productId: String?, page: Int?, pageSize: Int?) = try {
        val integration = integration ?: throw AsyncException.FetchFailedException("Error: Integration is not enabled.")
        // A null page falls back to 1 and a null size to 25. A null productId leaves product_id
        // out of the query. A missing response or images list yields an empty result instead of an
        // error.
        RetrofitHelper.createClient(IntegrationValues.YOTPO_UGC.url).create(Service::class.java)
            .fetchAlbum(integration.key.orEmpty(), integration.album.orEmpty(), page ?: 1, pageSize ?: DEFAULT_PAGE_SIZE, productId)
            .response?.images.orEmpty().map { image ->
                ugcMapper.mapToUGCImage("Yotpo", image.imageUrl, image.products.map {
                    ugcMapper.mapToUGCProduct(it.id, it.name, it.price, it.imageUrl, null)
                })
            }
    } catch (e: Exception) {
        throw AsyncException.FetchFailedException("Error fetching Yotpo images.")
    }

    private interface Service {
        @GET("{appKey}/albums/{album}")
        suspend fun fetchAlbum(
            @Path("appKey") appKey: String,
            @Path("album") album: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
            @Query("product_id") productId: String?
        ): AlbumResponse
    }

    /**
     * Gson fills these classes from the JSON keys named in SerializedName, and the code reads only
     * those fields.
     */
    private class AlbumResponse(@Expose @SerializedName("response") val response: Album? = null)
    private class Album(@Expose @SerializedName("images") val images: List<Image>? = null)
    private class Image(
        @Expose @SerializedName("image_url") val imageUrl: String? = null,
        @Expose @SerializedName("tagged_products") val products: List<Product> = emptyList()
    )
    private class Product(
        @Expose @SerializedName("id") val id: String? = null,
        @Expose @SerializedName("name") val name: String? = null,
        @Expose @SerializedName("price") val price: String? = null,
        @Expose @SerializedName("image_url") val imageUrl: String? = null
    )

    companion object {
        private const val DEFAULT_PAGE_SIZE = 25
    }
}
