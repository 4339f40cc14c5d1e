/*
 * Generic Gson wrapper carrying a typed payload under the "result" key, null when absent.
 */
package co.belvirex.commondomain.integrations

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IntegrationResponse<T>(
    @Expose
    @SerializedName(Schema.RESULT)
    val result: T? = null,
) {
    object Schema {
        const val RESULT = "result"
    }
}
