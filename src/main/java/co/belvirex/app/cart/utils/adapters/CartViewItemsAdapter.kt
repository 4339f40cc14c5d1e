/*
 * Shows the cart as one RecyclerView list made from three lists: header items, cart items and
 * footer items, which items() joins unless the cart holds the empty marker. Each CartViewItem's
 * viewType ordinal picks the view holder in onCreateViewHolder and the matching bind call in
 * onBindViewHolder, so getItemViewType and both switches must stay in step. Setting the header or
 * footer list redraws everything. Changes to cartViewItems depend on the caller using the notify
 * wrappers from CartViewItemsAdapterInterface. Attach and detach events go to the impression
 * monitor and to holders that listen for them.
 */
package co.belvirex.app.cart.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.databinding.ItemEmptyCartBinding
import co.belvirex.app.cart.databinding.ItemProtectionToggleBinding
import co.belvirex.app.cart.databinding.ItemRouteBinding
import co.belvirex.app.cart.modules.cart.CartViewModel
import co.belvirex.app.cart.utils.enums.CartAdapterEnum
import co.belvirex.app.cart.utils.sealeds.CartViewItem
import co.belvirex.app.cart.utils.viewHolders.CartProductVariantViewHolder
import co.belvirex.app.cart.utils.viewHolders.CartProductVariantViewHolderListener
import co.belvirex.app.cart.utils.viewHolders.CustomCartViewItemViewHolder
import co.belvirex.app.cart.utils.viewHolders.EmptyCartViewHolder
import co.belvirex.app.cart.utils.viewHolders.EmptyCartViewHolderListener
import co.belvirex.app.cart.utils.viewHolders.GWPItemViewHolder
import co.belvirex.app.cart.utils.viewHolders.ProtectionToggleViewHolder
import co.belvirex.app.cart.utils.viewHolders.ProtectionViewHolderListener
import co.belvirex.app.cart.utils.viewHolders.RouteItemViewHolder
import co.belvirex.commondomain.interfaces.WebChromeClientListener
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.helpers.CustomBlockWebViewCache
import co.belvirex.commonui.helpers.ViewHolderImpressionMonitor
import co.belvirex.commonui.interfaces.ViewHolderImpression
import co.belvirex.commonui.listeners.AttachedToWindowListener
import co.belvirex.commonui.listeners.CustomBlockWebViewCacheInterface
import com.bumptech.glide.RequestManager

