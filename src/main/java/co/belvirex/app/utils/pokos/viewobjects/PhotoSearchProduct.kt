/*
 * Parcelable data holding a label, a links string and a pair of doubles.
 */
package co.belvirex.app.utils.pokos.viewobjects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoSearchProduct(
    val label: String,
    val reference: Pair<Double, Double>,
    val productsLink: String
) : Parcelable
