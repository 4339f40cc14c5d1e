/*
 * Gson model wrapping a payload found under the JSON key "result".
 */
package co.belvirex.utilities.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GenericResponse<T>(
    @Expose
    @SerializedName(value = "result")
    val result: T
)
