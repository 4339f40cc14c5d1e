/*
 * Builds a Retrofit converter factory from a copy of the shared Gson that holds a deserializer for
 * MultipassResponse; newBuilder leaves the shared instance unchanged. The deserializer reads the
 * body as a JSON object, which Gson rejects by throwing for any other JSON. It asks the parser for
 * a token and, only when none is found, for a user exception.
 */
package co.belvirex.app.account.utils.multipass.network

import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import javax.inject.Inject
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/** Reads the identity provider's answers into [MultipassResponse] through the paths of the settings' response mapping. */
class MultiPassResponseTypeAdapter @Inject constructor(
    private val multiPassResponseParser: MultiPassResponseParser,
    private val gson: Gson
) {
    fun responseTypeAdapterLambda(): Converter.Factory = GsonConverterFactory.create(
        gson.newBuilder()
            .registerTypeAdapter(MultipassResponse::class.java, JsonDeserializer { json, _, _ ->
                val response = json.asJsonObject
                val token = multiPassResponseParser.token(response)
                // Exactly one of token and exception is looked up: a found token leaves the
                // exception null.
                MultipassResponse(token, if (token == null) multiPassResponseParser.userException(response) else null)
            })
            .create()
    )
}
