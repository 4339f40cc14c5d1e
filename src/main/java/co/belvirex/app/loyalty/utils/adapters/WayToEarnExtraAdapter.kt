/*
 * Shows the ways to earn extra points in a single row type, with each holder getting the click
 * listener for links.
 */
package co.belvirex.app.loyalty.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.loyalty.utils.viewholders.WayToEarnExtraViewHolder
import co.belvirex.commondomain.models.WayToEarnExtra

/** The ways to earn extra points; a row with a link hands it to [itemClickListener]. */
class WayToEarnExtraAdapter(private val itemClickListener: (String) -> Unit) : RecyclerView.Adapter<WayToEarnExtraViewHolder>() {

    /**
     * Setting the list redraws every row, with no diffing.
     */
    var items: List<WayToEarnExtra> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    /**
     * Every holder gets the same listener that was passed to the adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WayToEarnExtraViewHolder(parent, itemClickListener)

    override fun onBindViewHolder(holder: WayToEarnExtraViewHolder, position: Int) {
        holder.wayToEarnExtra = items[position]
    }
}
