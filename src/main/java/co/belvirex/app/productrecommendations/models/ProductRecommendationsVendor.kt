package co.belvirex.app.productrecommendations.models

/** The service that recommends the products of a recommendations block. */
enum class ProductRecommendationsVendor {
    NOSTO,
}
