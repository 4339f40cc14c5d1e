package co.belvirex.commondomain.settings.enums

enum class RawPDPBlockType {
    COUNTDOWN_TIMER,
    RELATED_PRODUCTS,
    CUSTOM_BLOCK,
    REVIEWS,
    SISTER_PRODUCTS,
}
