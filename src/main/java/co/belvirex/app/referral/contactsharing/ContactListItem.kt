/*
 * Models the rows of a letter-sectioned contact list, each tagged with a ContactViewType ordinal
 * as its row kind.
 */
package co.belvirex.app.referral.contactsharing

import co.belvirex.app.referral.data.models.Contact

sealed class ContactListItem(val viewType: Int) {

    data class ContactItem(
        val contact: Contact,
        var checked: Boolean = false
    ): ContactListItem(ContactViewType.CONTACT.ordinal)

    data class HeaderItem(
        val letter: String
    ): ContactListItem(ContactViewType.HEADER.ordinal)
}
