package co.belvirex.app.search.models.sort

import co.belvirex.datamodel.models.sort.BaseSortOption
import kotlinx.parcelize.Parcelize

/** A sort order of SearchSpring's results: the label shown, the field and its direction. */
@Parcelize
data class SearchSpringSortOption(val label: String, val field: String, val direction: String) : BaseSortOption(label) {
    /** The query parameter SearchSpring sorts by. */
    fun toMap(): Map<String, String> = mapOf("sort.$field" to direction)
}
