/*
 * Reads the device address book through the ContentResolver and returns contacts with their phone
 * numbers and email addresses attached. fetchContacts runs three separate queries: one over
 * contacts sorted by display name, one over every phone row and one over every email row. addToMap
 * groups the phone and email rows into lists keyed by contact id, and those lists are then copied
 * onto the matching contacts, so each contact's values keep the order the provider returned. The
 * object keeps no state between calls, so every call queries everything again.
 */
package co.belvirex.app.referral.data

import android.app.Application
import android.provider.ContactsContract
import co.belvirex.app.referral.data.models.Contact

object ContactsDataSource : ContactsDataSourceInterface {

    /**
     * Sorts by display name in ascending order, so the returned list follows the provider's
     * alphabetical collation.
     */
    private const val CONTACTS_CURSOR_SORT_ORDER =
        ContactsContract.Contacts.DISPLAY_NAME + " ASC"

    override suspend fun fetchContacts(application: Application): List<Contact> {
        val deviceContacts = getDeviceContacts(application)

        val contactPhoneNumbers = getContactPhoneNumbers(application)
        val contactEmails = getContactEmails(application)

        // A contact with no phone or email rows is left as built, because the map lookup yields
        // null and the let block is skipped.
        for (contact in deviceContacts) {
            contactPhoneNumbers[contact.id]?.let {
                contact.phoneNumbers = it
            }
            contactEmails[contact.id]?.let {
                contact.emails = it
            }
        }

        return deviceContacts
    }

    private fun getDeviceContacts(application: Application): List<Contact> {
        val contacts = mutableListOf<Contact>()
        val cr = application.contentResolver

        val cur = cr?.query(
            ContactsContract.Contacts.CONTENT_URI,
            null, null, null, CONTACTS_CURSOR_SORT_ORDER
        )

        if (cur != null && cur.count > 0) {
            val idIndex = cur.getColumnIndex(ContactsContract.Contacts._ID)
            val nameIndex = cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)

            while (cur.moveToNext()) {
                with(cur) {
                    val id = getString(idIndex)
                    val name = getString(nameIndex)
                    // Rows with a null display name are skipped, so their phone and email rows are
                    // read but never attached to any contact.
                    name?.let { contacts.add(Contact(id, name)) }
                }
            }

            cur.close()
        }

        return contacts
    }

    private fun getContactPhoneNumbers(application: Application): Map<String, MutableList<String>> {
        val contactsTargetMap: MutableMap<String, MutableList<String>> = mutableMapOf()
        application.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null
        )?.let { cursor ->
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    addToMap(
                        contactsTargetMap,
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)),
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    )
                }
                cursor.close()
            }
        }

        return contactsTargetMap
    }

    private fun getContactEmails(application: Application): Map<String, MutableList<String>> {
        val contactsTargetMap: MutableMap<String, MutableList<String>> = mutableMapOf()
        application.contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
            null, null, null, null
        )?.let { cursor ->
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    addToMap(
                        contactsTargetMap,
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.CONTACT_ID)),
                        cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                    )
                }
                cursor.close()
            }
        }

        return contactsTargetMap
    }

    /**
     * Appends value to the list under key, or starts a one-element list the first time the key
     * appears; for example, phone rows (7, A) then (7, B) give 7 -> [A, B].
     */
    private fun addToMap(
        contactsTargetMap: MutableMap<String, MutableList<String>>,
        key: String,
        value: String
    ) {
        if (contactsTargetMap.containsKey(key)) {
            contactsTargetMap[key]?.add(value)
        } else {
            contactsTargetMap[key] = mutableListOf(value)
        }
    }

}
