/*
 * Holds a page title and a flag for whether to show it.
 */
package co.belvirex.app.blockspage

data class BlocksPageTitleUIState(
    val displayTitle: Boolean,
    val title: String
)
