/*
 * Shows one related category per RecyclerView row and reports a tap through a listener interface.
 * An adapter exposes its categories through a replaceable list property.
 */
package co.belvirex.app.search.modules.search

import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.search.databinding.ItemRelatedCategoriesBinding
import co.belvirex.commondomain.models.RelatedCategory
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/** A related category's title; a tap hands it to the listener. */
class RelatedCategoriesViewHolder(
    private val binding: ItemRelatedCategoriesBinding,
    private val listener: RelatedCategoriesViewHolderListener,
    private val themeV2Colors: ThemeV2Colors,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Title, colour and click handler are all set on every bind. A recycled row therefore never
     * keeps the previous category's text or callback.
     */
    fun bind(category: RelatedCategory) {
        binding.titleTextView.text = category.title
        // The colour is resolved from the row's own context on each bind, so it follows that
        // context's theme.
        binding.titleTextView.setTextColor(themeV2Colors.primaryTextColor(binding.root.context))
        // The lambda captures this bind's category. A tap reports the category bound last, even
        // after recycling.
        binding.root.setOnClickListener { listener.onRelatedCategoryClicked(category) }
    }
}

interface RelatedCategoriesViewHolderListener {
    fun onRelatedCategoryClicked(category: RelatedCategory)
}

interface RelatedCategoriesAdapterInterface {
    var list: List<RelatedCategory>
}
