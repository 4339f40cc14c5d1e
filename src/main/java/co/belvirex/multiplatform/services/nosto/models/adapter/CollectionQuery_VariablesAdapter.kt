/*
 * Writes the variables of a CollectionQuery into the request: accountId as a string and products
 * as a nested object built by the products input adapter. The enclosing variables object is opened
 * by the caller.
 */
package co.belvirex.multiplatform.services.nosto.models.adapter

import co.belvirex.multiplatform.services.nosto.models.CollectionQuery
import co.belvirex.multiplatform.services.nosto.models.type.adapter.InputSearchProducts_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object CollectionQuery_VariablesAdapter : Adapter<CollectionQuery> {
  /**
   * Variables are only ever written; reading them back always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery =
      throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CollectionQuery,
  ) {
    writer.name("accountId")
    StringAdapter.toJson(writer, customScalarAdapters, value.accountId)
    writer.name("products")
    // obj() wraps the input adapter so products is written between its own object braces.
    InputSearchProducts_InputAdapter.obj().toJson(writer, customScalarAdapters, value.products)
  }
}
