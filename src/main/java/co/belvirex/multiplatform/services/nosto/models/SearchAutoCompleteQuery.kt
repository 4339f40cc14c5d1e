/*
 * Describes the SearchAutoComplete GraphQL query and the typed shape of its answer. The operation
 * holds the account id and search text. Its variables are written by the variables adapter, and
 * its response is parsed by the response adapter into the nested Data classes. Those classes
 * mirror the selection in the document: product hits with totals and facets, keyword hits, and the
 * echoed query.
 */
package co.belvirex.multiplatform.services.nosto.models

import co.belvirex.multiplatform.services.nosto.models.adapter.SearchAutoCompleteQuery_ResponseAdapter
import co.belvirex.multiplatform.services.nosto.models.adapter.SearchAutoCompleteQuery_VariablesAdapter
import co.belvirex.multiplatform.services.nosto.models.type.SearchFacetType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public data class SearchAutoCompleteQuery(
  public val accountId: String,
  public val query: String,
) : Query<SearchAutoCompleteQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes accountId then query, both as plain strings, matching the two required variables of the
   * document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SearchAutoCompleteQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SearchAutoCompleteQuery_ResponseAdapter.Data.obj()

  /**
   * The answer's root is a field named data of the GraphQL Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = ObjectType.Builder(name = "Query").build()
  ).build()

  public data class Data(
    public val search: Search?,
  ) : Query.Data

  public data class Search(
    public val products: Products?,
    public val keywords: Keywords?,
    public val query: String?,
  )

  /**
   * hits and total are always present in the parsed answer; size and facets may be null.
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
   * __typename tells which inline fragment matched: for a SearchTermsFacet only onSearchTermsFacet
   * is filled and onSearchStatsFacet is null, and a facet of any other type leaves both null.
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

  public data class Keywords(
    public val hits: List<Hit1>,
  )

  /**
   * One suggested keyword; named Hit1 to keep it apart from the product Hit.
   */
  public data class Hit1(
    public val keyword: String,
  )

  public data class OnSearchStatsFacet(
    public val id: String,
    public val `field`: String,
    public val type: SearchFacetType,
    public val name: String,
    public val min: Double,
    public val max: Double,
  )

  /**
   * Each Data1 entry is one term with its count and whether it is selected.
   */
  public data class OnSearchTermsFacet(
    public val id: String,
    public val `field`: String,
    public val type: SearchFacetType,
    public val name: String,
    public val `data`: List<Data1>,
  )

  public data class Data1(
    public val `value`: String,
    public val count: Int,
    public val selected: Boolean,
  )

  /**
   * id(), document() and name() read these values; the document's variables must stay in step with
   * the names the variables adapter writes.
   */
  public companion object {
    public const val OPERATION_ID: String =
        "7431449bca7a3acb3206e0e9aa4064650bcff22d76c4c308aecda474ac893027"

    /**
     * The GraphQL document sent to the server.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query SearchAutoComplete(${"$"}accountId: String!, ${"$"}query: String!) { search(accountId: ${"$"}accountId, query: ${"$"}query) { products { hits { productId name } total size facets { __typename ... on SearchStatsFacet { id field type name min max } ... on SearchTermsFacet { id field type name data { value count selected } } } } keywords { hits { keyword } } query } }"

    public const val OPERATION_NAME: String = "SearchAutoComplete"
  }
}
