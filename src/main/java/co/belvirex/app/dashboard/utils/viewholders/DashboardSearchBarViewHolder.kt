/*
 * Binds a dashboard search bar block to the shared search bar view. Each onBlockChange for a
 * search bar block shows or hides barcode scanning and photo search. It then sets up the bar with
 * a click handler that forwards to SearchBarListener and a theme built from themesV2Colors.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.R
import co.belvirex.commonui.databinding.ItemSearchBarBinding
import co.belvirex.commonui.listeners.SearchBarListener
import co.belvirex.commonui.themes.SearchBarTheme

internal class DashboardSearchBarViewHolder(
    parent: ViewGroup,
    private val listener: SearchBarListener,
) : DashboardBlockViewHolder(
    parent = parent,
    layoutRes = R.layout.item_search_bar,
) {

    private val binding = ItemSearchBarBinding.bind(itemView)

    override fun onBlockChange(block: DashboardBlock) = block.ifIs<DashboardBlock.SearchBarBlock> {
        with(binding.searchBar) {
            showBarcode(showBarcodeScanner)
            showPhotoSearch(showPhotoSearch)

            setup(
                onClicked = listener::onSearchBarClicked,
                theme = SearchBarTheme(pokoTheme = themesV2Colors),
            )
        }
    }
}
