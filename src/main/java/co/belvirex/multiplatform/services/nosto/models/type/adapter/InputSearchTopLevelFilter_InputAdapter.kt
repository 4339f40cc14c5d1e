/*
 * Writes one top-level filter as a field name plus a JSON array of string values; fromJson always
 * throws because filters are only sent.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchTopLevelFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

public object InputSearchTopLevelFilter_InputAdapter : Adapter<InputSearchTopLevelFilter> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InputSearchTopLevelFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InputSearchTopLevelFilter,
  ) {
    writer.name("field")
    StringAdapter.toJson(writer, customScalarAdapters, value.field)
    writer.name("value")
    // The list adapter writes every string in order: field "color" with value ["red", "blue"]
    // gives "field":"color","value":["red","blue"].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.value)
  }
}
