package co.belvirex.app.analytics.managers

import co.belvirex.app.analytics.enums.AnalyticsEvents
import co.belvirex.app.analytics.extensions.asMapOfStrings
import com.android.ometriasdk.core.Ometria
import dagger.Lazy

/** Sends the app's analytics events to Ometria as custom events, named within the integration's namespace. */
class OmetriaAnalyticsManager(
    private val ometriaApi: Lazy<Ometria?>,
    private val namespace: String
) : AnalyticsManagerInterface {

    override fun trackEvent(event: AnalyticsEvents, parameters: Map<String, Any?>) {
        val name = if (namespace.isEmpty()) event.title else "$namespace.${event.title}"
        ometriaApi.get()?.trackCustomEvent(name, parameters.asMapOfStrings())
    }
}
