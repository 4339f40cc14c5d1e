/*
 * Immutable value holding a list of collection items plus two flags for showing the barcode
 * scanner and photo search.
 */
package co.belvirex.app.collectionlist.pokos

import co.belvirex.app.collectionlist.CollectionItem

data class CollectionListState(
    val collectionItems: List<CollectionItem>,
    val showBarcodeScanner: Boolean,
    val showPhotoSearch: Boolean
)
