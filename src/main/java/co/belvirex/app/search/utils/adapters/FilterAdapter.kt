/*
 * Lists the filters of one category in a RecyclerView. Each filter is bound to a FilterViewHolder,
 * and clicks are passed to the supplied callback only for filters that still have products.
 */
package co.belvirex.app.search.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.search.utils.viewholders.FilterViewHolder
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory

/**
 * Both vars can be reassigned by the owner, which must then notify the adapter itself.
 */
class FilterAdapter(
    var filterCategory: FilterCategory,
    var isCategoryExpanded: Boolean = false,
    private val onFilterClick: (filter: Filter) -> Unit,
) : RecyclerView.Adapter<FilterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FilterViewHolder(parent)

    override fun getItemCount() = filterCategory.filters.size

    override fun onBindViewHolder(viewHolder: FilterViewHolder, position: Int) {
        val filter = filterCategory.filters[position]

        viewHolder.apply {
            setupView(
                filter = filter
            )

            // Filters with no matching products are not clickable
            val amount = filter.amount
            // A null amount counts as clickable; for example, amount 3 is clickable, while 0 or a
            // negative value is not.
            if (amount == null || amount > 0) {
                itemView.setSafeOnClickListener {
                    onFilterClick(filter)
                }
            } else {
                // Recycled holders may still carry a listener from an earlier clickable filter, so
                // it is cleared explicitly here.
                itemView.setOnClickListener(null)
                itemView.isClickable = false
            }
        }
    }

}
