/*
 * Builds Retrofit on a fresh OkHttp client whose interceptor adds the given headers to every
 * request. clientOptions may adjust the builder before it is built.
 */
package co.belvirex.app.utils.helpers

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds Retrofit clients for the REST services the app calls, each request carrying the given headers. */
object RetrofitHelper {

    fun createClient(
        baseUrl: String,
        headers: List<Pair<String, String>> = emptyList(),
        converter: Converter.Factory = GsonConverterFactory.create(),
        clientOptions: ((OkHttpClient.Builder) -> Unit)? = null
    ): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // header() replaces any earlier value of the same name, so these fixed headers
                // override ones set per call.
                headers.forEach { (name, value) -> request.header(name, value) }
                chain.proceed(request.build())
            }
            .apply { clientOptions?.invoke(this) }
            .build()
        // Retrofit requires the base URL to end in a slash, so one is appended when missing.
        return Retrofit.Builder()
            .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
            .client(client)
            .addConverterFactory(converter)
            .build()
    }
}
