/*
 * Describes each blocks-page entry; every subtype fixes its viewType to one BlockTypeEnum value,
 * so a consumer can branch on the kind without checking subtypes.
 */
package co.belvirex.app.blockspage

import kotlinx.coroutines.flow.StateFlow

sealed class BlocksPageViewItem {
    abstract val viewType: BlockTypeEnum

    /**
     * Custom blocks carry both ids, a url, an optional multiplier and a StateFlow of variables
     * whose value can update after the item is built.
     */
    data class CustomViewItem(
        val blockId: String,
        val customBlockId: String,
        val url: String,
        val multiplier: Float?,
        val variables: StateFlow<Map<String, Any>>
    ) : BlocksPageViewItem() {
        override val viewType: BlockTypeEnum = BlockTypeEnum.CUSTOM
    }

    data object EmptyItem : BlocksPageViewItem() {
        override val viewType: BlockTypeEnum = BlockTypeEnum.EMPTY
    }

    data object UnknownItem : BlocksPageViewItem() {
        override val viewType: BlockTypeEnum = BlockTypeEnum.UNKNOWN
    }
}
