/*
 * Pairs a branding drawable id with the method's display name.
 */
package co.belvirex.commonuicompose.data

internal data class PaymentMethod(
    val branding: Int,
    val name: String,
)
