/*
 * Builds a vertical row in code, with a title text above a horizontally scrolling list. setupView
 * fills the row from a FilterAdapter: the adapter's category gives the title, and the adapter
 * itself becomes the list's adapter.
 */
package co.belvirex.app.search.utils.viewholders

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.search.utils.adapters.FilterAdapter

/** A filter category: its title over its filters. */
class FilterCategoryViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }) {
    private val title = TextView(parent.context)
    private val filters = RecyclerView(parent.context).apply { layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false) }

    // The children are added once, title first, so the title always sits above the filter list.
    init {
        (itemView as LinearLayout).apply { addView(title); addView(filters) }
    }

    fun setupView(categoryAdapter: FilterAdapter) {
        title.text = categoryAdapter.filterCategory.title
        filters.adapter = categoryAdapter
    }
}
