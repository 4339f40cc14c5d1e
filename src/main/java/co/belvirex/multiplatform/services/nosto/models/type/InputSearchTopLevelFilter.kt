/*
 * Pairs a field name with a list of string values, compared by content as a data class.
 */
package co.belvirex.multiplatform.services.nosto.models.type

data class InputSearchTopLevelFilter(val field: String, val value: List<String>)
