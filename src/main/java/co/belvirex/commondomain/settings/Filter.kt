/*
 * Parcelable filter option whose title, image and tag come from Gson, plus fields set locally.
 */
package co.belvirex.commondomain.settings

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Filter(
    @Expose
    @SerializedName("title")
    val title: String,

    @Expose
    @SerializedName("image")
    val image: String?,

    @Expose
    @SerializedName("tag")
    val tag: String,

    val amount: Int? = null,

    var isSelected: Boolean = false,
    val collectionId: String? = null
) : Parcelable
