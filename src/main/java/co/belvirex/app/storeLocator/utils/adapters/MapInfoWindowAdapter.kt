/*
 * Fills the marker info window of a Google Map. One layout is inflated once and reused for every
 * marker. The marker title becomes the name, and the snippet is parsed by Gson as InfoWindowData
 * JSON to get the address and favorite state. The showFavorite flag decides which of the pick-up
 * or favorite buttons is shown.
 */
package co.belvirex.app.storeLocator.utils.adapters

import android.view.LayoutInflater
import android.view.View
import co.belvirex.app.storeLocator.R
import co.belvirex.app.storeLocator.databinding.ItemMapInfoWindowBinding
import co.belvirex.app.storeLocator.models.InfoWindowData
import co.belvirex.commonandroid.extensions.view.invisible
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commonandroid.extensions.view.visible
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.commonui.extensions.themes.applyFavoritesTheme
import co.belvirex.commonui.utils.DrawableHelpers
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.gson.Gson

internal class MapInfoWindowAdapter(
    layoutInflater: LayoutInflater,
    private val showFavorite: Boolean,
    private val themeV2Colors: ThemeV2Colors
) : GoogleMap.InfoWindowAdapter {

    // Create our views via inflation and manual view binding
    private var binding = ItemMapInfoWindowBinding.bind(
        layoutInflater.inflate(R.layout.item_map_info_window, null)
    )
    
    /**
     * Returning null keeps the map's default window frame, so the map asks getInfoContents for the
     * inner view instead.
     */
    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View? = with(binding) {
        // Parse out our info window data passed into the marker
        val context = root.context
        // The snippet is expected to hold InfoWindowData JSON. A null snippet gives null data,
        // which leaves the address empty and the favorite unchecked below.
        val data = Gson().fromJson(
            marker.snippet,
            InfoWindowData::class.java
        )

        name.text = marker.title
        name.setTextColor(themeV2Colors.primaryTextColor(context))

        address.text = data?.address
        address.setTextColor(themeV2Colors.secondaryTextColor(context))

        pickUpButton.background = DrawableHelpers.createBorderedDrawable(
            context, themeV2Colors.buttonPrimaryFillColor(
                context
            ), themeV2Colors.buttonPrimaryOutlineColor(context)
        )
        pickUpButton.setTextColor(themeV2Colors.buttonPrimaryTextColor(context))
        pickUpButton.setVisible(!showFavorite)

        favoriteButton.applyFavoritesTheme(themeV2Colors)
        // Exactly one of the two buttons is shown, always the opposite of the pick-up button
        // above.
        if(showFavorite) favoriteButton.visible() else favoriteButton.invisible()
        favoriteButton.isChecked = data?.isFavorited ?: false

        root
    }
}
