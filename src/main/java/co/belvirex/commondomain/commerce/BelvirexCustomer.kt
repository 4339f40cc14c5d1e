/*
 * Holds a customer's id, email and user token, plus an optional address and names; hasOptedOut
 * defaults to false and is stored apart from the nullable opt-out metafield.
 */
package co.belvirex.commondomain.commerce

data class BelvirexCustomer(
    val id: String,
    val email: String,
    val userToken: UserToken,
    val address: BelvirexAddress? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val customBlockMetafields: List<BelvirexMetafieldValue> = emptyList(),
    val dataOptOutMetafield: BelvirexMetafieldValue? = null,
    val hasOptedOut: Boolean = false
)
