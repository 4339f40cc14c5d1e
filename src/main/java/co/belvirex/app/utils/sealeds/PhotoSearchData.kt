/*
 * Parcelable photo search data, holding either an image URL or prepared results with an optional
 * view source.
 */
package co.belvirex.app.utils.sealeds

import android.os.Parcelable

import co.belvirex.app.utils.pokos.viewobjects.PhotoSearchResult

import com.belvirex.tracker.events.ProductViewSource

import kotlinx.parcelize.Parcelize

sealed class PhotoSearchData: Parcelable {

    /**
     * Plain classes, not data classes, so instances compare by identity.
     */
    @Parcelize
    class ImageUrl(val imageUrl: String): PhotoSearchData()

    @Parcelize
    class PhotoResults(val photoSearchResult: PhotoSearchResult, val source: ProductViewSource?): PhotoSearchData()
}
