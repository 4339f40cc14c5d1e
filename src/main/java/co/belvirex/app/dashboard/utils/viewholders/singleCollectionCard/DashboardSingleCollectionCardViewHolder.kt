/*
 * Shows a single collection dashboard block as a title, a view-all link and a scaling carousel of
 * product cards. init sets the carousel's offscreen count, overscroll and scale transformer once
 * per holder. Each onBlockChange call sets visibility and colours, replaces the view-all listener,
 * and attaches a new DashboardSingleCollectionCardAdapter filled with the block's products. It
 * then jumps the carousel to the second card.
 */
package co.belvirex.app.dashboard.utils.viewholders.singleCollectionCard

import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardSingleCollectionCardBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.viewholders.DashboardBlockViewHolder
import co.belvirex.app.utils.listeners.ItemsClickListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import com.bumptech.glide.RequestManager
import com.belvirex.tracker.events.CollectionViewSource
import com.yarolegovich.discretescrollview.transform.Pivot
import com.yarolegovich.discretescrollview.transform.ScaleTransformer

class DashboardSingleCollectionCardViewHolder(
    private val glideManager: RequestManager,
    internal val itemsClickListener: ItemsClickListener,
    parent: ViewGroup
) : DashboardBlockViewHolder(
    parent,
    R.layout.item_dashboard_single_collection_card,
) {
    private val binding = ItemDashboardSingleCollectionCardBinding.bind(itemView)

    /**
     * Must stay after the binding initializer, because Kotlin runs initializers in declaration
     * order.
     */
    init {
        setupRecyclerView()
    }

    override fun onBlockChange(block: DashboardBlock) {
        // Other block types are ignored, so the previous content stays on screen.
        if (block !is DashboardBlock.SingleCollectionCardBlock) return
        with(binding) {
            val collection = block.collection
            val shownProducts = block.products
            val themesV2Colors = block.themesV2Colors
            val context = root.context
            // With no products, the spacers, carousel, view-all link and title are all hidden, so
            // the block collapses. Text, colours and the adapter are still set.
            val hasProducts = shownProducts.isNotEmpty()

            topSpace.setVisible(hasProducts)
            middleSpace.setVisible(hasProducts)
            bottomSpace.setVisible(hasProducts)
            recyclerView.setVisible(hasProducts)
            viewAll.setVisible(hasProducts)

            viewAll.setTextColor(themesV2Colors.secondaryTextColor(context))

            collectionTitle.setVisible(hasProducts)
            collectionTitle.setTextColor(themesV2Colors.primaryTextColor(context))

            // This is reassigned on every bind. When the block has no collection, tapping view-all
            // does nothing.
            viewAll.setSafeOnClickListener {
                collection?.let {
                    itemsClickListener.onCollectionClicked(it, CollectionViewSource.dashboard_single_collection_grid)
                }
            }

            // A null collection or a null display title leaves the title empty.
            collectionTitle.text = collection?.displayTitle.orEmpty()

            // A new adapter is built on every bind, so nothing from the previous block's list
            // carries over. Products are set inside apply, before the adapter is attached.
            recyclerView.adapter = DashboardSingleCollectionCardAdapter(
                glideManager,
                itemsClickListener,
                block.name,
                collection
            ).apply {
                products = shownProducts
            }
            // Starts the carousel on the card at index 1 rather than index 0.
            recyclerView.scrollToPosition(1)
        }
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            // Keeps three extra items laid out beyond the visible ones, so neighbouring cards are
            // ready as the user scrolls.
            setOffscreenItems(3)
            setOverScrollEnabled(true)
            // Items scale between 1 and 0.85 around their own centre, so a 200dp card can shrink
            // to 170dp.
            setItemTransformer(
                ScaleTransformer.Builder()
                    .setMaxScale(1f)
                    .setMinScale(0.85f)
                    .setPivotX(Pivot.X.CENTER)
                    .setPivotY(Pivot.Y.CENTER)
                    .build()
            )
        }
    }
}
