/*
 * Sort input; field and order are both required and written as plain strings.
 */
package co.belvirex.multiplatform.services.nosto.models.type

data class InputSearchSort(
    val field: String,
    val order: String,
)
