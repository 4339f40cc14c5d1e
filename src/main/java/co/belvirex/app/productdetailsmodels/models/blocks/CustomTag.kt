/*
 * Product tag display data; every field defaults to empty or null.
 */
package co.belvirex.app.productdetailsmodels.models.blocks

data class CustomTag(
    val tags: List<String> = emptyList(),
    val displayName: String? = null,
    val textColor: Int? = null,
    val backgroundColor: Int? = null
)
