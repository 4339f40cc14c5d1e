// Stand-in for LaunchDarkly's service endpoints (com.launchdarkly.sdk.android.integrations.ServiceEndpointsBuilder;
// LaunchDarkly's Android SDK is not served): the base URL the client asks for flags, LaunchDarkly's own unless a
// Relay Proxy's is given.
package com.launchdarkly.sdk.android.integrations

class ServiceEndpointsBuilder {
    internal var baseUri = "https://clientsdk.launchdarkly.com/"
        private set

    fun relayProxy(relayProxyBaseUri: String) = apply { baseUri = relayProxyBaseUri }
}
