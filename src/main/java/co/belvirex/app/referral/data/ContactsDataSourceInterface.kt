/*
 * Contract for loading device contacts through a given Application.
 */
package co.belvirex.app.referral.data

import android.app.Application
import co.belvirex.app.referral.data.models.Contact

interface ContactsDataSourceInterface {
    suspend fun fetchContacts(application: Application): List<Contact>
}
