package co.belvirex.app.productrecommendations.models

/** How recommended products relate to a product; the names are Nosto's `related(relationship:)` values. */
enum class RelationshipType {
    BOUGHT_TOGETHER,
    VIEWED_TOGETHER,
}
