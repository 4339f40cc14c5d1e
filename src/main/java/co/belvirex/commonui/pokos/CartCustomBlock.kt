/*
 * Cart custom block with nullable ids, source URL and multiplier, plus live variables as a
 * StateFlow.
 */
package co.belvirex.commonui.pokos

import kotlinx.coroutines.flow.StateFlow

data class CartCustomBlock(
    val blockId: String?,
    val customBlockId: String?,
    val sourceUrl: String?,
    val multiplier: Float?,
    val variables: StateFlow<Map<String, Any?>>,
)
