/*
 * Shows a list of page items in a RecyclerView, picking a holder class from each item's view-type
 * ordinal. Only custom-block holders receive item data when bound. Attach and detach events go to
 * the impression monitor and to any holder that implements the window listener interface.
 */
package co.belvirex.app.blockspage.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.blockspage.BlockTypeEnum
import co.belvirex.app.blockspage.BlocksPageViewItem
import co.belvirex.app.blockspage.BlocksPageViewModel
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commonui.helpers.ViewHolderImpressionMonitor
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.commonui.listeners.CustomBlockWebViewCacheInterface

internal class BlocksPageAdapter(
    private val customBlockWebViewCache: CustomBlockWebViewCacheInterface,
    private val webChromeClientListener: WebChromeClientListener,
    private val viewHolderImpressionMonitor: ViewHolderImpressionMonitor,
    private val viewModel: BlocksPageViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list redraws the whole list with notifyDataSetChanged, with no diffing, so
     * every visible holder is rebound.
     */
    var items: List<BlocksPageViewItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Defines view type at the specific index in the block item list.
     */
    override fun getItemViewType(position: Int): Int {
        // The enum ordinal doubles as the view type id, and onCreateViewHolder matches on the same
        // ordinals.
        return items[position].viewType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            BlockTypeEnum.CUSTOM.ordinal -> {
                BlocksPageCustomBlockViewHolder(parent, webChromeClientListener, viewModel, customBlockWebViewCache)
            }
            BlockTypeEnum.EMPTY.ordinal -> {
                BlocksPageEmptyViewHolder(parent)
            }
            else -> {
                // Any ordinal other than CUSTOM or EMPTY gets the unknown holder instead of an
                // exception.
                BlocksPageUnknownViewHolder(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BlocksPageCustomBlockViewHolder -> {
                val item = items[position]
                // If the item at this position is not a CustomViewItem, the custom holder is left
                // unbound.
                if (item is BlocksPageViewItem.CustomViewItem) {
                    holder.bindCustomBlockItem(item)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The two checks are independent, so a holder implementing both interfaces is reported to the
     * monitor first and then attached.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ViewHolderImpression) {
            viewHolderImpressionMonitor.onViewAttachedToWindow(holder)
        }
        if (holder is AttachedToWindowListener) {
            holder.attach()
        }
    }

    /**
     * Mirrors attach: the monitor is notified first, then the holder's detach runs.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ViewHolderImpression) {
            viewHolderImpressionMonitor.onViewDetachedFromWindow(holder)
        }
        if (holder is AttachedToWindowListener) {
            holder.detach()
        }
    }
}
