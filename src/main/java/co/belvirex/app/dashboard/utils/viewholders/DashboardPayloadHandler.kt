/*
 * Contract for receiving a DashboardBlocksPayload delivered to a dashboard item.
 */
package co.belvirex.app.dashboard.utils.viewholders

import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload

interface DashboardPayloadHandler {
    fun handlePayload(payload: DashboardBlocksPayload)
}
