package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption

import co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue.ProductOptionValueViewItem

/** A product option shown as a dropdown of its values. */
data class ProductOptionDropdownViewItem(
    val name: String,
    val values: List<ProductOptionValueViewItem>,
)
