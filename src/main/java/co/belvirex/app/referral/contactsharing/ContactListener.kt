/*
 * Callbacks that report a contact being checked or unchecked in the list.
 */
package co.belvirex.app.referral.contactsharing

import co.belvirex.app.referral.data.models.Contact

interface ContactListener {

    fun onContactSelected(contact: Contact)

    fun onContactDeselected(contact: Contact)
}
