package co.belvirex.app.productdetailsmodels.models.blocks

/** How a description or link block shows its content: in the page, behind its title (a tap opens it), or on a screen of its own. */
enum class DisplayMethod {
    INLINE,
    EXPANDABLE,
    NEW_PAGE,
}
