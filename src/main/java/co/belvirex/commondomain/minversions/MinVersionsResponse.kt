/*
 * Gson model of a minimum-versions response with three nullable fields, each left null when its
 * key is absent.
 */
package co.belvirex.commondomain.minversions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MinVersionsResponse(
    @Expose
    @SerializedName("level")
    val level: Int? = null,
    @Expose
    @SerializedName("message")
    val message: String? = null,
    @Expose
    @SerializedName("appStoreId")
    val appStoreId: String? = null
) {

    /**
     * Holds the same JSON key strings that the annotations use.
     */
    object Schema {
        const val LEVEL = "level"
        const val MESSAGE = "message"
        const val APP_STORE_ID = "appStoreId"
    }
}
