package co.belvirex.commondomain.settings.enums

enum class RawPDPBlockType {
    COUNTDOWN_TIMER,
    RELATED_PRODUCTS,
    SISTER_PRODUCTS,
}
