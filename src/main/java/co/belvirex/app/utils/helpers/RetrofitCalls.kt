package co.belvirex.app.utils.helpers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/** Sends the call in the background; a successful answer's body goes to [success], any failure to [failure]. */
fun <T> Call<T>.runCall(success: ((T) -> Unit)? = null, failure: ((Throwable?) -> Unit)? = null): Call<T> {
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (response.isSuccessful && body != null) success?.invoke(body) else failure?.invoke(HttpException(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            failure?.invoke(t)
        }
    })
    return this
}

/** Sends the call in the background, reporting its answer like [runCall]. */
fun <T> Call<T>.runService(success: ((T) -> Unit)? = null, failure: ((Throwable) -> Unit)? = null) {
    runCall(success) { failure?.invoke(it ?: IllegalStateException("Request failed")) }
}

fun <T> runService(call: Call<T>) = call.runService()
