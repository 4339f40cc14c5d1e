package co.belvirex.app.search.models.sort

import co.belvirex.datamodel.models.sort.BaseSortOption
import kotlinx.parcelize.Parcelize

/** A sort order that FastSimon offers: the name shown and FastSimon's sort key. */
@Parcelize
data class FastSimonSortOption(val name: String, val sortOption: String) : BaseSortOption(name) {
    val sortKey: String
        get() = sortOption
}
