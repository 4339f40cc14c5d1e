package co.belvirex.app.models.promobanner

/** Where a product card shows its promo banner. */
enum class PromoBannerPosition {
    IMAGE_OVERLAY,
    BELOW_PRICE
}
