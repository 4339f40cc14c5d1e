/*
 * Describes a fetched page as an ID, title, type, destination and typed data payload, any of which
 * may be null.
 */
package co.belvirex.multiplatform.models.pages

import co.belvirex.multiplatform.models.appconfig.Destination
import kotlinx.serialization.Serializable

@Serializable
sealed interface PageResponse {
    val id: String?
    val data: PageData?

    val pageType: PageDataType?

    val pageTitle: String?

    val destination: Destination?

    companion object

    /**
     * Key names for those fields in the serialized form; the ID key carries a leading underscore.
     */
    object Schema {
        const val ID = "_id"
        const val TITLE = "title"
        const val TYPE = "type"
        const val DESTINATION = "destination"
        const val DATA = "data"
    }
}
