/*
 * Dispatches analytics events from custom blocks: onAnalyticsTrack looks the event name up in a
 * map of handlers and passes the JSON properties to the match. Only the collection-viewed event is
 * registered; its handler reads an id and title, builds a BelvirexCollection and forwards it to
 * the injected AnalyticsInterface.
 */
package co.belvirex.app.utils.customblock

import co.belvirex.app.utils.analytics.AnalyticsInterface
import co.belvirex.commondomain.commerce.BelvirexCollection
import co.belvirex.commondomain.interfaces.AnalyticsActionsInterface
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlin.reflect.KFunction

class AnalyticsActionsImpl @Inject constructor(
    private val analyticHelper: AnalyticsInterface
) : AnalyticsActionsInterface {

    /**
     * Every function added here must take one JsonObject, since onAnalyticsTrack casts it to that
     * shape without a check.
     */
    private val logEvents: Map<String, KFunction<Unit>> = mapOf(
        COLLECTION_VIEW_EVENT to this::logCollectionViewed
    )

    /**
     * Handles an analytics track event sent from a custom block.
     */
    @Throws(AnalyticsActionsInterface.AnalyticsActionsException.InvalidEventName::class)
    override suspend fun onAnalyticsTrack(eventName: String, properties: JsonObject): Boolean {
        // Lookup is exact and case-sensitive, so an unregistered name throws InvalidEventName
        // before any handler runs.
        val function = logEvents[eventName]
            ?: throw AnalyticsActionsInterface.AnalyticsActionsException.InvalidEventName(eventName)
        @Suppress("UNCHECKED_CAST")
        (function as (JsonObject) -> Unit).invoke(properties)

        // Reached only when the handler returns; its exceptions, such as MissingProperty,
        // propagate to the caller.
        return true
    }


    internal fun logCollectionViewed(properties: JsonObject) {
        data class CollectionFields(
            @SerializedName(COLLECTION_ID_FIELD) val collectionId: String? = null,
            @SerializedName(COLLECTION_TITLE_FIELD) val collectionTitle: String? = null,
        )

        val gson = Gson()

        // A parse exception yields null, so it surfaces as the MissingProperty error for the id.
        val fields = try {
            gson.fromJson(properties, CollectionFields::class.java)
        } catch (e: Exception) {
            null
        }

        // The id is checked before the title, so a payload lacking both reports the id field.
        val collectionId = fields?.collectionId ?: throw AnalyticsActionsInterface.AnalyticsActionsException.MissingProperty(COLLECTION_ID_FIELD)

        val collection = co.belvirex.commondomain.commerce.BelvirexCollection(
                collectionId,
                "",
                "",
                fields.collectionTitle ?: throw AnalyticsActionsInterface.AnalyticsActionsException.MissingProperty(COLLECTION_TITLE_FIELD)
        )
        analyticHelper.logCollectionViewed(
            collection,
            null
        )
    }

    private companion object {
        const val COLLECTION_VIEW_EVENT = "collectionViewed"
        const val COLLECTION_ID_FIELD = "collectionId"
        const val COLLECTION_TITLE_FIELD = "collectionTitle"
    }
}
