package co.belvirex.app.utils.listeners

import co.belvirex.datamodel.models.ugc.UGCProduct

/** Clicks on user generated content: a tagged product, or "view all". */
interface UGCListener {
    fun onProductClicked(product: UGCProduct)

    fun onViewAllClicked() = Unit
}
