/*
 * Base RecyclerView holder; subclasses show one item of type T through bind.
 */
package co.belvirex.commonui.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}
