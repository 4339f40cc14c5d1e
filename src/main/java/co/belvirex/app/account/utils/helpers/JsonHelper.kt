/*
 * Copies every entry of the given objects into a new object, so a later object's value replaces an
 * earlier one for a repeated key.
 */
package co.belvirex.app.account.utils.helpers

import com.google.gson.JsonObject

fun mergeJsonObjects(vararg jsonObjects: JsonObject): JsonObject {
    val result = JsonObject()
    jsonObjects.forEach { json ->
        json.entrySet().forEach { (key, value) ->
            result.add(key, value)
        }
    }
    return result
}
