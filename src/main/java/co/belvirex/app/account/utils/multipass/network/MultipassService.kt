package co.belvirex.app.account.utils.multipass.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** The merchant identity provider's REST API (log in and create user paths come from the Multipass settings). */
interface MultipassService {
    @POST
    suspend fun authenticate(@Url path: String, @Body body: RequestBody): MultipassResponse
}
