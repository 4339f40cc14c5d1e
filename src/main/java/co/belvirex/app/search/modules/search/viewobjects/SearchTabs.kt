/*
 * Holds the search tabs and whether they are enabled, and finds a tab by title using trimmed,
 * case-insensitive matching.
 */
package co.belvirex.app.search.modules.search.viewobjects

import co.belvirex.utilities.extensions.kotlin.numbers.orZero

data class SearchTabs(
    val isEnabled: Boolean,
    val tabs: List<SearchTab> = listOf()
) {
    // Falls back to the first tab when no title matches
    fun getSelectedPosition(title: String?): Int {
        return tabs.indexOfFirst { it.title.trim().equals(title?.trim(), true)}.takeIf { it != -1 }.orZero()
    }

    fun getSelectedTab(title: String?): SearchTab? {
        // Returns null when no tab matches, unlike getSelectedPosition.
        return tabs.find { it.title.trim().equals(title?.trim(), true) }
    }
}
