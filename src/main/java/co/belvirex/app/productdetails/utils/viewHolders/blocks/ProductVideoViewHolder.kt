/*
 * Plays the product video in a VideoView for a hosted file or in a JavaScript-enabled WebView for
 * an external embed, and shows only the matching view. The video can arrive with the full bind or
 * later in a ProductVideoLoaded payload, and both paths go through showVideo.
 */
package co.belvirex.app.productdetails.utils.viewHolders.blocks

import android.view.ViewGroup
import co.belvirex.app.productdetails.R
import co.belvirex.app.productdetails.databinding.ItemBlockProductVideoBinding
import co.belvirex.app.productdetails.utils.pokos.viewitems.PDPBlockViewItem
import co.belvirex.app.productdetails.utils.pokos.viewitems.ProductVideoViewItem
import co.belvirex.app.productdetails.utils.sealeds.PDPPayload
import co.belvirex.app.productdetails.utils.sealeds.ProductVideo
import co.belvirex.commonandroid.extensions.view.setVisible

/** The product's video: a store-hosted file plays in the page, an external one (YouTube, Vimeo) in its embedded player. */
class ProductVideoViewHolder(
    parent: ViewGroup,
) : PDPBlockViewHolder(parent, R.layout.item_block_product_video), PDPPayloadHandler {

    private val binding = ItemBlockProductVideoBinding.bind(itemView)

    init {
        // Set once per holder, before any page is loaded.
        binding.productVideoWebView.settings.javaScriptEnabled = true
    }

    override fun onItemChanged(block: PDPBlockViewItem) {
        val item = block as? ProductVideoViewItem ?: return
        itemView.setBackgroundColor(item.themeV2Colors.pageColor(context))
        showVideo(item.productVideo)
    }

    override fun handlePayload(payload: PDPPayload) {
        if (payload is PDPPayload.ProductVideoLoaded) showVideo(payload.productVideo)
    }

    private fun showVideo(video: ProductVideo?) {
        // A null video hides both views. The view not chosen is hidden but keeps whatever it last
        // loaded.
        binding.productVideoView.setVisible(video is ProductVideo.Hosted)
        binding.productVideoWebView.setVisible(video is ProductVideo.External)
        when (video) {
            is ProductVideo.Hosted -> with(binding.productVideoView) {
                setVideoPath(video.url)
                // The player starts only once it is prepared and then loops; each call replaces
                // the previous listener.
                setOnPreparedListener { player -> player.isLooping = true; start() }
            }
            is ProductVideo.External -> binding.productVideoWebView.loadUrl(video.embeddedUrl)
            null -> Unit
        }
    }
}
