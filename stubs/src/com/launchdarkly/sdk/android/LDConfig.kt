// Stand-in for LaunchDarkly's client configuration (com.launchdarkly.sdk.android.LDConfig; the SDK is not served):
// the mobile key and the service endpoints, the members the app sets.
package com.launchdarkly.sdk.android

import com.launchdarkly.sdk.android.integrations.ServiceEndpointsBuilder

class LDConfig private constructor(internal val mobileKey: String, internal val baseUri: String) {

    class Builder(@Suppress("UNUSED_PARAMETER") autoEnvAttributes: AutoEnvAttributes) {
        private var mobileKey = ""
        private var serviceEndpoints = ServiceEndpointsBuilder()

        /** Whether the client adds the device's and app's attributes to the context: this stand-in adds none. */
        enum class AutoEnvAttributes { Enabled, Disabled }

        fun mobileKey(mobileKey: String) = apply { this.mobileKey = mobileKey }

        fun serviceEndpoints(serviceEndpointsBuilder: ServiceEndpointsBuilder) = apply { serviceEndpoints = serviceEndpointsBuilder }

        fun build() = LDConfig(mobileKey, serviceEndpoints.baseUri)
    }
}
