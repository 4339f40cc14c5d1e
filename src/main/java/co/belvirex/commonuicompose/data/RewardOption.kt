/*
 * Describes a reward row whose trailingText is optional; each option starts unlocked by default.
 */
package co.belvirex.commonuicompose.data

internal data class RewardOption(
    val mainText: String,
    val supportingText: String,
    val trailingText: String? = null,
    val isLocked: Boolean = false,
)
