package co.belvirex.app.utils.adapterPatterns.cancellableRequest

import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import retrofit2.Call

/** A Retrofit call seen as a CancellableRequest (none when no call was made). */
class CancellableCallAdapter(private val call: Call<*>?) : CancellableRequest {
    override fun cancel() {
        call?.cancel()
    }
}
