/*
 * Schedule input whose from and to bounds are each Absent unless set.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

data class InputSearchSchedule(
    val from: Optional<String?> = Optional.Absent,
    val to: Optional<String?> = Optional.Absent,
)
