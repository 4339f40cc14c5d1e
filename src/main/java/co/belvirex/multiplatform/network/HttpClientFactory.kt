/*
 * Supplies Ktor HttpClients on the OkHttp engine, building a new client on each getClient call.
 */
package co.belvirex.multiplatform.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp

class HttpClientFactory : HttpClientFactoryInterface {

    override fun getClient(): HttpClient = HttpClient(OkHttp)
}
