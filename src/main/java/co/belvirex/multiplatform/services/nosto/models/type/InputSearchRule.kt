/*
 * Models one search rule: a required id plus optional name, match, set, schedule and enabled
 * fields.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

/**
 * Only id has no Absent default, so callers must supply it.
 */
data class InputSearchRule(
    val id: String,
    val name: Optional<String?> = Optional.Absent,
    val match: Optional<InputSearchRuleMatch?> = Optional.Absent,
    val set: Optional<InputSearchQuery?> = Optional.Absent,
    val schedule: Optional<List<InputSearchSchedule?>?> = Optional.Absent,
    val enabled: Optional<Boolean?> = Optional.Absent,
)
