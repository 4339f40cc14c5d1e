/*
 * Binds a contact row with its name, first phone number and a checkbox, and reports each toggle to
 * the listener. The checked state is stored on the list item rather than the view, so it survives
 * when the row is recycled.
 */
package co.belvirex.app.referral.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import co.belvirex.app.referral.contactsharing.ContactListItem
import co.belvirex.app.referral.contactsharing.ContactListener
import co.belvirex.app.referral.databinding.ItemContactBinding
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonui.viewholders.BaseViewHolder

class ContactViewHolder(
    parent: ViewGroup,
    private val inflater: LayoutInflater = LayoutInflater.from(parent.context),
    private val binding: ItemContactBinding = ItemContactBinding.inflate(inflater, parent, false),
    val listener: ContactListener
) : BaseViewHolder<ContactListItem>(binding.root) {

    override fun bind(contactListItem: ContactListItem) {
        binding.apply {
            if (contactListItem is ContactListItem.ContactItem) {
                contactName.text = contactListItem.contact.name
                // A contact with no phone numbers gets a null here, which leaves the number blank.
                contactNumber.text = contactListItem.contact.phoneNumbers.firstOrNull()
                contactCheckbox.isChecked = contactListItem.checked

                // The handler is set again on each bind, so it always captures the item currently
                // shown rather than one from an earlier position.
                contactContainer.setSafeOnClickListener {
                    // The item's flag is flipped first so the model stays the source of truth. The
                    // checkbox is then synced from it, and the listener receives the matching
                    // select or deselect call.
                    contactListItem.checked = !contactListItem.checked

                    contactCheckbox.isChecked = contactListItem.checked
                    if (contactCheckbox.isChecked) listener.onContactSelected(contactListItem.contact)
                    else listener.onContactDeselected(contactListItem.contact)
                }
            }
        }
    }
}
