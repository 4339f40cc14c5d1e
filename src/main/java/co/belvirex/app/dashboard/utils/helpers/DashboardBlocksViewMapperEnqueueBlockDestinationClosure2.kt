/*
 * Implemented as a suspend function object so the lookup can be queued and run later. Each action
 * reads a different field of the block, and the result is always a BlockDestinationLoaded payload
 * for the captured index. Whenever the needed field is null or empty, the destination falls back
 * to Static.
 */
package co.belvirex.app.dashboard.utils.helpers

import co.belvirex.app.dashboard.utils.sealeds.DashboardBlockDestination
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload
import co.belvirex.commondomain.settings.SettingsBlock
import co.belvirex.commondomain.settings.enums.ActionEnum

// Resolves the destination of a settings block and wraps it in a payload for the given block position.
internal class DashboardBlocksViewMapperEnqueueBlockDestinationClosure2(
    private val block: SettingsBlock,
    private val index: Int,
    private val mapper: DashboardBlocksViewMapper
) : suspend () -> DashboardBlocksPayload {

    override suspend fun invoke(): DashboardBlocksPayload {
        // Each branch may yield null, which the return below turns into Static.
        val destination = when (block.action) {
            ActionEnum.WEB_PAGE -> {
                block.destination?.let {
                    DashboardBlockDestination.Webpage(it)
                }
            }
            ActionEnum.PRODUCT -> {
                // Only the first product id is used; an empty list yields null.
                block.productIds.firstOrNull()?.let { productId ->
                    DashboardBlockDestination.Product(productId)
                }
            }
            ActionEnum.COLLECTION -> {
                block.collections?.firstOrNull()?.let {
                    // This is the only branch that calls into the mapper's repository, resolving
                    // just the first collection.
                    DashboardBlockDestination.Collection(mapper.dashboardBlocksRepository.getCollection(it))
                }
            }
            ActionEnum.NAVIGATE -> {
                // A block with no route ends up Static.
                block.route?.let { route ->
                    val dest = route.toDestination()
                    DashboardBlockDestination.Route(dest)
                }
            }
            else -> {
                // Any other action has no destination data and is Static directly.
                DashboardBlockDestination.Static
            }
        }
        // The updater replaces the block at this position only if it is a BlockWithDestination.
        return DashboardBlocksPayload.BlockDestinationLoaded(
            blockDestination = destination ?: DashboardBlockDestination.Static,
            position = index
        )
    }
}
