package co.belvirex.app.utils.iterable

import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** Iterable's REST API (the Api-Key header is added by the client). */
interface IterableApiService {
    @POST("api/events/track")
    fun trackEvent(@Body event: JsonObject): Call<ResponseBody>
}
