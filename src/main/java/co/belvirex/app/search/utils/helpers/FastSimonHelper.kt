package co.belvirex.app.search.utils.helpers

import co.belvirex.app.search.models.responses.fastSimon.FastSimonRelatedCategory
import co.belvirex.commondomain.models.RelatedCategory

object FastSimonHelper {
    /** FastSimon's related categories as the list's related categories. */
    fun getRelatedCategories(categories: List<FastSimonRelatedCategory>?): List<RelatedCategory> =
        categories.orEmpty().map { RelatedCategory(it.id, null, null) }
}
