/*
 * Holds the data for the related products block: theme colors, a title, Storefront products, an
 * optional relationship type and a grid layout flag.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType
import co.belvirex.app.productrecommendations.models.RelationshipType
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.shopify.buy3.Storefront

/**
 * As a data class, equals and hashCode cover every field, the product list included; the base
 * class gets the RELATED_PRODUCTS type value.
 */
data class RelatedProductsViewItem(
    override val id: String,
    val themeV2Colors: ThemeV2Colors,
    val title: String,
    val products: List<Storefront.Product>,
    val relationship: RelationshipType?,
    val isGridLayout: Boolean,
) : PDPBlockViewItem(id, PDPViewType.RELATED_PRODUCTS.value)
