package co.belvirex.commondomain.interfaces

import co.belvirex.commondomain.exceptions.ActionException
import com.google.gson.JsonObject

interface AnalyticsActionsInterface {

    /**
     * Sealed, so a `when` over these exceptions can be exhaustive; each message carries the
     * offending name or property.
     */
    sealed class AnalyticsActionsException(message: String) : ActionException(message = message) {
        class InvalidEventName(eventName: String) : AnalyticsActionsException("Invalid event name $eventName")
        class MissingProperty(property: String) : AnalyticsActionsException("Missing event property $property")
    }

    /**
     * Tracks a specified mobile event.
     *
     * @param eventName The name of the analytics event to be sent.
     * @param properties The properties of the event.
     * @return `true` if the event was sent successfully.
     * @throws AnalyticsActionsException.InvalidEventName if the event name is invalid.
     */
    @Throws(AnalyticsActionsException.InvalidEventName::class)
    suspend fun onAnalyticsTrack(eventName: String, properties: JsonObject): Boolean

}
