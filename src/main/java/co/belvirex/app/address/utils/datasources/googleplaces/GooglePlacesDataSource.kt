/*
 * Runs Google Places autocomplete and geocode lookups as asynchronous OkHttp GET calls. Each call
 * is built by get from the integration's base URL, a path, one query parameter and the key.
 * Replies are parsed with Gson on OkHttp's callback thread and passed to the given success or
 * error callback. Each call returns a handle that cancels its request.
 */
package co.belvirex.app.address.utils.datasources.googleplaces

import co.belvirex.app.address.models.Address
import co.belvirex.app.address.models.googleplace.autocomplete.GooglePlace
import co.belvirex.app.address.models.googleplace.autocomplete.SearchPlacesResponse
import co.belvirex.app.address.models.googleplace.geocode.GeocodeResponse
import co.belvirex.app.models.settings.integrations.IntegrationHelper
import co.belvirex.app.utils.sealeds.exceptions.GooglePlacesException
import co.belvirex.commondomain.integrations.IntegrationValues
import co.belvirex.commonui.adapters.adapterpatterns.CancellableRequest
import com.google.gson.Gson
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** Google Places autocomplete and geocoding for the address forms, with the key of the "google-places-autocomplete" integration. */
object GooglePlacesDataSource : GooglePlacesDataSourceInterface {

    /**
     * One client and one Gson are shared by every request of this object.
     */
    private val client = OkHttpClient()
    private val gson = Gson()

    /**
     * Read again on every use, so a change to the integration's key takes effect on the next
     * request.
     */
    private val apiKey: String?
        get() = IntegrationHelper.getIntegrationIfEnabled(IntegrationValues.GOOGLE_PLACES)?.key

    /**
     * A null key and an empty key both count as disabled.
     */
    override fun isEnabled(): Boolean = !apiKey.isNullOrEmpty()

    /**
     * A null parsed body or a null prediction list gives an empty list, not an error.
     */
    override fun searchPlaces(
        query: String,
        onSuccess: (List<GooglePlace>) -> Unit,
        onError: (Exception) -> Unit
    ): CancellableRequest = get("place/autocomplete/json", "input" to query, onError = onError) { body ->
        onSuccess(gson.fromJson(body, SearchPlacesResponse::class.java)?.placesPredictions.orEmpty())
    }

    override fun geocode(
        addressName: String,
        onSuccess: (Address?) -> Unit,
        onError: (Exception) -> Unit
    ): CancellableRequest = get("geocode/json", "address" to addressName, onError = onError) { body ->
        val result = gson.fromJson(body, GeocodeResponse::class.java)?.results?.firstOrNull()
            ?: throw GooglePlacesException.GeocodeAddressException()
        // getAddress may return null, which onSuccess accepts.
        onSuccess(result.getAddress())
    }

    private fun get(
        path: String,
        parameter: Pair<String, String>,
        onError: (Exception) -> Unit,
        onBody: (String) -> Unit
    ): CancellableRequest {
        // The path is appended to the base URL as is, so the base must end with a slash for the
        // path to form its own segments. An invalid URL makes toHttpUrl throw here, on the
        // caller's thread. The builder encodes the query values; a null key adds the key parameter
        // with no value.
        val url = (IntegrationValues.GOOGLE_PLACES.url + path).toHttpUrl().newBuilder()
            .addQueryParameter(parameter.first, parameter.second)
            .addQueryParameter("key", apiKey)
            .build()
        val call = client.newCall(Request.Builder().url(url).build())
        // Callbacks run on OkHttp's threads, not the main thread, so callers must switch threads
        // before touching views.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A failure caused by cancel() is dropped, so a cancelled request produces no
                // error callback.
                if (!call.isCanceled()) onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // Responses with any status reach onBody. The body is read once and the
                    // response is closed by use. Exceptions from parsing or from onSuccess itself
                    // go to onError.
                    response.use { onBody(it.body?.string().orEmpty()) }
                } catch (e: Exception) {
                    onError(e)
                }
            }
        })
        // Cancelling stops the network call; a reply already being handled still runs to the end.
        return object : CancellableRequest {
            override fun cancel() = call.cancel()
        }
    }
}
