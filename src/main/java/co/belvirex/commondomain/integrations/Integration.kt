/*
 * Gson-mapped integration settings. Helpers pull one string from the untyped fields JSON and turn
 * the nested actions map into IntegrationAction objects.
 */
package co.belvirex.commondomain.integrations

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

open class Integration {

    @Expose
    @SerializedName("name")
    var name: String = "no_name"

    @Expose
    @SerializedName("key")
    var key: String? = null

    @Expose
    @SerializedName("enabled")
    var enabled: Boolean = false

    @Expose
    @SerializedName("version")
    var version: String? = null

    @Deprecated("New integrations should not use the fields key")
    @Expose
    @SerializedName("fields")
    var fields: JsonElement? = null

    @Expose
    @SerializedName("actions")
    var actions: Map<String, Map<String, Boolean>>? = null


    /**
     * Yields null if fields is missing, is not a JSON object, lacks the key, or holds a
     * non-primitive there; numbers and booleans come back as text.
     */
    fun getFieldAsString(fieldKey: String): String? {
        return fields?.let { fieldsValue ->
            val jsonObject = fieldsValue as? JsonObject
            jsonObject?.get(fieldKey)?.let { jsonElement ->
                (jsonElement as? JsonPrimitive)?.asString
            }
        }
    }

    fun getIntegrationActions(): List<IntegrationAction>? {
        // Makes one action per entry: "sync" mapped to {"enabled": true} gives name "sync" and
        // enabled true. A missing "enabled" key leaves enabled null.
        return actions?.map { (key, value) ->
            IntegrationAction(
                name = key,
                enabled = value["enabled"]
            )
        }
    }
}
