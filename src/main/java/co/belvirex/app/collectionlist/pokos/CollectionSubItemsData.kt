/*
 * Mutable holder pairing an optional banner URL with a list of collection items, passed whole to
 * the sub-item adapter.
 */
package co.belvirex.app.collectionlist.pokos

import co.belvirex.app.collectionlist.CollectionItem

data class CollectionSubItemsData(
    var bannerUrl: String?,
    var collectionItems: List<CollectionItem>
)
