/*
 * Holds optional responses for four core pages and flattens them into a map keyed by each page's
 * id, dropping pages that are null or have no id.
 */
package co.belvirex.multiplatform.models.appconfig

import co.belvirex.multiplatform.models.pages.PageResponse
import kotlinx.serialization.Serializable

@Serializable
data class CorePageOverrides(
    val home: PageResponse? = null,
    val plp: PageResponse? = null,
    val cart: PageResponse? = null,
    val pdp: PageResponse? = null
) {
    fun toMap(): Map<String, PageResponse> {
        val map = mutableMapOf<String, PageResponse>()
        // Insertion order matters on duplicate ids: a later page with the same id replaces an
        // earlier one, so pdp wins over home.
        addPageToMap(home, map)
        addPageToMap(plp, map)
        addPageToMap(cart, map)
        addPageToMap(pdp, map)
        return map
    }

    private fun addPageToMap(pageResponse: PageResponse?, map: MutableMap<String, PageResponse>) {
        if (pageResponse != null && pageResponse.id != null) {
            map[pageResponse.id!!] = pageResponse
        }
    }
}
