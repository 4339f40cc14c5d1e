/*
 * Provides the rows of a sort-option list through an ArrayAdapter. The option at selectedIndex is
 * highlighted with the brand-coloured marker and the primary text colour. Setting selectedIndex
 * redraws every row. A click reports the row's position and option to the callback, but the
 * adapter leaves selectedIndex unchanged, so the caller must set it.
 */
package co.belvirex.app.search.utils.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.search.R
import co.belvirex.app.search.databinding.ItemSortSearchBinding
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.invisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.datamodel.models.sort.BaseSortOption

class SortSearchAdapter(
    context: Context,
    private val onItemSelected: (index: Int, item: BaseSortOption) -> Unit,
    private val items: List<BaseSortOption>,
) : ArrayAdapter<BaseSortOption>(context, R.layout.item_sort_search, R.id.sortTitle, items) {

    /**
     * Defaults to 0, so the first option appears selected until this is set.
     */
    var selectedIndex: Int = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A reused convertView is fully reset below, because both branches set the marker and the
        // text colour.
        val view = convertView
            ?: parent.inflate(R.layout.item_sort_search)
        val binding = ItemSortSearchBinding.bind(view)

        val item = items[position]

        val context = binding.root.context
        val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

        binding.sortTitle.text = item.sortName

        if (position == selectedIndex) {
            binding.selectedMarker.visible()
            binding.selectedMarker.backgroundTintList = ColorStateList.valueOf(themeV2Colors.brandPrimaryColor(context))
            binding.sortTitle.setTextColor(themeV2Colors.primaryTextColor(context))
        } else {
            binding.selectedMarker.invisible()
            binding.sortTitle.setTextColor(themeV2Colors.secondaryTextColor(context))
        }

        // The listener is replaced on every bind, so a reused view reports its current position
        // and option.
        view.setSafeOnClickListener {
            onItemSelected.invoke(position, item)
        }

        return view
    }

}
