package co.belvirex.app.collectionlist

import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.settings.NavigationItem

/** A row of the collections list: a collection, the menu entry that shows it (if any) and its image. */
data class CollectionItem(
    val collection: BelvirexCollection,
    val navigationItem: NavigationItem? = null,
    val imageUrl: String? = navigationItem?.imageUrl,
) {
    val title: String
        get() = navigationItem?.title ?: collection.displayTitle
}
