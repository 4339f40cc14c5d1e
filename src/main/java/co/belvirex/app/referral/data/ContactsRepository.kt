/*
 * Passes contact fetching to ContactsDataSource, supplying the Application it was built with,
 * which defaults to the app's shared instance.
 */
package co.belvirex.app.referral.data

import android.app.Application
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.referral.data.models.Contact

class ContactsRepository(
    private val application: Application = BelvirexBaseApplication.getInstance()
) : ContactsRepositoryInterface {

    override suspend fun fetchContacts(): List<Contact> {
        return ContactsDataSource.fetchContacts(application)
    }

}
