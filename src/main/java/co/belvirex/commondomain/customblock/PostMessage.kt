/*
 * Envelope of a posted message: an ID, its type, its name, and the payload kept as raw JSON.
 */
package co.belvirex.commondomain.customblock

import com.google.gson.JsonObject

data class PostMessage(
    val id: String?,
    val type: MessageType?,
    val name: MessageName?,
    val data: JsonObject?
)
