package co.belvirex.app.productdetailsmodels.models.blocks

/** What a link block's source is: a web page's address or HTML. */
enum class LinkSourceType {
    URL,
    HTML,
}
