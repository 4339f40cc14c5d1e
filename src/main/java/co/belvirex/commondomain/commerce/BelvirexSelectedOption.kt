package co.belvirex.commondomain.commerce

/** An option picked on a product (e.g. Size = M), matched against a variant's selected options. */
data class BelvirexSelectedOption(
    val name: String,
    val value: String
)
