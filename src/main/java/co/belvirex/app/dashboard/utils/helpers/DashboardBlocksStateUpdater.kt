/*
 * Applies loaded dashboard data to a mutable list of blocks and publishes each result as a new
 * DashboardBlocksState stamped with an increasing sequence number. beginSync builds the first
 * state, with no updated index and the Init payload, and hands it to the base class together with
 * the LiveData to publish into. updateState overrides the base class hook: it replaces the block
 * targeted by the payload, either by position or by custom block id, and records which index
 * changed. Both methods draw numbers from the same counter, so every state carries a higher number
 * than the one before it.
 */
package co.belvirex.app.dashboard.utils.helpers

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.dashboard.utils.pokos.DashboardBlocksState
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlock
import co.belvirex.app.dashboard.utils.sealeds.DashboardBlocksPayload
import co.belvirex.app.utils.helpers.BlocksStateUpdater
import co.belvirex.commondomain.utils.LogHelper
import co.belvirex.commonui.extensions.themes.ThemeV2Colors
import co.belvirex.utilities.LogHelperInterface
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

class DashboardBlocksStateUpdater(
    uiContext: CoroutineContext = Dispatchers.Main,
    ioDispatcher: CoroutineContext = Dispatchers.IO,
    logger: LogHelperInterface = LogHelper,
    private val themesV2Colors: ThemeV2Colors = BelvirexBaseApplication.instance.themesComponent.themeV2Colors
): BlocksStateUpdater<DashboardBlocksPayload, DashboardBlocksState, DashboardBlock>(
    uiContext,
    ioDispatcher,
    logger
) {

    /**
     * Starts at 0, so the initial state from beginSync gets 1 and the following updates get 2, 3
     * and so on; the atomic increment keeps numbers distinct even if states are built on different
     * threads.
     */
    private val sequence = AtomicInteger()
    private fun nextSequence() = sequence.addAndGet(1)

    fun beginSync(blocks: List<DashboardBlock>, dashboardBlocksStateLiveData: MutableLiveData<DashboardBlocksState>) {
        // A null updated index together with the Init payload marks a full initial state rather
        // than a single block change.
        val initialState =
            DashboardBlocksState(blocks, null, DashboardBlocksPayload.Init, nextSequence())

        super.beginSync(blocks, initialState, dashboardBlocksStateLiveData)
    }

    override fun updateState(
        payload: DashboardBlocksPayload,
        blocks: MutableList<DashboardBlock>
    ): DashboardBlocksState {
        // Stays null when nothing is located, such as for MultiplierChanged with an unknown id or
        // for the payload types handled by else.
        var indexUpdated: Int? = null
        when(payload) {
            is DashboardBlocksPayload.CollectionsWithImagesLoaded -> {
                (blocks[payload.position] as? DashboardBlock.BlockWithCollectionsAndImages)?.let { block ->
                    blocks[payload.position] = block.duplicate(payload.collectionsAndImages)
                }
                // The position is reported even when the block there is not of the expected type
                // and was left unchanged; a position outside the list throws on the indexing
                // above.
                indexUpdated = payload.position
            }
            is DashboardBlocksPayload.CollectionAndProductsLoaded -> {
                (blocks[payload.position] as? DashboardBlock.BlockWithCollectionAndProducts)?.let { block ->
                    blocks[payload.position] = block.duplicate(payload.collection, payload.products, themesV2Colors)
                }
                indexUpdated = payload.position
            }
            is DashboardBlocksPayload.MultiplierChanged -> {
                // Every block is scanned, and each custom block with the matching id is updated;
                // with matches at 2 and 5, both change and indexUpdated ends as 5.
                blocks.forEachIndexed { index, block ->
                    if (block is DashboardBlock.CustomBlock && block.id == payload.blockId) {
                        indexUpdated = index
                        blocks[index] = block.copy(
                            multiplier = payload.multiplier
                        )
                    }
                }
            }
            is DashboardBlocksPayload.RecentlyViewedLoaded -> {
                (blocks[payload.position] as? DashboardBlock.RecentlyViewedBlock)?.let { block ->
                    blocks[payload.position] =
                        block.copy(products = payload.productsWithVariantId)
                }
                indexUpdated = payload.position
            }
            is DashboardBlocksPayload.UGCImagesLoaded -> {
                (blocks[payload.position] as? DashboardBlock.ShoppableInstagramBlock)?.let { block ->
                    blocks[payload.position] =
                        block.copy(ugcImages = payload.ugcImages)
                }
                indexUpdated = payload.position
            }
            is DashboardBlocksPayload.BlockDestinationLoaded -> {
                (blocks[payload.position] as? DashboardBlock.BlockWithDestination)?.let { block ->
                    blocks[payload.position] = block.duplicate(payload.blockDestination)
                }
                indexUpdated = payload.position
            }
            is DashboardBlocksPayload.ProductRecommendationsLoaded -> {
                (blocks[payload.position] as? DashboardBlock.ProductRecommendationsBlock)?.let { block ->
                    blocks[payload.position] =
                        block.copy(products = payload.products)
                }
                indexUpdated = payload.position
            }
            else -> {} // Add nothing for these payload types
        }

        // Each call takes the next number, so this state's sequence is one above the previous
        // state's.
        return DashboardBlocksState(blocks, indexUpdated, payload, nextSequence())
    }

    /**
     * Text handed to the base class for its error logging.
     */
    override fun getLogErrorMsg() = "Exception caught while processing dashboard blocks"
}
