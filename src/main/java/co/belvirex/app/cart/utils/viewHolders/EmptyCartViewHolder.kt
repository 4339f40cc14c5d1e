/*
 * Binds the empty-cart row. When the themes v2 flag is on, it colors the placeholder and continue
 * button from the v2 palette. Otherwise it only tints the button's ripple with the v1 secondary
 * color. In both cases, a tap on the button goes to the listener.
 */
package co.belvirex.app.cart.utils.viewHolders

import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.databinding.ItemEmptyCartBinding
import co.belvirex.commonandroid.extensions.strings.getAsColor
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.updateRippleTint
import co.belvirex.commondomain.featureflags.FeatureFlagRepository
import co.belvirex.commonui.extensions.themes.applyPrimaryTheme

class EmptyCartViewHolder(private val binding: ItemEmptyCartBinding, private val listener: EmptyCartViewHolderListener) : RecyclerView.ViewHolder(binding.root) {

    fun bind() = with(binding) {
        // The flag is read on every bind, so a row that is rebound after the flag changes takes
        // the other branch.
        if (FeatureFlagRepository.isThemesV2Enabled) {
            val themeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors
            placeholder.setBackgroundColor(themeV2Colors.pageColor(itemView.context))
            continueButton.applyPrimaryTheme(themeV2Colors)
        } else {
            // If the v1 theme is missing, its secondary color is missing, or getAsColor yields
            // null, the button keeps its default ripple.
            BelvirexBaseApplication.instance.repositoryComponent.themesRepository.themeColorsV1?.let { theme ->
                theme.colorSecondary?.getAsColor()?.let {
                    continueButton.updateRippleTint(it.toInt())
                }
            }
        }

        continueButton.setSafeOnClickListener {
            listener.onGoShoppingButton()
        }
    }
}
