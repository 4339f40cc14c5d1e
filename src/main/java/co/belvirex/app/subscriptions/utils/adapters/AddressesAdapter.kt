/*
 * Shows AddressItem rows in a RecyclerView, creating each AddressViewHolder with the shared
 * listener and binding the item at its position.
 */
package co.belvirex.app.subscriptions.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.subscriptions.utils.listeners.AddressListener
import co.belvirex.app.subscriptions.utils.pokos.AddressItem
import co.belvirex.app.subscriptions.utils.viewholders.AddressViewHolder

class AddressesAdapter(val listener: AddressListener) :
    RecyclerView.Adapter<AddressViewHolder>() {

    /**
     * Only assigning a new list redraws; the whole list is redrawn with no diffing, and changes
     * inside the current list are not signalled.
     */
    var items: List<AddressItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder =
        AddressViewHolder(parent, listener)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }
}
