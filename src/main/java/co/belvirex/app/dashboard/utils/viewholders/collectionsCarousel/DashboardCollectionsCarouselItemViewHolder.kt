/*
 * Inflates and binds one carousel tile. `setupView` loads the collection image through Glide, sets
 * the title, and shows or hides the title, action button and overlay together as one group.
 */
package co.belvirex.app.dashboard.utils.viewholders.collectionsCarousel

import android.view.ViewGroup

import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardCollectionsCarouselItemBinding
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

class DashboardCollectionsCarouselItemViewHolder(
    private val glideManager: RequestManager,
    parent: ViewGroup,
) : RecyclerView.ViewHolder(
    parent.inflate(R.layout.item_dashboard_collections_carousel_item)
) {

    /**
     * Bound once per holder, then reused by every later `setupView` call.
     */
    private val binding = ItemDashboardCollectionsCarouselItemBinding.bind(itemView)

    fun setupView(
        collectionWithImage: BelvirexCollectionWithImage,
        showOverlay: Boolean
    ) {
        with(binding) {
            itemImage.setUrlWithOwner(glideManager, collectionWithImage.imageUrl)
            collectionTitle.text = collectionWithImage.collection.displayTitle

            // The ids are set again on each bind, before visibility is applied, so the group
            // always covers exactly these three views. The image is outside the group and always
            // stays visible.
            hideableGroup.setReferencedIds(intArrayOf(
                R.id.collectionTitle,
                R.id.btnCollectionAction,
                R.id.viewOverlay
            ))

            // Receives the block's `overlays` flag. When it is false, the three views are hidden
            // together and only the image shows.
            hideableGroup.setVisible(showOverlay)
        }
    }
}
