/*
 * Writes one sort entry as field then order, both plain strings, inside braces opened by the
 * caller's obj() wrapper. Reading is not supported and throws.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchSort
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object InputSearchSort_InputAdapter : Adapter<InputSearchSort> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InputSearchSort = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InputSearchSort,
  ) {
    // Both members are always written, since neither is optional.
    writer.name("field")
    StringAdapter.toJson(writer, customScalarAdapters, value.field)
    writer.name("order")
    StringAdapter.toJson(writer, customScalarAdapters, value.order)
  }
}
