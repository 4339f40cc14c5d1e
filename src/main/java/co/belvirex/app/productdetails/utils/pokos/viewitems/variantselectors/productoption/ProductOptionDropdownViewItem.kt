package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoption

/** A product option shown as a dropdown (PDPPayload's option payloads); its members wait for the dropdown variant selector. */
class ProductOptionDropdownViewItem
