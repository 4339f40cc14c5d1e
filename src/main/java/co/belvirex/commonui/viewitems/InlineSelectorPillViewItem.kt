/*
 * Holds one pill's name, selection and availability flags, base colors and optional selected-state
 * colors.
 */
package co.belvirex.commonui.viewitems

data class InlineSelectorPillViewItem(
    val name: String,
    val isSelected: Boolean = false,
    val isAvailable: Boolean = true,
    val textColor: Int,
    val borderColor: Int,
    val selectedTextColor: Int? = null,
    val selectedBorderColor: Int? = null
)
