/*
 * Sealed so a when over dashboard actions can be exhaustive; one case exists.
 */
package co.belvirex.app.dashboard.utils.sealeds

sealed class DashboardAction {
    data class MultiplierChanged(
        val blockId: String,
        val multiplier: Float
    ) : DashboardAction()
}
