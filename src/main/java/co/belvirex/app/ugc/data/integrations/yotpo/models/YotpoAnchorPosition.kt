package co.belvirex.app.ugc.data.integrations.yotpo.models

/** Where Yotpo's product markers go on an image, by the number of tagged products (Yotpo gives no positions). */
enum class YotpoAnchorPosition(val value: Int) {
    CENTER(1),
    THIRDS(2),
    QUARTERS(3),
    CUSTOM(4)
}
