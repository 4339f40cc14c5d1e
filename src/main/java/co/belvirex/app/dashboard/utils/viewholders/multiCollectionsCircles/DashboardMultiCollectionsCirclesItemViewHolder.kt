/*
 * Fills one circle cell with a collection's title and a 500-sized image, and sets its width. The
 * overlay is shown only when titles are not hidden.
 */
package co.belvirex.app.dashboard.utils.viewholders.multiCollectionsCircles

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardMultiCollectionsCirclesItemBinding
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.extensions.shopify.shopifyUrlWithSize
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.setWidthPercentage
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import com.bumptech.glide.RequestManager

class DashboardMultiCollectionsCirclesItemViewHolder(
        private val glideManager: RequestManager,
        parent: ViewGroup
): RecyclerView.ViewHolder(parent.inflate(R.layout.item_dashboard_multi_collections_circles_item, false)) {

    private val binding = ItemDashboardMultiCollectionsCirclesItemBinding.bind(itemView)

    fun setupView(collectionWithImage: BelvirexCollectionWithImage, hideTitles: Boolean) {
        // The title text is set even when hideTitles is true; only the overlay's visibility
        // changes.
        binding.itemTitle.text = collectionWithImage.collection.displayTitle

        // The let has no safe call, so a null imageUrl passes null on to setUrlWithOwner.
        collectionWithImage.imageUrl?.shopifyUrlWithSize(500).let {
            binding.itemImage.setUrlWithOwner(glideManager, it)
        }

        // Applied on every bind, so a recycled cell is resized again each time.
        binding.root.setWidthPercentage(40)

        binding.itemOverlay.setVisible(!hideTitles)
    }

}
