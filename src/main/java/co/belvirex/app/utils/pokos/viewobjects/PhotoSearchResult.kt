/*
 * Parcelable data pairing an image Uri with its list of PhotoSearchProduct entries.
 */
package co.belvirex.app.utils.pokos.viewobjects

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoSearchResult(
    val imageUri: Uri,
    val products: List<PhotoSearchProduct>
) : Parcelable
