package co.belvirex.app.utils.viewholders

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.commonandroid.extensions.view.inflate

/** A view holder whose view is inflated from [layoutId] into [parent]. */
abstract class BaseViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int) : RecyclerView.ViewHolder(parent.inflate(layoutId)) {
    val context: Context
        get() = itemView.context
}
