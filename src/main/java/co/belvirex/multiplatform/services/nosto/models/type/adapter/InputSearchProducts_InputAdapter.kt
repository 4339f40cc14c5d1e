/*
 * Writes an InputSearchProducts into a request as object members, one per field that is
 * Optional.Present, and skips every Absent field entirely. For example, limit = Present(20) alone
 * yields just "limit": 20, while categoryId = Present(null) yields "categoryId": null. The
 * surrounding braces come from the obj() wrapper the caller uses.
 */
package co.belvirex.multiplatform.services.nosto.models.type.adapter

import co.belvirex.multiplatform.services.nosto.models.type.InputSearchProducts
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

public object InputSearchProducts_InputAdapter : Adapter<InputSearchProducts> {
  /**
   * Only used for request input, so reading throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      InputSearchProducts = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: InputSearchProducts,
  ) {
    // Checking Present before writing the name keeps Absent fields out of the body altogether
    // rather than sending them as null.
    if (value.categoryId is Optional.Present) {
      writer.name("categoryId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.categoryId)
    }
    if (value.limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.start is Optional.Present) {
      writer.name("start")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.start)
    }
    if (value.sort is Optional.Present) {
      writer.name("sort")
      // Each sort entry goes through the sort adapter as an object, inside a list that may be
      // null, and present() unwraps the list from its Optional.
      InputSearchSort_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.sort)
    }
    if (value.filters is Optional.Present) {
      writer.name("filters")
      InputSearchTopLevelFilter_InputAdapter.obj().list().nullable().present().toJson(writer,
          customScalarAdapters, value.filters)
    }
  }
}
