/*
 * Holds four optional range bounds for search filtering, each kept as a string and absent unless
 * set.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

data class InputSearchRangeFilter(
    val gt: Optional<String?> = Optional.Absent,
    val gte: Optional<String?> = Optional.Absent,
    val lt: Optional<String?> = Optional.Absent,
    val lte: Optional<String?> = Optional.Absent,
)
