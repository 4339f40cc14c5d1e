/*
 * Loads the device contacts off the main thread, drops those with no phone numbers, and publishes
 * them as a list with a letter header before each run of contacts sharing a first character. The
 * user's picks are kept in a set that is mirrored to LiveData. Starting the SMS queue copies that
 * set into a queue and emits an SENDTO intent for the head contact. Each launch success removes
 * the head, and each onResume then emits an intent for the next contact, or fires the success
 * event once the queue is empty after a start.
 */
package co.belvirex.app.referral.contactsharing

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.belvirex.app.R
import co.belvirex.app.modules.base.BaseViewModel
import co.belvirex.app.referral.data.ContactsRepository
import co.belvirex.app.referral.data.ContactsRepositoryInterface
import co.belvirex.app.referral.data.models.Contact
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface
import co.belvirex.app.utils.sealeds.exceptions.AsyncException
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commondomain.utils.LogHelper.TAG
import co.belvirex.commondomain.utils.SingleLiveEvent
import co.belvirex.datamodel.models.referral.ReferralOffer
import co.belvirex.utilities.LogHelperInterface

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ContactListViewModel(
    private val logger: LogHelperInterface = LogHelper,
    private val contactsRepository: ContactsRepositoryInterface = ContactsRepository(),
    private val resourceRepository: ResourceRepositoryInterface = ResourceRepository,
) : BaseViewModel() {

    companion object {
        private const val SMS_DATA = "smsto:"
        private const val SMS_EXTRA_BODY = "sms_body"
    }

    /**
     * Supplies the SMS body: the share message and the referral link, whichever are non-null,
     * joined by a space.
     */
    var referralOffer: ReferralOffer? = null

    private val selectedContacts = mutableSetOf<Contact>()

    val contactListLiveData = MutableLiveData<List<ContactListItem>>()
    /**
     * Always holds the same set instance, so each post re-emits the mutated set rather than a
     * snapshot.
     */
    val selectedContactsLiveData = MutableLiveData<Set<Contact>>(selectedContacts)
    val errorMessageLiveData = SingleLiveEvent<String>()
    val sendSmsLiveEvent = SingleLiveEvent<Intent>()
    val showSuccessLiveEvent = SingleLiveEvent<Unit>()

    private val messageQueue: MutableList<Contact> = mutableListOf()
    /**
     * Stays true once set, so every later onResume with an empty queue posts the success event.
     */
    private var hasSmsQueueStarted = false

    init {
        showLoading()

        viewModelScope.launch {
            try {
                // Failures reach the catch below as the localized FetchFailedException message;
                // hideLoading runs either way.
                withContext(Dispatchers.IO) { fetchContacts() }
            } catch (e: Exception) {
                errorMessageLiveData.postValue(e.message)
            }

            hideLoading()
        }
    }

    private suspend fun fetchContacts() {
        try {
            val contacts = contactsRepository.fetchContacts()

            val filtered = contacts.filter { isValidContact(it) }

            contactListLiveData.postValue(buildContactList(filtered))
        } catch (ex: Exception) {
            logger.logError(TAG, ex.message, ex)

            // The original cause is logged above, and only this user-facing message travels on.
            throw AsyncException.FetchFailedException(resourceRepository.getString(R.string.contactFetchError))
        }
    }

    /**
     * Filter out contacts that have no phone numbers.
     */
    private fun isValidContact(contact: Contact): Boolean {
        return contact.phoneNumbers.isNotEmpty()
    }

    private fun buildContactList(contacts: List<Contact>): List<ContactListItem> {
        val items = mutableListOf<ContactListItem>()

        // Starts empty so the first contact always gets a header. Example: Ann, Amy, Bob gives
        // header A, Ann, Amy, header B, Bob. Only adjacent contacts are grouped, and the
        // comparison is case-sensitive.
        var previousLetter = ""

        contacts.forEach { contact ->
            val firstLetter = contact.name.first().toString()

            if (previousLetter.isNotEmpty() && firstLetter == previousLetter) {
                items.add(ContactListItem.ContactItem(contact))
            } else {
                items.add(ContactListItem.HeaderItem(firstLetter))
                items.add(ContactListItem.ContactItem(contact))
            }

            previousLetter = firstLetter
        }

        return items
    }

    fun onContactSelected(contact: Contact) {
        selectedContacts.add(contact)
        selectedContactsLiveData.postValue(selectedContacts)
    }

    fun onContactDeselected(contact: Contact) {
        selectedContacts.remove(contact)
        selectedContactsLiveData.postValue(selectedContacts)
    }

    fun onResume() {
        if (messageQueue.isNotEmpty()) {
            // The head is the next contact only because onSmsLaunchSuccess removed the previous
            // one before the screen resumed.
            createSmsIntent(messageQueue.first())
        } else {
            if (messageQueue.isEmpty() && hasSmsQueueStarted) {
                showSuccessLiveEvent.postCall()
            }
        }
    }

    fun startSmsQueue(){
        // Set before the first intent so that the resume after the last message reports success.
        hasSmsQueueStarted = true
        selectedContacts.forEach { messageQueue.add(it) }
        createSmsIntent(messageQueue.first())
    }

    /**
     * Create SMS intent to launch the SMS screen.
     */
    private fun createSmsIntent(contact: Contact) {
        // Example: share message "Join" and link "x" give the body "Join x".
        val message = listOfNotNull(referralOffer?.offerDetails?.shareMessage, referralOffer?.referralLink).joinToString(" ")

        // Only the first number is used; the fetch filter keeps listed contacts to those with at
        // least one number.
        val fullData = SMS_DATA + contact.phoneNumbers.first()

        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse(fullData)
        intent.putExtra(SMS_EXTRA_BODY, message)

        sendSmsLiveEvent.postValue(intent)
    }

    fun onSmsLaunchSuccess(){
        // Remove the first contact
        messageQueue.removeAt(0)
    }

    fun onSmsLaunchFailure(){
        // With the queue empty and hasSmsQueueStarted still true, the next onResume posts the
        // success event.
        messageQueue.clear()
    }
}
