/*
 * Holds dashboard blocks plus a payload, a sequence number and an optional updated position, null
 * by default.
 */
package co.belvirex.app.dashboard.utils.pokos

import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload

data class DashboardBlocksState(
    val blocks: List<DashboardBlock>,
    val positionUpdated: Int? = null,
    val payload: DashboardBlocksPayload,
    val sequence: Int,
)
