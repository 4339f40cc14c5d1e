/*
 * Shows a learn-more dialog that can only be closed with its close button. Control runs onCreate
 * (dialog style), then onCreateView (inflates the binding), then onViewCreated. onViewCreated
 * applies theme-v2 colors when the flag is on, observes the view model, asks it to load, and wires
 * the close button. When the loaded info arrives, its icon and hero banner URLs are loaded into
 * the two image views.
 */
package co.belvirex.app.cart.modules.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.databinding.FragmentLearnMoreDialogBinding
import co.belvirex.app.cart.domain.models.LearnMoreInfo
import co.belvirex.app.utils.extensions.setUrlWithOwner
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.setupObserver
import co.belvirex.commondomain.featureflags.FeatureFlagRepository

class LearnMoreDialogFragment : DialogFragment() {

    /**
     * Assigned only in onCreateView, so any use before the view exists throws an
     * uninitialized-property error.
     */
    private lateinit var binding: FragmentLearnMoreDialogBinding

    /**
     * ViewModelProvider is first called in onViewCreated; scoping to this fragment keeps the same
     * view model across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(LearnMoreViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(STYLE_NORMAL, 2131951927)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLearnMoreDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With the flag off, the colors defined in the layout stay as they are.
        if (FeatureFlagRepository.isThemesV2Enabled) {
            val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

            binding.learnMoreCardView.setBackgroundColor(themeV2Colors.modalBackgroundColor(requireContext()))

            binding.btnClose.setColor(themeV2Colors.iconsPrimaryColor(requireContext()))
            binding.tvTitle.setTextColor(themeV2Colors.primaryTextColor(requireContext()))
            binding.tvSubtitle.setTextColor(themeV2Colors.secondaryTextColor(requireContext()))
            binding.tvCaption.setTextColor(themeV2Colors.primaryTextColor(requireContext()))
            binding.tvDescription.setTextColor(themeV2Colors.secondaryTextColor(requireContext()))
        }

        // The observer is tied to this fragment's lifecycle and registered before the load is
        // requested.
        setupObserver(this, viewModel.learnMoreInfo to ::loadImages)
        viewModel.loadLearnMoreInfo()
        onClickEvents()
    }

    private fun onClickEvents() {
        // Back presses and outside taps no longer dismiss the dialog, so btnClose is the only way
        // out.
        isCancelable = false

        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    private fun loadImages(learnMoreInfo: LearnMoreInfo) {
        binding.imgIcon.setUrlWithOwner(this, learnMoreInfo.iconUrl)
        binding.imgHeroBanner.setUrlWithOwner(this, learnMoreInfo.heroBannerUrl)
    }
}
