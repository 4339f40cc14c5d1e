/*
 * Shows the section letter for a header row in the contact list. Any other item type sets empty
 * text, so a reused holder never keeps an old letter.
 */
package co.belvirex.app.referral.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import co.belvirex.app.referral.contactsharing.ContactListItem
import co.belvirex.app.referral.databinding.ItemContactHeaderBinding
import co.belvirex.commonui.viewholders.BaseViewHolder

class ContactHeaderViewHolder(
    parent: ViewGroup,
    private val inflater: LayoutInflater = LayoutInflater.from(parent.context),
    private val binding: ItemContactHeaderBinding = ItemContactHeaderBinding.inflate(inflater, parent, false)
) : BaseViewHolder<ContactListItem>(binding.root) {

    override fun bind(contactListItem: ContactListItem) {
        binding.contactHeader.text =
            if (contactListItem is ContactListItem.HeaderItem) contactListItem.letter else ""
    }
}
