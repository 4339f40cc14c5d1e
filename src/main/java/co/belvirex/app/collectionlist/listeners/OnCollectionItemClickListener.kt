/*
 * Receives the tapped CollectionItem; CollectionListFragment implements it for its rows.
 */
package co.belvirex.app.collectionlist.listeners

import co.belvirex.app.collectionlist.CollectionItem

interface OnCollectionItemClickListener {
    fun onCollectionItemClick(collectionItem: CollectionItem)
}
