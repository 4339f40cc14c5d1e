package co.belvirex.app.dashboard.utils.viewholders

import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock

/** Runs [action] on this block when it is a [T]. */
inline fun <reified T : DashboardBlock> DashboardBlock.ifIs(action: T.() -> Unit) {
    if (this is T) action()
}
