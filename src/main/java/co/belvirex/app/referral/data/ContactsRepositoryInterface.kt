/*
 * Contract for loading contacts without the caller having to supply an Application.
 */
package co.belvirex.app.referral.data

import co.belvirex.app.referral.data.models.Contact

interface ContactsRepositoryInterface {
    suspend fun fetchContacts(): List<Contact>
}
