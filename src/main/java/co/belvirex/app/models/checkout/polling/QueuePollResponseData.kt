/*
 * Outermost poll reply; Gson reads the top-level "data" key here.
 */
package co.belvirex.app.models.checkout.polling

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QueuePollResponseData(
	@SerializedName("data")
	@Expose
	val data: QueuePollResponse,
)
