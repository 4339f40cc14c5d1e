/*
 * Shows the referral offer held by the activity-scoped ReferralViewModel and lets a signed-in
 * customer share their link. Each posted offer is stored and sets the image, the texts and the
 * buttons: with a non-blank link both share buttons show, otherwise only the sign-in button shows.
 * Sharing to contacts first asks for READ_CONTACTS and opens the contact list with the stored
 * offer only if the permission is granted. Sharing the link opens the system chooser.
 */
package co.belvirex.app.referral.contactsharing

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import co.belvirex.app.modules.base.BaseFragmentBinding
import co.belvirex.app.referral.R
import co.belvirex.app.referral.ReferralNavigator
import co.belvirex.app.referral.ReferralViewModel
import co.belvirex.app.referral.databinding.FragmentContactSharingBinding
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.app.utils.helpers.DialogHelper
import co.belvirex.app.utils.navigation.UserAuthenticationNavigator
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.datamodel.models.referral.ReferralOffer

/** The referral offer: its image and text, and the customer's link shared with contacts (SMS) or any app. */
class ContactSharingFragment : BaseFragmentBinding<FragmentContactSharingBinding>() {

    /**
     * Scoped to the activity, so this fragment reads the same offer as the activity and any
     * sibling fragment; it is lazy because requireActivity needs the fragment to be attached.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[ReferralViewModel::class.java] }
    private var referralOffer: ReferralOffer? = null

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires; a denial
     * does nothing, and an offer not yet loaded is passed on as null.
     */
    private val contactsPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) ReferralNavigator.navigateToContactListFragment(findNavController(), referralOffer)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentContactSharingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObserver(viewModel.referralOfferLiveData to ::referralOfferObserver)
        setupObserver(viewModel.showErrorLiveEvent to ::errorObserver)
        with(binding) {
            shareContactsButton.setSafeOnClickListener { contactsPermission.launch(Manifest.permission.READ_CONTACTS) }
            shareLinkButton.setSafeOnClickListener { shareLink() }
            // The activity reloads the offer when the sign-in (request 44) succeeds
            signInButton.setSafeOnClickListener {
                // Started on the activity, not the fragment, so the result goes to the activity's
                // onActivityResult.
                requireActivity().startActivityForResult(UserAuthenticationNavigator.getIntent(requireContext().packageName), 44)
            }
        }
    }

    private fun referralOfferObserver(offer: ReferralOffer) = with(binding) {
        referralOffer = offer
        offer.offerDetails?.customImage?.let { offerImage.setUrlWithOwner(this@ContactSharingFragment, it) }
        onboardingText.text = offer.offerDetails?.onboardingText
        // Null and blank links count alike, so a link made only of spaces shows the signed-out
        // text and the sign-in button.
        val hasLink = !offer.referralLink.isNullOrBlank()
        messageText.text = if (hasLink) offer.referralLink else getString(R.string.referral_signed_out)
        shareContactsButton.setVisible(hasLink)
        shareLinkButton.setVisible(hasLink)
        signInButton.setVisible(!hasLink)
    }

    private fun errorObserver(message: String?) {
        activity?.let { DialogHelper.showErrorDialog(it, message) }
    }

    private fun shareLink() {
        val offer = referralOffer ?: return
        // Nulls are dropped before joining with a space, so a missing share message leaves the
        // link alone, and with both missing the shared text is empty.
        val text = listOfNotNull(offer.offerDetails?.shareMessage, offer.referralLink).joinToString(" ")
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
    }
}
