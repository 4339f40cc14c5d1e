package co.belvirex.app.search.utils.viewholders

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.commondomain.settings.Filter

/** A filter of a category: its title, marked when selected. */
class FilterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) }) {
    fun setupView(filter: Filter) {
        (itemView as TextView).text = (if (filter.isSelected) "✓ " else "") + filter.title
    }
}
