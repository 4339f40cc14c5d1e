/*
 * Rule match input whose query is Absent unless set.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

data class InputSearchRuleMatch(
    val query: Optional<String?> = Optional.Absent,
)
