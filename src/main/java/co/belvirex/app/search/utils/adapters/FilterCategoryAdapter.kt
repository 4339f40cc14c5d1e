/*
 * Shows a list of filter categories. Each row hosts its own nested FilterAdapter, created once per
 * category when this adapter is built. Filter clicks reach the callback tagged with their category
 * title. updateCategories puts a new category into the nested adapter that holds an equal one and
 * redraws only that row.
 */
package co.belvirex.app.search.utils.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.search.utils.viewholders.FilterCategoryViewHolder
import co.belvirex.commondomain.settings.Filter
import co.belvirex.commondomain.settings.FilterCategory

class FilterCategoryAdapter(
    filterCategories: List<FilterCategory>,
    private val onFilterClick: (categoryTitle: String, filter: Filter) -> Unit,
) : RecyclerView.Adapter<FilterCategoryViewHolder>() {

    /**
     * The number and order of rows are fixed here and never change afterwards.
     */
    private val filterAdapters = filterCategories.map { category ->
        FilterAdapter(
            filterCategory = category,
            onFilterClick = { onFilterClick(category.title, it) }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FilterCategoryViewHolder(parent)


    override fun getItemCount() = filterAdapters.size


    override fun onBindViewHolder(viewHolder: FilterCategoryViewHolder, position: Int) {
        viewHolder.setupView(
            categoryAdapter = filterAdapters[position]
        )
    }

    fun updateCategories(categories: List<FilterCategory>) {
        categories.forEach { category ->
            val adapterIndex = filterAdapters.indexOfFirst { it.filterCategory == category }
            if (adapterIndex != -1) {
                val adapter = filterAdapters[adapterIndex]
                adapter.filterCategory = category

                notifyItemChanged(adapterIndex)
            }
        }
    }
}
