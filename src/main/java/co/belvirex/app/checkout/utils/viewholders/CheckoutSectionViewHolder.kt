/*
 * Base row for the checkout review. Subclasses call show with a title resource, text lines and an
 * optional tap action, and each call rebuilds the row.
 */
package co.belvirex.app.checkout.utils.viewholders

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

/** A section of the checkout review: a title and its lines; tapping it does what the section offers. */
open class CheckoutSectionViewHolder(parent: ViewGroup, private val themeV2Colors: ThemeV2Colors?) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_checkout_section)) {

    protected fun show(@StringRes title: Int, lines: List<String>, onClick: (() -> Unit)? = null) {
        val container = itemView as LinearLayout
        // Keeps child 0 and drops the rest, so lines from an earlier bind of a recycled holder
        // don't pile up; with 4 children, removeViews(1, 3) leaves 1.
        container.removeViews(1, container.childCount - 1)
        itemView.findViewById<TextView>(R.id.checkoutSectionTitle).apply {
            setText(title)
            // With null colors the title keeps the text color it already has.
            themeV2Colors?.let { setTextColor(it.primaryTextColor(context)) }
        }
        lines.forEach { line -> container.addView(TextView(itemView.context).apply { text = line }) }
        // A null onClick sets a null listener, so a recycled row that was tappable before stops
        // being tappable.
        itemView.setOnClickListener(onClick?.let { { _ -> it() } })
    }
}
