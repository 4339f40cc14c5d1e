package co.belvirex.app.productdetails.utils.pokos.viewitems

/** The promotion banner over the product's gallery (the promo engine's PromoBannerConfig): its text and colours. */
data class PromoBannerViewItem(
    val text: String,
    val textColor: Int,
    val backgroundColor: Int,
)
