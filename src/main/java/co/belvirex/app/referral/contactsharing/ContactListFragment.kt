/*
 * Shows the contact list, tracks which contacts are selected and hands SMS sending to
 * ContactListViewModel, reacting to its LiveData. The view is inflated and every observer is
 * registered in onCreateView, which also passes the referral offer from the arguments into the
 * view model. Row taps arrive through the ContactListener callbacks and are forwarded to the view
 * model, whose selection set drives the send button. Tapping that button starts the SMS queue,
 * each Intent the view model emits is launched here, and success or failure is reported back to
 * the view model.
 */
package co.belvirex.app.referral.contactsharing

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.referral.R
import co.belvirex.app.referral.data.models.Contact
import co.belvirex.app.referral.databinding.FragmentContactListBinding
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.setupSingleEventObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.extensions.themes.applyIndeterminateTheme

class ContactListFragment : BaseFragmentBinding<FragmentContactListBinding>(), ContactListener {

    private val viewModel: ContactListViewModel by lazy {
        ViewModelProvider(this)[ContactListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is assigned first because the observers, the progress bar theming and the click
        // listener below all read binding.
        _binding = FragmentContactListBinding.inflate(inflater, container, false)

        setupObservers()
        binding.contactListProgressbar.applyIndeterminateTheme(themeV2Colors)
        receiveReferralOffer()

        binding.contactListSend.setSafeOnClickListener {
            viewModel.startSmsQueue()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        viewModel.onResume()
    }

    private fun setupObservers() {
        setupObserver(viewModel.loadingLiveData to ::loadingObserver)
        setupObserver(viewModel.contactListLiveData to ::contactsObserver)
        setupObserver(viewModel.selectedContactsLiveData to ::selectedContactsObserver)
        setupObserver(viewModel.sendSmsLiveEvent to ::sendSmsObserver)
        setupObserver(viewModel.errorMessageLiveData to ::contactSharingErrorObserver)

        setupSingleEventObserver(viewModel.showSuccessLiveEvent to ::contactSharingSuccessObserver)
    }

    private fun loadingObserver(isVisible: Boolean) = with(binding) {
        contactListProgressbar.setVisible(isVisible)
    }

    /**
     * Each new list builds a fresh adapter with this fragment as its listener, so contact rows
     * report selection changes back through onContactSelected and onContactDeselected.
     */
    private fun contactsObserver(contacts: List<ContactListItem>) = with(binding) {
        val adapter = ContactListAdapter(this@ContactListFragment)

        adapter.submitList(contacts)

        contactListView.adapter = adapter
        contactListView.addItemDecoration(DividerItemDecoration(contactListView.context, DividerItemDecoration.VERTICAL))
    }

    private fun selectedContactsObserver(selectedContactsList: Set<Contact>) = with(binding) {
        // Example: three selected contacts give a count of 3, which both chooses the plural form
        // and fills in its number; with zero the button is hidden.
        val selectedNum = selectedContactsList.count()
        val numContactsSelectedString = resources.getQuantityString(R.plurals.contact_list_quantity_selected, selectedNum, selectedNum)
        contactListSend.setVisible(selectedNum > 0)
        contactListSend.text = numContactsSelectedString
    }

    private fun sendSmsObserver(intent: Intent) {
        try {
            // The view model is told of success only after startActivity returns without throwing.
            // When no app can handle the Intent, the user gets a toast and the view model hears of
            // the failure instead.
            startActivity(intent)
            viewModel.onSmsLaunchSuccess()
        }
        catch (activityNotFound: ActivityNotFoundException) {
            LogHelper.logError(LogHelper.getTAG(this), "No SMS handling app found")
            // With no activity attached the toast is skipped, but the failure is still logged and
            // reported to the view model.
            activity?.let {
                Toast.makeText(it, getString(R.string.sms_no_application_found), Toast.LENGTH_SHORT).show()
            }
            viewModel.onSmsLaunchFailure()
        }
    }

    private fun contactSharingErrorObserver(message: String) {
        // No dialog is shown when the fragment has no activity.
        activity?.let {
            DialogHelper.showAlertDialog(it, getString(R.string.contact_list_share_error_title), message)
        }
    }

    private fun contactSharingSuccessObserver() {
        activity?.let {
            DialogHelper.showAlertDialog(it, getString(R.string.contact_list_send_success_title), getString(R.string.contact_list_send_success_message))
        }
    }

    private fun receiveReferralOffer() {
        // Without arguments the view model's referralOffer is left untouched and only a debug line
        // is logged.
        arguments?.let {
            val args = ContactListFragmentArgs.fromBundle(it)
            viewModel.referralOffer = args.referralOffer
        } ?: LogHelper.logDebug(LogHelper.getTAG(this), "ContactListFragment did not receive traveler information: ReferralOffer")
    }

    /**
     * These callbacks come from the adapter's contact rows; the selection state is held by the
     * view model, not by this fragment.
     */
    override fun onContactSelected(contact: Contact) {
        viewModel.onContactSelected(contact)
    }

    override fun onContactDeselected(contact: Contact) {
        viewModel.onContactDeselected(contact)
    }
}
