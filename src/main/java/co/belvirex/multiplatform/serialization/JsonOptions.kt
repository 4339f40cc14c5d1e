package co.belvirex.multiplatform.serialization

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.JsonBuilder

/**
 * The options every JSON parser of the app uses: tolerant of fields it doesn't know and of nulls.
 */
@OptIn(ExperimentalSerializationApi::class)
fun applyDefaultOptions(builder: JsonBuilder) {
    builder.ignoreUnknownKeys = true
    builder.isLenient = true
    builder.coerceInputValues = true
    builder.explicitNulls = false
}
