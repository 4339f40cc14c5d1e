/*
 * Pairs an optional current filter query with a list of filter categories.
 */
package co.belvirex.app.search.utils.pokos

import co.belvirex.commondomain.models.filter.FilterQuery
import co.belvirex.commondomain.settings.FilterCategory

data class FilterDialogData(
    val filterQuery: FilterQuery?,
    val filterCategories: List<FilterCategory>,
)
