/*
 * Parcelable record pairing an original category with a related one and a position; every field is
 * optional.
 */
package co.belvirex.commondomain.models.filter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RelatedCategoryData(
    val originalCategoryName: String? = null,
    val originalCategoryId: String? = null,
    val relatedCategoryName: String? = null,
    val relatedCategoryId: String? = null,
    val position: Int? = null,
) : Parcelable
