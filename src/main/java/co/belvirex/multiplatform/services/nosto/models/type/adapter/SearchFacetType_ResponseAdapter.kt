/*
 * Reads and writes SearchFacetType as its raw string. Reading maps unknown strings to UNKNOWN__,
 * and writing emits rawValue.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.SearchFacetType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SearchFacetType_ResponseAdapter : Adapter<SearchFacetType> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SearchFacetType {
    // A null here fails instead of mapping to UNKNOWN__.
    val rawValue = reader.nextString()!!
    return SearchFacetType.safeValueOf(rawValue)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchFacetType,
  ) {
    // UNKNOWN__ is written back as the text UNKNOWN__.
    writer.value(value.rawValue)
  }
}
