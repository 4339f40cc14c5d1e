package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption

/** A product option shown inline (PDPPayload's option payloads); its members wait for the inline variant selector. */
class ProductOptionInlineViewItem
