/*
 * Carries an error's optional text and optional messageRes value; either may be null.
 */
package co.belvirex.commonui.pokos

data class BelvirexError(
    val message: String? = null,
    val messageRes: Int? = null
)
