/*
 * Middle layer of a poll reply, holding the "poll" object.
 */
package co.belvirex.app.models.checkout.polling

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class QueuePollResponse(
	@SerializedName("poll")
	@Expose
	val poll: QueuePollResponseInfo,
)
