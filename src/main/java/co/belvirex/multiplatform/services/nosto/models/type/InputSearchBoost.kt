/*
 * Boost input of a field and its values; weight stays Absent unless given.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

data class InputSearchBoost(
    val field: String,
    val value: List<String>,
    val weight: Optional<Double?> = Optional.Absent,
)
