/*
 * Product query input. Every field defaults to Absent, which the input adapter leaves out, while
 * Present(null) is sent as an explicit null.
 */
package co.belvirex.multiplatform.services.nosto.models.type

import com.apollographql.apollo3.api.Optional

data class InputSearchProducts(
    val categoryId: Optional<String?> = Optional.Absent,
    val limit: Optional<Int?> = Optional.Absent,
    val start: Optional<Int?> = Optional.Absent,
    val sort: Optional<List<InputSearchSort>?> = Optional.Absent,
    val filters: Optional<List<InputSearchTopLevelFilter>?> = Optional.Absent,
)
