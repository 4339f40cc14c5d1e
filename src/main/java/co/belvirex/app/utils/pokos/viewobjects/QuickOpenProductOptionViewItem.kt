/*
 * Pairs an option name with its list of value view items.
 */
package co.belvirex.app.utils.pokos.viewobjects

data class QuickOpenProductOptionViewItem(val name: String, val values: List<QuickOpenProductOptionValueViewItem>)
