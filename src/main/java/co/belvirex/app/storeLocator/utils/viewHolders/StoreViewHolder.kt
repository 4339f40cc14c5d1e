package co.belvirex.app.storeLocator.utils.viewHolders

import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.storeLocator.R
import co.belvirex.app.storeLocator.databinding.ItemStoreBinding
import co.belvirex.app.storeLocator.utils.listeners.StoreClickListener
import co.belvirex.app.utils.extensions.setPickupAvailabilityText
import co.belvirex.commonandroid.extensions.setColor
import co.belvirex.commonandroid.extensions.view.inflate
import co.belvirex.commonandroid.extensions.view.setClickActionAccessibilityText
import co.belvirex.commonandroid.extensions.view.setSafeOnClickListener
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyFavoritesTheme
import co.belvirex.commonui.listeners.FavoriteButtonListener
import co.belvirex.utilities.extensions.kotlin.orFalse

/**
 * Row for one store. Click listeners are attached once in init and read the fields below at click
 * time. A recycled row therefore reports whichever store it is currently bound to.
 */
internal class StoreViewHolder(
    parent: ViewGroup,
    listener: StoreClickListener,
    @DrawableRes private val markerResId: Int,
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.ViewHolder(parent.inflate(R.layout.item_store)) {

    // View binding
    private val binding = ItemStoreBinding.bind(itemView)
    
    // Internal variables
    private var storeLocation: StoreLocation? = null
    /**
     * When true, row clicks are ignored so that only the favorite button acts.
     */
    private var showFavoriteIcon: Boolean = false
    private var showStoreHours: Boolean = false

    init {
        // Set the color scheme for this item
        setThemeV2Colors(themeV2Colors)

        // Bind an on click listener to the root view
        binding.root.setOnClickListener {
            // If we are showing the favorite icon, row clicks are ignored
            if(showFavoriteIcon.not()) storeLocation?.let { listener.onStoreClicked(it) }
        }

        // Favorite click listener
        binding.favoriteButton.applyFavoritesTheme(themeV2Colors)
        binding.favoriteButton.setEventListener(object : FavoriteButtonListener {
            override fun onEvent(buttonState: Boolean) {
                // Unchecking reports null instead of the store, so the listener clears the
                // favorite.
                listener.onStoreFavorited(if(buttonState) storeLocation else null)

                // Keep the accessibility action in sync with the new favorite state
                setFavoriteButtonAccessibilityAction(buttonState)
            }
        })

        // Store hours click listener
        binding.storeHoursLabel.setSafeOnClickListener {
            // A click before any bind, or with a null store, does nothing.
            storeLocation?.let { listener.onStoreHoursClicked(it) }
        }
    }

    fun bind(
        storeLocation: StoreLocation?,
        showFavoriteIcon: Boolean,
        showStoreHours: Boolean,
        isFavoritedStore: Boolean = false,
        isSelectedStore: Boolean = false
    ) {
        setStoreLocation(storeLocation)
        setShowFavoriteIcon(showFavoriteIcon)
        setShowStoreHours(showStoreHours)
        // Set on every bind so that a recycled row drops the previous store's checked state.
        binding.favoriteButton.isChecked = isFavoritedStore
        setFavoriteButtonAccessibilityAction(isFavoritedStore)
        binding.selectedMarker.setVisible(isSelectedStore)
    }

    /**
     * A null value blanks every text and hides the three info lines.
     */
    private fun setStoreLocation(value: StoreLocation?) = with(binding) {
        storeLocation = value

        // Set our label texts
        nameLabel.text = storeLocation?.name
        setInfo(storeLocation?.line1, info1Label)
        setInfo(storeLocation?.line2, info2Label)
        setInfo(storeLocation?.cityStateZip, info3Label)
        phoneNumberLabel.text = storeLocation?.phoneNumber

        // And our marker drawable
        markerImageView.setImageResource(markerResId)

        // Show/hide our temporarily closed label
        binding.temporarilyClosedLabel.setVisible(storeLocation?.temporarilyClosed.orFalse())

        // Show/hide our pick up label
        binding.pickupLabel.setPickupAvailabilityText(storeLocation?.pickupAvailability)
        // Tints the label background to the same success color its text got in setThemeV2Colors.
        binding.pickupLabel.background.setTint(themeV2Colors.successColor(itemView.context))
    }

    /**
     *  Show or hide our favorite button & controls
     */
    private fun setShowFavoriteIcon(value: Boolean) = with(binding) {
        showFavoriteIcon = value
        favoriteButton.setVisible(value)
    }

    /**
     *  Show or hide store hours
     */
    private fun setShowStoreHours(value: Boolean) = with(binding) {
        showStoreHours = value
        storeHoursLabel.setVisible(value)
    }


    /** Apply theming colors */
    private fun setThemeV2Colors(themeV2Colors: ThemeV2Colors) = with(binding) {
        // Runs once per holder, from init. Colors are not reapplied on bind.
        val context = itemView.context

        val primaryTextColor = themeV2Colors.primaryTextColor(context)
        val secondaryTextColor = themeV2Colors.secondaryTextColor(context)

        // Icons
        markerImageView.setColor(themeV2Colors.iconsSecondaryColor(context))

        // Set text color of primary text field
        nameLabel.setTextColor(primaryTextColor)

        // Set text color of all optional address fields
        info1Label.setTextColor(secondaryTextColor)
        info2Label.setTextColor(secondaryTextColor)
        info3Label.setTextColor(secondaryTextColor)

        // Phone number field
        phoneNumberLabel.setTextColor(primaryTextColor)

        // Temporarily closed field
        temporarilyClosedLabel.setTextColor(themeV2Colors.errorColor(context))

        // Pick up field
        pickupLabel.setTextColor(themeV2Colors.successColor(context))
        TextViewCompat.setCompoundDrawableTintList(pickupLabel, ColorStateList.valueOf(themeV2Colors.successColor(context)))

        // Selected marker
        selectedMarker.setBackgroundTintList(
            ColorStateList.valueOf(
                themeV2Colors.successColor(
                    context
                )
            )
        )

        // Base divider
        divider.setBackgroundColor(themeV2Colors.dividingLinesColor(context))
    }

    /**
     *  Function to handle the visibilities of the information fields
     */
    private fun setInfo(info: String?, infoLabel: TextView) {
        // Null, empty or whitespace-only text hides the label, for example a store with no line2
        // shows only two address lines.
        val infoExists = !info.isNullOrBlank()
        infoLabel.setVisible(infoExists)
        infoLabel.text = info
    }

    // Describe the favorite button's click action for accessibility
    private fun setFavoriteButtonAccessibilityAction(
        isFavoritedStore: Boolean
    ) {
        // The text names what the next click will do. A favorited store offers "remove", any other
        // store offers "add".
        val actionResId = if (isFavoritedStore) {
            R.string.accessibility_action_favorite_remove
        } else {
            R.string.accessibility_action_favorite_add
        }
        binding.favoriteButton.setClickActionAccessibilityText(actionResId)
    }
}
