/*
 * Feeds a RecyclerView of header rows and contact rows from a list of ContactListItem, diffing
 * each new list against the old one by plain equality. getItemViewType supplies each item's
 * viewType, onCreateViewHolder turns that number into a header or contact holder, and
 * onBindViewHolder then binds the item according to the holder's class. Contact holders receive
 * the ContactListener, so taps on rows reach it.
 */
package co.belvirex.app.referral.contactsharing

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.referral.viewholders.ContactHeaderViewHolder
import co.belvirex.app.referral.viewholders.ContactViewHolder
import co.belvirex.commonui.viewholders.BaseViewHolder

class ContactListAdapter(private val contactListener: ContactListener) :
    ListAdapter<ContactListItem, RecyclerView.ViewHolder>(ContactListDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // The numbers matched here are ContactViewType ordinals, so every item's viewType must
        // equal one of them; any other value throws.
        return when (viewType) {
            ContactViewType.HEADER.ordinal -> {
                ContactHeaderViewHolder(parent)
            }
            ContactViewType.CONTACT.ordinal -> {
                ContactViewHolder(parent, listener = contactListener)
            }
            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder is chosen by its class rather than by view type, which relies on
        // onCreateViewHolder having paired each view type with the right holder.
        when(holder) {
            is ContactHeaderViewHolder -> holder.bind(item)
            is ContactViewHolder -> holder.bind(item)
            else -> throw IllegalArgumentException()
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    /**
     * Both checks use equals, so an item whose fields change counts as a removal plus an insertion
     * rather than an in-place change.
     */
    private class ContactListDiffCallback : DiffUtil.ItemCallback<ContactListItem>() {
        override fun areItemsTheSame(oldItem: ContactListItem, newItem: ContactListItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ContactListItem, newItem: ContactListItem): Boolean {
            return oldItem == newItem
        }
    }
}
