/*
 * Sole variable of a poll request, serialized under the key "queueToken".
 */
package co.belvirex.app.models.checkout.polling

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QueuePollTokenVariable(
    @Expose
    @SerializedName("queueToken")
    val queueToken: String
)
