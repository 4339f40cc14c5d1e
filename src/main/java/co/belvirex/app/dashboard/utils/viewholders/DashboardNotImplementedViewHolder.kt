/*
 * Fallback dashboard item that inflates a fixed placeholder layout and ignores every block given
 * to onBlockChange.
 */
package co.belvirex.app.dashboard.utils.viewholders

import android.view.ViewGroup
import co.belvirex.app.dashboard.R
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock

internal class DashboardNotImplementedViewHolder(
    parent: ViewGroup
) : DashboardBlockViewHolder(
    parent = parent,
    layoutRes = R.layout.item_dashboard_not_implemented,
) {

    override fun onBlockChange(block: DashboardBlock) = Unit
}
