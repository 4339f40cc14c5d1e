/*
 * Holds the two required tag strings, preTag and postTag, for search highlighting.
 */
package co.belvirex.multiplatform.services.nosto.models.type

data class InputSearchHighlight(
    val preTag: String,
    val postTag: String,
)
