/*
 * Holds the data for the product-info block: title, prices, review figures, vendor logo and badge.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.models.vendor.VendorLogo
import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.multiplatform.models.productbadges.ProductBadge

/**
 * Prices are Strings, not numbers; averageRating, vendorLogo and productBadge may be null.
 */
internal data class ProductInfoViewItem(
    override val id: String,
    val productTitle: String,
    val price: String,
    val hasDiscount: Boolean,
    val compareAtPrice: String,
    val showReviews: Boolean,
    val averageRating: Float?,
    val numberOfReviews: Int,
    val vendorLogo: VendorLogo?,
    val showVendorLogo: Boolean,
    val productBadge: ProductBadge?
): PDPBlockViewItem(id, PDPViewType.PRODUCT_INFO.value)
