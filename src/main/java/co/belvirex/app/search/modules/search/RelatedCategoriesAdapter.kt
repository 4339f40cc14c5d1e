/*
 * RecyclerView adapter for RelatedCategory rows. Each holder is built from an inflated item
 * binding plus the shared listener and theme colors, and each holder binds the item at its
 * position. Replacing the list reattaches the adapter to its RecyclerView, and no notify method is
 * called.
 */
package co.belvirex.app.search.modules.search

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import co.belvirex.app.search.databinding.ItemRelatedCategoriesBinding
import co.belvirex.commondomain.models.RelatedCategory
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

class RelatedCategoriesAdapter(
    private val recyclerView: RecyclerView,
    private val listener: RelatedCategoriesViewHolderListener,
    private val themeV2Colors: ThemeV2Colors,
) : RecyclerView.Adapter<RelatedCategoriesViewHolder>(), RelatedCategoriesAdapterInterface {
    override var list: List<RelatedCategory> = emptyList()
        set(value) {
            // Reassigning the adapter, even to this same instance, is the only refresh signal
            // here; field is written right after.
            recyclerView.adapter = this
            field = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedCategoriesViewHolder {
        val view = ItemRelatedCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RelatedCategoriesViewHolder(view, listener, themeV2Colors)
    }

    override fun onBindViewHolder(holder: RelatedCategoriesViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount() = list.size
}
