package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue

/** A value of a product option in a variant selector: whether it is selected and whether a variant having it is for sale. */
abstract class ProductOptionValueViewItem(
    open val name: String,
    open val isSelected: Boolean,
    open val isAvailableForPurchase: Boolean,
)
