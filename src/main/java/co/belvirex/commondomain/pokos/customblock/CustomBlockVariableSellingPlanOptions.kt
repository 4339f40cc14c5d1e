/*
 * Pairs a selling plan option's name with its value; Gson maps both nullable fields to JSON keys
 * of the same name.
 */
package co.belvirex.commondomain.pokos.customblock

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CustomBlockVariableSellingPlanOptions (
    @SerializedName("value")
    @Expose
    val value: String?,
    @SerializedName("name")
    @Expose
    val name: String?
)
