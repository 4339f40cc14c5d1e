/*
 * Holds one product card in the single collection carousel. It inflates the card layout unless a
 * view is passed in. It forwards the collection's plus-size, image-tag and lowest-cost settings to
 * ProductViewHolder, and it exposes the card's child views to that base class through viewsList,
 * keyed by string name.
 */
package co.belvirex.app.dashboard.utils.viewholders.singleCollectionCard

import android.view.View
import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardSingleCollectionCardItemBinding
import co.belvirex.app.utils.adapters.ProductViewHolder
import co.belvirex.commonandroid.extensions.view.inflate
import com.bumptech.glide.RequestManager

class DashboardSingleCollectionCardItemViewHolder(
    glideManager: RequestManager,
    parent: ViewGroup,
    filterPlusSizeImages: Boolean,
    view: View = parent.inflate(
        layoutRes = R.layout.item_dashboard_single_collection_card_item,
        attachToRoot = false
    ),
    collectionImageTagMetafield: String?,
    collectionLowestCostMetafield: Boolean
) : ProductViewHolder(
    glideManager,
    view,
    filterPlusSizeImages = filterPlusSizeImages,
    collectionImageTagMetafield = collectionImageTagMetafield,
    collectionLowestCostMetafield = collectionLowestCostMetafield
) {
    /**
     * Binds to itemView, which is the view given to ProductViewHolder, so these children belong to
     * the same inflated card.
     */
    private val binding = ItemDashboardSingleCollectionCardItemBinding.bind(itemView)

    /**
     * Each read builds a new map. The binding never changes, so every read returns the same
     * fifteen views under the same keys.
     */
    override val viewsList: Map<String, View> get() {
        return mapOf(
            Pair("itemPrice", binding.itemPrice),
            Pair("itemComparePrice", binding.itemComparePrice),
            Pair("itemName", binding.itemName),
            Pair("image", binding.image),
            Pair("soldOut", binding.soldOut),
            Pair("promoBannerImageOverlay", binding.promoBannerImageOverlay),
            Pair("badgeBelow", binding.badgeBelow),
            Pair("badgeBelowIcon", binding.badgeBelowIcon),
            Pair("badgeBelowTitle", binding.badgeBelowTitle),
            Pair("badgeBottom", binding.badgeBottom),
            Pair("badgeBottomIcon", binding.badgeBottomIcon),
            Pair("badgeBottomTitle", binding.badgeBottomTitle),
            Pair("badgeTop", binding.badgeTop),
            Pair("badgeTopIcon", binding.badgeTopIcon),
            Pair("badgeTopTitle", binding.badgeTopTitle),
        )
    }
}
