/*
 * Holds the data for the reviews block: theme colors and an optional product paired with its
 * review data.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.models.app.ProductWithReview
import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/**
 * productWithReviews defaults to null, so this item can be built from just an id and colors; the
 * base class gets the REVIEWS type value.
 */
data class ReviewsViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val productWithReviews: ProductWithReview? = null
) : PDPBlockViewItem(id, PDPViewType.REVIEWS.value)