class CartViewItemsAdapter(
    private val glideManager: RequestManager,
    private val listener: CartViewItemsAdapterListener,
    private val customBlockWebViewCache: CustomBlockWebViewCache,
    private val webChromeClientListener: WebChromeClientListener,
    private val viewHolderImpressionMonitor: ViewHolderImpressionMonitor,
    private val viewModel: CartViewModel,
    private val themeV2Colors: ThemeV2Colors? = BelvirexBaseApplication.instance.themesComponent.themeV2Colors,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CartViewItemsAdapterInterface {

    /**
     * Unlike the header and footer lists, this setter does not notify RecyclerView, so whoever
     * assigns it must follow with one of the notify*InAdapter calls or the list shows stale rows.
     */
    override var cartViewItems = listOf<CartViewItem>()

    /**
     * A full refresh is used because a header change shifts the position of every cart and footer
     * row after it.
     */
    override var headerItems = listOf<CartViewItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override var footerItems = listOf<CartViewItem>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Positions passed to these wrappers index into items(), not into cartViewItems, so with two
     * header rows the first cart row is position 2.
     */
    override fun notifyItemRemovedInAdapter(position: Int) {
        notifyItemRemoved(position)
    }

    override fun notifyItemInsertedInAdapter(position: Int) {
        notifyItemInserted(position)
    }

    override fun notifyItemRangeRemovedInAdapter(positionStart: Int, itemCount: Int) {
        notifyItemRangeRemoved(positionStart, itemCount)
    }

    override fun notifyItemChangedInAdapter(position: Int) {
        notifyItemChanged(position)
    }

    override fun notifyDataSetChangedInAdapter() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            // The listener must also implement CartProductVariantViewHolderListener,
            // ProtectionViewHolderListener and EmptyCartViewHolderListener, because these casts
            // throw ClassCastException otherwise; products and gift-with-purchase rows share the
            // same listener type.
            viewType == CartAdapterEnum.PRODUCT.ordinal -> CartProductVariantViewHolder(glideManager, parent, listener as CartProductVariantViewHolderListener)
            viewType == CartAdapterEnum.GWP_ITEM.ordinal -> GWPItemViewHolder(glideManager, parent, listener as CartProductVariantViewHolderListener)
            viewType == CartAdapterEnum.PROTECTION.ordinal -> ProtectionToggleViewHolder(
                ItemProtectionToggleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                listener as ProtectionViewHolderListener,
                themeV2Colors,
            )
            viewType == CartAdapterEnum.ROUTE_PROTECTION_ITEM.ordinal -> RouteItemViewHolder(
                binding = ItemRouteBinding.inflate(LayoutInflater.from(parent.context)),
                themeV2Colors = themeV2Colors,
            )
            viewType == CartAdapterEnum.CUSTOM_CART_ITEM.ordinal -> CustomCartViewItemViewHolder(
                parent = parent,
                webChromeClientListener = webChromeClientListener,
                viewModel = viewModel,
                cartCustomBlockWebViewCache = customBlockWebViewCache as CustomBlockWebViewCacheInterface,
            )
            else -> EmptyCartViewHolder(
                ItemEmptyCartBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                listener as EmptyCartViewHolderListener,
            )
        }
    }

    /**
     * items() builds a new joined list on each call, so the count always matches the current three
     * lists without any cached size.
     */
    override fun getItemCount(): Int = items().size

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal serves as the view type, so reordering CartAdapterEnum changes the
        // numbers but keeps both switches consistent because they compare against the same
        // ordinals.
        return items()[position].viewType.ordinal
    }

    // An empty cart is shown on its own, without header and footer items.
    override fun items(): List<CartViewItem> {
        // With 1 header, 3 cart and 2 footer items this returns 6 rows: position 0 is the header,
        // 1 to 3 are cart items and 4 and 5 are footers.
        return if (cartViewItems.contains(CartViewItem.EmptyItem)) cartViewItems else headerItems + cartViewItems + footerItems
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch assumes the item at this position is the CartViewItem subclass for its type,
        // so a Product-type item whose class is something else fails the cast here.
        when (getItemViewType(position)) {
            CartAdapterEnum.PRODUCT.ordinal -> (holder as CartProductVariantViewHolder).setupView(items()[position] as CartViewItem.Product)
            CartAdapterEnum.GWP_ITEM.ordinal -> (holder as GWPItemViewHolder).setupView(items()[position] as CartViewItem.GWPItem)
            CartAdapterEnum.PROTECTION.ordinal -> (holder as ProtectionToggleViewHolder).bind(items()[position] as CartViewItem.OrderProtectionToggle)
            CartAdapterEnum.ROUTE_PROTECTION_ITEM.ordinal -> (holder as RouteItemViewHolder).bind(items()[position] as CartViewItem.RouteItem)
            CartAdapterEnum.CUSTOM_CART_ITEM.ordinal -> (holder as CustomCartViewItemViewHolder).bindCustomBlockItem(items()[position] as CartViewItem.CustomViewItem)
            else -> (holder as EmptyCartViewHolder).bind()
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Both checks are independent, so a holder implementing both interfaces is both tracked
        // for impressions and told it was attached.
        if (holder is ViewHolderImpression) {
            viewHolderImpressionMonitor.onViewAttachedToWindow(holder)
        }
        if (holder is AttachedToWindowListener) {
            holder.attach()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ViewHolderImpression) {
            viewHolderImpressionMonitor.onViewDetachedFromWindow(holder)
        }
        if (holder is AttachedToWindowListener) {
            holder.detach()
        }
    }
}
