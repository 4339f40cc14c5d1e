/*
 * Declares the Retrofit calls and Gson-mapped responses for product reviews, with the API key and
 * product SKU passed on every call.
 */
package co.belvirex.app.productdetails.utils.apiservices

import com.google.gson.annotations.SerializedName
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** TrustSpot's public reviews API: a product's reviews, and a review posted for a product (an answer with an error when refused). */
interface TrustSpotProductReviewService {
    @GET("product_reviews")
    suspend fun getProductReviews(
        @Query("key") apiKey: String,
        @Query("product_sku") productId: String,
    ): TrustSpotProductReviewsResponse

    @FormUrlEncoded
    @POST("add_product_review")
    suspend fun postProductReview(
        @Field("key") apiKey: String,
        @Field("product_sku") productId: String,
        @Field("rating") rating: Float,
        @Field("content") content: String,
        @Field("name") author: String,
        @Field("email") email: String,
    ): TrustSpotPostReviewResponse
}

/**
 * Gson leaves error null when the JSON has no "error" key.
 */
data class TrustSpotPostReviewResponse(val error: String?)

/**
 * Every field is nullable, since Gson leaves keys missing from the JSON as null.
 */
data class TrustSpotProductReviewsResponse(
    val total: Int?,
    @SerializedName("average_rating") val averageRating: Float?,
    val reviews: List<TrustSpotReview>?,
)

data class TrustSpotReview(val title: String?, val name: String?, val content: String?, val rating: Float?, val verified: Boolean?)
