/*
 * Inflates a list row for one way-to-earn entry and refills it whenever wayToEarnExtra is set to a
 * non-null value. The row's description and title text are filled from the entry, and a row click
 * sends the entry's url to the supplied callback.
 */
package co.belvirex.app.loyalty.utils.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.loyalty.R
import co.belvirex.app.loyalty.databinding.ItemWayToEarnExtraBinding
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commondomain.models.WayToEarnExtra

class WayToEarnExtraViewHolder(
    parent: ViewGroup,
    private val itemClickListener: (String) -> Unit
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_way_to_earn_extra)) {

    private val binding = ItemWayToEarnExtraBinding.bind(itemView)

    /**
     * Setting null stores it but leaves the views unchanged, so the row keeps showing the previous
     * entry.
     */
    var wayToEarnExtra: WayToEarnExtra? = null
        set(value) {
            field = value

            if (value != null) {
                bind(value)
            }
        }

    private fun bind(wayToEarnExtra: WayToEarnExtra) {
        with(itemView) {
            with(binding) {
                // Each text is set to null when its source is null, so a recycled row never shows
                // text from an earlier entry.
                wayToEarnExtra.details?.run {
                    descriptionTextView.text = this
                } ?: run {
                    descriptionTextView.text = null
                }

                wayToEarnExtra.rewardText?.run {
                    titleTextView.text = this
                } ?: run {
                    titleTextView.text = null
                }

                // The click handler goes on the whole row view, because the binding has no click
                // setter. Rows without a url have their handler removed, so a recycled row does
                // not open an old url.
                wayToEarnExtra.url?.run {
                    setSafeOnClickListener { itemClickListener(checkNotNull(wayToEarnExtra.url)) }
                } ?: run {
                    setOnClickListener(null)
                }
            }
        }
    }
}
