// Stand-in for LaunchDarkly's configuration factories (com.launchdarkly.sdk.android.Components; the SDK is not
// served): only the service endpoints the app sets.
package com.launchdarkly.sdk.android

import com.launchdarkly.sdk.android.integrations.ServiceEndpointsBuilder

object Components {
    @JvmStatic
    fun serviceEndpoints() = ServiceEndpointsBuilder()
}
