/*
 * Describes one metafield by key, declared type and optional custom spellings for true and false,
 * and converts booleans both ways: readValueFromJson turns a JSON primitive into a Boolean, while
 * getValueForBoolean turns a Boolean into the string, boolean or integer its type expects.
 */
package co.belvirex.commondomain.settings

import co.belvirex.utilities.extensions.kotlin.toInt
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MetafieldJsonField(
    @Expose @SerializedName("key")
    val key: String?,
    @Expose @SerializedName("type")
    val type: MetafieldJsonFieldType?,
    @Expose @SerializedName("values")
    val values: MetafieldJsonFieldValue? = null,
) {
    fun readValueFromJson(jsonPrimitive: JsonPrimitive?): Boolean {
        return when {
            jsonPrimitive?.isString == true -> {
                // Strings match the custom true spelling or the literal "true"; with values.true =
                // "yes", both "yes" and "true" give true, and anything else gives false.
                jsonPrimitive.asString == values?.`true` || jsonPrimitive.asString == "true"
            }

            jsonPrimitive?.isBoolean == true -> jsonPrimitive.asBoolean

            // Only a number that converts to exactly 1 counts as true, so 0 or 2 give false.
            jsonPrimitive?.isNumber == true -> jsonPrimitive.asNumber?.toInt() == 1

            else -> false
        }
    }

    fun getValueForBoolean(value: Boolean): Any? {
        return when (type) {
            MetafieldJsonFieldType.STRING -> {
                if (value) {
                    values?.`true` ?: "true"
                } else {
                    values?.`false` ?: "false"
                }
            }

            MetafieldJsonFieldType.BOOLEAN -> value

            MetafieldJsonFieldType.INTEGER -> value.toInt()

            else -> null
        }
    }
}
