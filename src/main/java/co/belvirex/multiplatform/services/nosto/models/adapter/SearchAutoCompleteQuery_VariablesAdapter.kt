/*
 * Writes the two string variables of a SearchAutoCompleteQuery, accountId then query, into the
 * variables object the caller has opened. Reading variables back is not supported and always
 * throws.
 */
package co.belvirex.multiplatform.services.nosto.models.adapter

import co.belvirex.multiplatform.services.nosto.models.SearchAutoCompleteQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SearchAutoCompleteQuery_VariablesAdapter : Adapter<SearchAutoCompleteQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchAutoCompleteQuery =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchAutoCompleteQuery,
  ) {
    // Each value needs its name written immediately before it.
    writer.name("accountId")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountId)
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)
  }
}
