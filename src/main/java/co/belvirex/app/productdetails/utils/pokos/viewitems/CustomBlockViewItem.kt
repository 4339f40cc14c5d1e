/*
 * Describes a custom product-page block by id, URL and optional multiplier. Its variables arrive
 * as a StateFlow, so they can change after the item is built.
 */
package co.belvirex.app.productdetails.utils.pokos.viewitems

import co.belvirex.app.productdetails.utils.enums.PDPViewType

import kotlinx.coroutines.flow.StateFlow

data class CustomBlockViewItem(
    override val id: String,
    val blockId: String,
    val url: String,
    val multiplier: Float?,
    val variables: StateFlow<Map<String, Any?>>
) : PDPBlockViewItem(id, PDPViewType.CUSTOM_BLOCK.value)
