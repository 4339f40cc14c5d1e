/*
 * Shows a dashboard block of user-submitted images as a horizontal carousel with a view-all link.
 * The constructor gets the adapter from the application's UGC feature and wires the list and click
 * handler once. Each later onBlockChange call only rebuilds the list, toggles visibility and
 * recolours the texts, so a recycled holder keeps the same adapter.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.databinding.ItemDashboardUgcBinding
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.utils.listeners.UGCListener
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.models.ugc.UGCItem
import co.belvirex.commonui.adapters.ugc.BaseUGCAdapter
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.bumptech.glide.RequestManager

class DashboardUGCViewHolder(
    parent: ViewGroup,
    glideManager: RequestManager,
    listener: UGCListener,
) : DashboardBlockViewHolder(parent, R.layout.item_dashboard_ugc){

    private val binding = ItemDashboardUgcBinding.bind(itemView)

    /**
     * The adapter comes from the app-wide UGC feature, so the image cells and how they use the
     * listener are defined there, not in this holder.
     */
    private val adapter: BaseUGCAdapter = BelvirexBaseApplication.instance.ugcFeature.getUGCAdapter(glideManager, listener)

    init {
        with(binding) {
            viewAll.setSafeOnClickListener{
                listener.onViewAllClicked()
            }
            ugcRecyclerView.adapter = adapter
            ugcRecyclerView.layoutManager = LinearLayoutManager(ugcRecyclerView.context, RecyclerView.HORIZONTAL, false)
        }
    }

    /**
     * Only ShoppableInstagramBlock is handled; any other block leaves the views as the previous
     * bind left them.
     */
    override fun onBlockChange(block: DashboardBlock) {
        when (block) {
            is DashboardBlock.ShoppableInstagramBlock -> {
                val themeV2Colors = block.themesV2Colors
                val items = block.ugcImages
                val isEnabled = items.isNotEmpty()
                // With images [a, b] the list becomes [Model(a), Model(b), ViewAll]; with no
                // images it is empty, so the ViewAll tile never appears on its own.
                val adapterList = buildList {
                    if (isEnabled) {
                        addAll(items.map { item -> UGCItem.Model(themeV2Colors, item) })
                        add(UGCItem.ViewAll(themeV2Colors))
                    }
                }

                // Title, link and list are hidden together when the block has no images.
                binding.collectionTitle.setVisible(isEnabled)
                binding.viewAll.setVisible(isEnabled)
                binding.ugcRecyclerView.setVisible(isEnabled)

                adapter.submitList(adapterList)
                setupTheme(themeV2Colors)
            } else -> { }
        }
    }

    private fun setupTheme(themeV2Colors: ThemeV2Colors) {
        with(binding) {
            val ctx = root.context
            collectionTitle.setTextColor(themeV2Colors.primaryTextColor(ctx))
            viewAll.setTextColor(themeV2Colors.secondaryTextColor(ctx))
        }
    }
}
