/*
 * Shows one address row with a checkmark for its selection state and passes row taps and
 * edit-button taps to an AddressListener. The click listeners are registered once in init and read
 * the addressItem field when tapped, so a recycled holder reports whatever item bind last stored.
 * bind must run for each position to refresh the icon, the accessibility text, the label and the
 * edit button's visibility.
 */
package co.belvirex.app.subscriptions.utils.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.subscriptions.R
import co.belvirex.app.subscriptions.databinding.ItemAddressBinding
import co.belvirex.app.subscriptions.utils.listeners.AddressListener
import co.belvirex.app.subscriptions.utils.pokos.AddressItem
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.utilities.extensions.kotlin.orFalse

class AddressViewHolder(parent: ViewGroup, listener: AddressListener) :
    RecyclerView.ViewHolder(parent.inflate(R.layout.item_address)) {

    private val binding = ItemAddressBinding.bind(itemView)
    /**
     * Stays null until the first bind, so taps before binding are dropped.
     */
    private var addressItem: AddressItem? = null

    init {
        // Both listeners look up the item at tap time instead of capturing it, so one registration
        // serves every item this holder is rebound to. A null item or address drops the tap.
        itemView.setSafeOnClickListener { addressItem?.address?.let { listener.onAddressClicked(it) } }
        binding.editAddressButton
            .setSafeOnClickListener { addressItem?.address?.let { listener.onEditAddressClicked(it) } }
    }

    fun bind(addressItem: AddressItem) {
        this.addressItem = addressItem

        // The selection flag is nullable, and orFalse turns it into the single Boolean that drives
        // both the icon choice and the edit button.
        val isSelected = addressItem.isSelected.orFalse()

        // The icon and its spoken description are chosen as a pair so the checkmark and the
        // accessibility text cannot disagree. For example, a selected item gets the blue checkmark
        // and the selected description.
        val (selectionStatusIcon, selectionStatusContentDescription) = when {
            isSelected -> R.drawable.ic_checkmark_blue to R.string.accessibility_address_selected
            else -> R.drawable.ic_checkmark_empty to R.string.accessibility_address_unselected
        }

        binding.selectionStatusIcon.setImageResource(selectionStatusIcon)
        binding.selectionStatusIcon.contentDescription = ResourceRepository.getString(selectionStatusContentDescription)
        binding.addressLabel.text = addressItem.address?.addressWithName
        // The edit button is visible only on the selected row.
        binding.editAddressButton.setVisible(isSelected)
    }

}
