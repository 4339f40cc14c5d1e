/*
 * Shows gift product choices in a RecyclerView through ListAdapter, which compares each submitted
 * list with the previous one using GiftProductItemDiffCallback and updates only the rows that
 * changed. Each row gets the Glide manager, the theme colors and the onItemSelected callback,
 * which the view holder calls when the user selects that gift.
 */
package co.belvirex.app.cart.utils.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.cart.databinding.ItemGiftProductBinding
import co.belvirex.app.cart.utils.pokos.GiftProductItem
import co.belvirex.app.cart.utils.viewHolders.GiftProductItemViewHolder
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import com.bumptech.glide.RequestManager

class GiftProductAdapter(
    private val glideManager: RequestManager,
    private val themeV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors,
    private val onItemSelected: (GiftProductItem) -> Unit,
) : ListAdapter<GiftProductItem, GiftProductItemViewHolder>(GiftProductItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftProductItemViewHolder {
        return GiftProductItemViewHolder(
            glideManager,
            ItemGiftProductBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemSelected,
            themeV2Colors,
        )
    }

    override fun onBindViewHolder(viewHolder: GiftProductItemViewHolder, position: Int) {
        // getItem reads from the list ListAdapter currently holds, which may differ from a newly
        // submitted list until its diff has finished.
        val item = getItem(position)
        viewHolder.bind(item)
    }
}
