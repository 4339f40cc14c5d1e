/*
 * Posts one product review to TrustSpot as a suspend function object, which must run inside a
 * coroutine, and it ignores the CoroutineScope it is given. It builds a new Retrofit client for
 * the TrustSpot URL on every call. It then sends the product's raw id along with the review's
 * score, text, author and email.
 */
package co.belvirex.app.productdetails.utils.dataSources.productreview

import co.belvirex.app.models.Review
import co.belvirex.app.productdetails.utils.apiservices.TrustSpotProductReviewService
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.datamodel.helpers.RawIdHelper

import com.shopify.buy3.Storefront

import kotlinx.coroutines.CoroutineScope

internal class TrustSpotProductReviewDataSourcePostReviewClosure2(
    private val product: Storefront.Product,
    private val review: Review
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val apiService = RetrofitHelper.createClient(IntegrationValues.TRUST_SPOT.url)
            .create(TrustSpotProductReviewService::class.java)

        val response = apiService.postProductReview(
            apiKey = TrustSpotProductReviewDataSource.integration?.key ?: "",
            productId = RawIdHelper.rawId(product),
            rating = review.score,
            content = review.content,
            author = review.user,
            email = review.email ?: ""
        )

        // A null or blank error counts as success; any other error text becomes a
        // PostFailedException.
        if (!response.error.isNullOrBlank()) {
            throw AsyncException.PostFailedException(
                "TrustSpot post failed with error ${response.error}"
            )
        }
    }
}
