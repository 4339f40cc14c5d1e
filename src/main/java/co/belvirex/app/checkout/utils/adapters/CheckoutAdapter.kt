/*
 * Renders the checkout screen as a list of mixed rows, each a CheckoutItem whose viewType picks
 * the view holder. onCreateViewHolder maps that number to a holder class wired with its listener
 * and theme colours. onBindViewHolder then casts the item back to the subtype that holder expects,
 * so an item's viewType and subtype must agree. Replacing items redraws the whole list.
 */
package co.belvirex.app.checkout.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.checkout.utils.listeners.CreditCardListener
import co.belvirex.app.checkout.utils.listeners.SelectedStoreListener
import co.belvirex.app.checkout.utils.listeners.SessionListener
import co.belvirex.app.checkout.utils.listeners.ShippingListener
import co.belvirex.app.checkout.utils.listeners.SummaryListener
import co.belvirex.app.checkout.utils.sealeds.CheckoutItem
import co.belvirex.app.checkout.utils.viewholders.CreditCardViewHolder
import co.belvirex.app.checkout.utils.viewholders.PaymentViewHolder
import co.belvirex.app.checkout.utils.viewholders.SelectedStoreViewHolder
import co.belvirex.app.checkout.utils.viewholders.SessionViewHolder
import co.belvirex.app.checkout.utils.viewholders.ShippingViewHolder
import co.belvirex.app.checkout.utils.viewholders.SummaryViewHolder
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

class CheckoutAdapter(private val sessionListener: SessionListener,
                      private val creditCardListener: CreditCardListener,
                      private val summaryListener: SummaryListener,
                      private val shippingListener: ShippingListener,
                      private val selectedStoreListener: SelectedStoreListener,
                      private val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.getInstance().themesComponent.themeV2Colors
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any new list, even an equal one, triggers a full notifyDataSetChanged rather than per-row
     * updates.
     */
    var items: List<CheckoutItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /* public interface */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Mapping: 0 session, 1 shipping, 2 card, 3 payment, 5 selected store; any other value,
        // such as 4, falls through to the summary row.
        return when(viewType) {
            0 ->
                SessionViewHolder(
                    parent,
                    sessionListener,
                    themeV2Colors = themeV2Colors
                )
            1 ->
                ShippingViewHolder(
                    parent,
                    shippingListener,
                    themeV2Colors = themeV2Colors
                )
            2 ->
                CreditCardViewHolder(
                    parent,
                    creditCardListener,
                    themeV2Colors = themeV2Colors
                )
            5 ->
                SelectedStoreViewHolder(
                    parent,
                    selectedStoreListener,
                    themeV2Colors = themeV2Colors
                )
            // The payment holder is the only one built without a listener or theme colours.
            3 ->
                PaymentViewHolder(
                    parent
                )
            else -> SummaryViewHolder(
                parent,
                summaryListener,
                themeV2Colors = themeV2Colors
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts by holder class. For example, an item with viewType 5 gets a
        // SelectedStoreViewHolder and must be CheckoutItem.SelectedStore, or the cast throws
        // ClassCastException.
        if (holder is SessionViewHolder) {
            holder.bind(items[position] as CheckoutItem.Session)
        } else if (holder is SelectedStoreViewHolder) {
            holder.bind(items[position] as CheckoutItem.SelectedStore)
        } else if (holder is ShippingViewHolder) {
            holder.bind(items[position] as CheckoutItem.Shipping)
        } else if (holder is CreditCardViewHolder) {
            holder.bind(items[position] as CheckoutItem.CardPayment)
        } else if (holder is PaymentViewHolder) {
            holder.bind(items[position] as CheckoutItem.Payment)
        } else if (holder is SummaryViewHolder) {
            holder.bind(items[position] as CheckoutItem.Summary)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Reads viewType from the item itself, so the list contents alone decide which holder each
     * position gets.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }
}
