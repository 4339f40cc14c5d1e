/*
 * Groups optional keyword-search settings, each defaulting to Optional.Absent so callers set only
 * what they need.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

/**
 * Named arguments pick fields, e.g. InputSearchKeywords(size = Optional.Present(10)) sets only
 * size.
 */
data class InputSearchKeywords(
    val size: Optional<Int> = Optional.Absent,
    val from: Optional<Int> = Optional.Absent,
    val sort: Optional<List<InputSearchSort>> = Optional.Absent,
    val emptyQueryMatchesAll: Optional<Boolean> = Optional.Absent,
    val filter: Optional<List<InputSearchTopLevelFilter>> = Optional.Absent,
    val boost: Optional<List<InputSearchBoost>> = Optional.Absent,
    val highlight: Optional<InputSearchHighlight> = Optional.Absent,
)
