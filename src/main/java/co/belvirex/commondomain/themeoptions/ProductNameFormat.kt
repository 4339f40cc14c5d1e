/*
 * Product name format: a split string plus a mutable filter text list, empty by default.
 */
package co.belvirex.commondomain.themeoptions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProductNameFormat (
    @Expose @SerializedName("splitOn") val splitOn: String?,
    @Expose @SerializedName("filterText") var filterText: List<String> = emptyList()
)
