/*
 * Binds an image-banner dashboard block. It sizes and loads the image, sets an accessibility
 * description from the block's destination, wires the click through the base class's setupClick,
 * and logs impressions through logViewEvent. The click and the impression both use a
 * BlockAnalytics built from the same block fields plus the current adapter position.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardBannerBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock.ImageBannerBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlockDestination
import co.belvirex.app.utils.extensions.setImageScale
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.commonandroid.extensions.view.setMultiplier
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.datamodel.models.analytics.BlockAnalytics
import com.bumptech.glide.RequestManager
import com.belvirex.tracker.events.CollectionViewSource
import com.belvirex.tracker.events.ProductViewSource

class DashboardBannerViewHolder(private val glideManager: RequestManager, val itemsClickListener: ItemsClickListener, parent: ViewGroup) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_banner), ViewHolderImpression {

    private val binding = ItemDashboardBannerBinding.bind(itemView)

    override fun onBlockChange(block: DashboardBlock) {
        if (block is ImageBannerBlock) {
            // The analytics are built here once per block change, so a click log carries the
            // position string from the time the block was set.
            setupClick(itemsClickListener, CollectionViewSource.dashboard_image_banner, ProductViewSource.dashboard_image_banner, createBlockAnalytics(block), block.destination)

            with(binding.image) {
                setMultiplier(block.multiplier)
                setImageScale()
                setUrlWithOwner(glideManager, block.imageSrc)
                // Only a Collection destination puts its title into the text; Static, Route and a
                // null destination all fall to the generic go label.
                contentDescription = when (val destination = block.destination) {
                    is DashboardBlockDestination.Collection -> String.format(ResourceRepository.getString(R.string.button_go_to_collectionname), destination.collection.title)
                    is DashboardBlockDestination.Product -> ResourceRepository.getString(R.string.button_go_to_product)
                    is DashboardBlockDestination.Webpage -> ResourceRepository.getString(R.string.button_go_to_web)
                    else -> ResourceRepository.getString(R.string.button_go)
                }
            }
        }
    }

    /**
     * If the holder is not bound, adapterPosition is RecyclerView.NO_POSITION, which gives "-1". A
     * null imageSrc becomes an empty string.
     */
    private fun createBlockAnalytics(block: ImageBannerBlock) = BlockAnalytics(block.name,block.destinationSource, adapterPosition.toString(), block.multiblockName, block.imageSrc.orEmpty())

    /**
     * Nothing is logged while block is null or is not an ImageBannerBlock.
     */
    override fun logImpression() {
        (block as? ImageBannerBlock)?.let { block ->
            logViewEvent(block.destination, createBlockAnalytics(block))
        }
    }
}
