/*
 * Declares a closed set of payload types, each a data class or object carrying the values for one
 * kind of update, such as loaded options, reviews, favorite state, related products or a video.
 * Because the class is sealed, a `when` over a payload can cover every case without an else
 * branch, and adding a subclass makes such exhaustive `when` expressions fail to compile until it
 * is handled.
 */
package co.belvirex.app.productdetails.utils.sealeds

import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.productdetails.utils.enums.ProductAvailabilityType
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionDropdownViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption.ProductOptionInlineViewItem
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.app.utils.pokos.ProductWithVariantId
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.shopify.buy3.Storefront

sealed class PDPPayload {
    /**
     * A data object with no fields, so every reference is the same instance and any two compare
     * equal.
     */
    data object Init : PDPPayload()
    data class RecentlyViewedLoaded(val recentlyViewed: List<ProductWithVariantId>) : PDPPayload()
    data class InlineProductOptionsLoaded(val options: List<ProductOptionInlineViewItem>) : PDPPayload()
    data class DropdownProductOptionsLoaded(val options: List<ProductOptionDropdownViewItem>, val themeV2Colors: ThemeV2Colors) : PDPPayload()
    /**
     * Both option lists and the availability may be null, while the price strings, the image index
     * and the image URLs are always required.
     */
    data class SelectedProductOptionsChanged(
        val productOptionValueInlineViewItems: List<ProductOptionInlineViewItem>?,
        val productOptionValueDropdownViewItems: List<ProductOptionDropdownViewItem>?,
        val productAvailabilityType: ProductAvailabilityType?,
        val installmentPaymentText: String,
        val selectedImageIndex: Int,
        val price: String,
        val hasDiscount: Boolean,
        val compareAtPrice: String,
        val imageUrls: List<String>
    ) : PDPPayload()
    data class UGCLoaded(val ugcItems: List<UGCItem>) : PDPPayload()
    /**
     * averageRating may be null independently of numberOfReviews, and nothing here ties
     * showReviews to the other fields.
     */
    data class ReviewsLoaded(val productWithReviews: ProductWithReview?,
                             val showReviews: Boolean,
                             val averageRating: Float?,
                             val numberOfReviews: Int) : PDPPayload()
    data class FavoritingAllowedChanged(val newState: Boolean) : PDPPayload()
    data class FavoriteChanged(val newState: Boolean) : PDPPayload()
    data class RelatedProductsLoaded(val relationship: RelationshipType?, val products: List<Storefront.Product>) : PDPPayload()
    data class MultiplierChanged(val id: String, val multiplier: Float) : PDPPayload()
    data class ProductVideoLoaded(val productVideo: ProductVideo) : PDPPayload()
}
