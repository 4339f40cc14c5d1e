/*
 * Inline form of one option value, which forwards its name, selection and availability to the
 * shared value base.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems.variantselectors.productoptionvalue

data class ProductOptionValueInlineViewItem(
    override val name: String,
    override val isSelected: Boolean,
    override val isAvailableForPurchase: Boolean
) : ProductOptionValueViewItem(name, isSelected, isAvailableForPurchase)
