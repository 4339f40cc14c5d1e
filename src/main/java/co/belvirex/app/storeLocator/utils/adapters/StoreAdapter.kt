/*
 * Feeds a RecyclerView of store rows. Each StoreViewHolder gets the fixed listener, marker icon
 * and theme, and on every bind receives its store plus flags derived from the adapter's current
 * state. Setting any of the four mutable properties rebinds every row, so callers only need to
 * assign new values.
 */
package co.belvirex.app.storeLocator.utils.adapters

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.models.app.StoreLocation
import co.belvirex.app.storeLocator.utils.listeners.StoreClickListener
import co.belvirex.app.storeLocator.utils.viewHolders.StoreViewHolder
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

internal class StoreAdapter(
    private val listener: StoreClickListener,
    private val showFavoriteIcon: Boolean,
    @DrawableRes private val markerResId: Int,
    private val themeV2Colors: ThemeV2Colors
) : RecyclerView.Adapter<StoreViewHolder>() {

    var stores: List<StoreLocation> = listOf()
        set(value) {
            field = value
            // The whole list is refreshed, because no per-item change is computed.
            notifyDataSetChanged()
        }

    var showStoreHours: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var favoritedStore: StoreLocation? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var selectedStore: StoreLocation? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = stores.count()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StoreViewHolder(parent, listener, markerResId, themeV2Colors)

    /**
     * A row counts as favorited or selected when its store equals the stored value; with none set,
     * both flags are false.
     */
    override fun onBindViewHolder(viewHolder: StoreViewHolder, position: Int) = viewHolder.bind(
        storeLocation = stores.getOrNull(position),
        showFavoriteIcon = showFavoriteIcon,
        showStoreHours = showStoreHours,
        isFavoritedStore = favoritedStore?.equals(stores.getOrNull(position)) ?: false,
        isSelectedStore = selectedStore?.equals(stores.getOrNull(position)) ?: false
    )
}
