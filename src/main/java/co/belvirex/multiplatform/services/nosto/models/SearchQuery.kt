/*
 * Describes the Search GraphQL query that NostoService.search sends, with the typed answer it is
 * parsed into. It differs from the auto-complete query by asking for a redirect next to the
 * products and by leaving out keyword hits. accountId and query are written as variables by the
 * variables adapter, and the response adapter builds the nested Data classes.
 */
package co.belvirex.multiplatform.services.nosto.models

import co.belvirex.multiplatform.services.nosto.models.adapter.SearchQuery_ResponseAdapter
import co.belvirex.multiplatform.services.nosto.models.adapter.SearchQuery_VariablesAdapter
import co.belvirex.multiplatform.services.nosto.models.type.SearchFacetType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public data class SearchQuery(
  public val accountId: String,
  public val query: String,
) : Query<SearchQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Parses the data object of a response into Data; NostoService reaches it through
   * parseJsonResponse.
   */
  override fun adapter(): Adapter<Data> = SearchQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Query").build()
  ).build()

  public data class Data(
    public val search: Search?,
  ) : Query.Data

  public data class Search(
    public val redirect: String?,
    public val products: Products?,
  )

  /**
   * total is non-null even when hits is empty; size may be absent.
   */
  public data class Products(
    public val hits: List<Hit>,
    public val total: Int,
    public val size: Int?,
    public val facets: List<Facet>?,
  )

  public data class Hit(
    public val productId: String?,
    public val name: String?,
  )

  /**
   * Only the fragment whose type equals __typename is filled: a stats facet carries min and max,
   * and a terms facet carries a list of term entries.
   */
  public data class Facet(
    public val __typename: String,
    /**
     * Synthetic field for inline fragment on SearchStatsFacet
     */
    public val onSearchStatsFacet: OnSearchStatsFacet?,
    /**
     * Synthetic field for inline fragment on SearchTermsFacet
     */
    public val onSearchTermsFacet: OnSearchTermsFacet?,
  )

  public data class OnSearchStatsFacet(
    public val id: String,
    public val `field`: String,
    public val type: SearchFacetType,
    public val name: String,
    public val min: Double,
    public val max: Double,
  )

  public data class OnSearchTermsFacet(
    public val id: String,
    public val `field`: String,
    public val type: SearchFacetType,
    public val name: String,
    public val `data`: List<Data1>,
  )

  /**
   * One term of a terms facet: its value, count and selected flag.
   */
  public data class Data1(
    public val `value`: String,
    public val count: Int,
    public val selected: Boolean,
  )

  /**
   * The document's variable names must match the keys the variables adapter writes, or the server
   * rejects the request.
   */
  public companion object {
    public const val OPERATION_ID: String =
        "84ad0b51beaec7938afcbc7b040e52ca50b4f22d5194a37fc102d2681aac6184"

    /**
     * The GraphQL document sent to the server.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query Search(${"$"}accountId: String!, ${"$"}query: String!) { search(accountId: ${"$"}accountId, query: ${"$"}query) { redirect products { hits { productId name } total size facets { __typename ... on SearchStatsFacet { id field type name min max } ... on SearchTermsFacet { id field type name data { value count selected } } } } } }"

    public const val OPERATION_NAME: String = "Search"
  }
}
