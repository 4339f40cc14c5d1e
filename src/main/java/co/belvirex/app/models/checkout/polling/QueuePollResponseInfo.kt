package co.belvirex.app.models.checkout.polling

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The checkout queue's poll answer: a new token to poll with, and when to poll again. */
data class QueuePollResponseInfo(
	@SerializedName("__typename")
	@Expose
	val typeName: String? = null,
	@SerializedName("token")
	@Expose
	val token: String? = null,
	@SerializedName("pollAfter")
	@Expose
	val pollAfter: String? = null,
)
