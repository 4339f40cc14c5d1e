package co.belvirex.app.utils.pokos.viewobjects

/**
 * View item for product option values.
 *
 * @property name Name of the option value.
 * @property isSelected Whether the option value is selected.
 * @property isAvailableForPurchase Whether the option value is available for purchase.
 * @property isValidVariant Whether the variant is valid based on the selected options.
 */
data class QuickOpenProductOptionValueViewItem(
    val name: String,
    var isSelected: Boolean,
    val isAvailableForPurchase: Boolean,
    val isValidVariant: Boolean = true
)
