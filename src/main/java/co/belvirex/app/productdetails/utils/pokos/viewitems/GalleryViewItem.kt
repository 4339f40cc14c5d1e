/*
 * Display state for one product-page gallery block, tagged with the GALLERY view type value
 * through PDPBlockViewItem.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.multiplatform.models.productbadges.ProductBadge

/**
 * Being a var constructor property, isFavoritingAllowed can change after creation and alters
 * equals and hashCode.
 */
data class GalleryViewItem(
    override val id: String,
    val imageUrls: List<String>,
    val selectedIndex: Int,
    val showFavorites: Boolean,
    var isFavoritingAllowed: Boolean,
    val isFavorited: Boolean,
    val showShopSimilar: Boolean,
    val promoBanner: PromoBannerViewItem?,
    val productBadgeTop: ProductBadge?,
    val productBadgeBottom: ProductBadge?,
    val isGalleryFilterEnabled: Boolean,
    val themeV2Colors: ThemeV2Colors,
): PDPBlockViewItem(id, PDPViewType.GALLERY.value)
