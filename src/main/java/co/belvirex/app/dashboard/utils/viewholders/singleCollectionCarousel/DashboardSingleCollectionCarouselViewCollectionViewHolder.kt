/*
 * Inflates the collection card layout into the parent and tints its label once, at construction,
 * with the theme's secondary text color.
 */
package co.belvirex.app.dashboard.utils.viewholders.singleCollectionCarousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardSingleCollectionCarouselViewCollectionBinding
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/** The last card of a single collection carousel: "View all", which opens the collection. */
class DashboardSingleCollectionCarouselViewCollectionViewHolder(
    parent: ViewGroup,
    themeV2Colors: ThemeV2Colors
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_dashboard_single_collection_carousel_view_collection)) {

    /**
     * The color is applied only here. Rebinding the holder to another position leaves it as set at
     * creation.
     */
    init {
        // Binds to the itemView already inflated by the superclass constructor and uses only its
        // viewCollection view.
        with(ItemDashboardSingleCollectionCarouselViewCollectionBinding.bind(itemView).viewCollection) {
            setTextColor(themeV2Colors.secondaryTextColor(context))
        }
    }
}
