package co.belvirex.multiplatform.network

import io.ktor.client.HttpClient

interface HttpClientFactoryInterface {

    /**
     * Get the platform's HTTP client.
     */
    fun getClient(): HttpClient
}
