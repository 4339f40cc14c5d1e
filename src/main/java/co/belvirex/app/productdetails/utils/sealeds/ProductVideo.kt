package co.belvirex.app.productdetails.utils.sealeds

/** The product's video (its media): a video file hosted by the store, or an external one (YouTube, Vimeo) by its embed address. */
sealed class ProductVideo {
    data class Hosted(val url: String) : ProductVideo()
    data class External(val embeddedUrl: String) : ProductVideo()
}
