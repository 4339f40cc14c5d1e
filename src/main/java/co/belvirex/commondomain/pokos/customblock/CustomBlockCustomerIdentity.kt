/*
 * Customer identity values, any of which may be null.
 */
package co.belvirex.commondomain.pokos.customblock

data class CustomBlockCustomerIdentity(
    val email: String?,
    val firstName: String?,
    val shopifyID: String?,
)
