package co.belvirex.commondomain.pokos

/** Which of a product's prices a product layout shows first: its price, or the "compare at" price it replaces. */
enum class ProductPriceFormat {
    PRICE_FIRST,
    COMPARE_AT_PRICE_FIRST
}
