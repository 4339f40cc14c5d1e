/*
 * Writes the Search query's variables, accountId and query, as plain strings into the variables
 * object the caller opened; fromJson always throws because these values only go out.
 */
package co.belvirex.multiplatform.services.nosto.models.adapter

import co.belvirex.multiplatform.services.nosto.models.SearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SearchQuery_VariablesAdapter : Adapter<SearchQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SearchQuery,
  ) {
    // The order here is the order of keys in the request body, and so part of the cache key
    // NostoService builds from that body.
    writer.name("accountId")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountId)
    writer.name("query")
    StringAdapter.toJson(writer, customScalarAdapters, value.query)
  }
}
