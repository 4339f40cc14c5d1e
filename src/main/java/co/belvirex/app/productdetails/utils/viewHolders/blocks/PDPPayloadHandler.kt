package co.belvirex.app.productdetails.utils.viewHolders.blocks

import co.belvirex.app.productdetails.utils.sealeds.PDPPayload

/** A block's view holder that takes a partial update of its block (PDPBlocksAdapter's payloads) without a full bind. */
interface PDPPayloadHandler {
    fun handlePayload(payload: PDPPayload)
}
