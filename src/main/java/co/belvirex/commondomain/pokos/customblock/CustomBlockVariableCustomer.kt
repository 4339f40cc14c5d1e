package co.belvirex.commondomain.pokos.customblock

/**
 * Data transfer object for the customer details.
 */
data class CustomBlockVariableCustomer(
    val id: String? = null,
    val firstName: String? = null,
    val metafields: List<CustomBlockVariableMetafield> = listOf()
) {
    companion object {
        /**
         * Compile-time constant, so callers inline the literal and must be recompiled if it
         * changes.
         */
        const val CUSTOMER_KEY = "customer"
    }
}
