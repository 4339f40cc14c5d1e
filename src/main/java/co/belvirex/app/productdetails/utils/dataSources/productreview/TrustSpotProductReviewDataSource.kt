/*
 * Reads TrustSpot's reviews for a Shopify product through a Retrofit service and maps them to the
 * app's review models. The integration's key gates the fetch. Only the network call runs on the IO
 * dispatcher, and the mapping runs on the caller's context. Posting is handed to a separate
 * closure run on IO.
 */
package co.belvirex.app.productdetails.utils.dataSources.productreview

import co.belvirex.app.models.ProductReview
import co.belvirex.app.models.Review
import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.productdetails.utils.apiservices.TrustSpotProductReviewService
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.commondomain.integrations.Integration
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.datamodel.helpers.RawIdHelper
import com.shopify.buy3.Storefront
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A product's reviews on TrustSpot (the settings' "trust-spot" integration, while enabled), and a review posted for it. */
object TrustSpotProductReviewDataSource {
    /**
     * A getter, so each read asks IntegrationHelper again, and enabling or disabling the
     * integration shows on the next call.
     */
    val integration: Integration?
        get() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.TRUST_SPOT)

    /** The product's reviews, or null while the integration is off. */
    suspend fun fetchProductReviews(product: Storefront.Product): ProductWithReview? {
        val key = integration?.key ?: return null
        val response = withContext(Dispatchers.IO) {
            RetrofitHelper.createClient(IntegrationValues.TRUST_SPOT.url).create(TrustSpotProductReviewService::class.java)
                .getProductReviews(key, RawIdHelper.rawId(product))
        }
        val reviews = response.reviews.orEmpty().map {
            // Missing fields become empty text, a 0 rating and unverified.
            Review(it.title.orEmpty(), it.name.orEmpty(), it.content.orEmpty(), it.rating ?: 0f, it.verified == true)
        }
        // The total falls back to the number of reviews returned, so a null total with 3 reviews
        // gives 3.
        return ProductWithReview(product, ProductReview(response.total ?: reviews.size, response.averageRating ?: 0f, reviews))
    }

    /** Posts the review; a refused one throws AsyncException.PostFailedException. */
    suspend fun postReview(product: Storefront.Product, review: Review) =
        withContext(Dispatchers.IO, TrustSpotProductReviewDataSourcePostReviewClosure2(product, review))
}
