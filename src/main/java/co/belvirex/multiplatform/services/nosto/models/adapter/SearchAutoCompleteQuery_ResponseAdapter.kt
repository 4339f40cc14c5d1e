/*
 * Converts the JSON of a search autocomplete GraphQL response to and from the
 * SearchAutoCompleteQuery model classes through Apollo's Adapter interface. Each nested object has
 * its own adapter. A parent reads its own fields and passes each nested value to the child adapter
 * wrapped with obj(), list() or nullable(), so parsing moves down from Data through Search to
 * products, keywords, facets and their entries. Required fields are gathered as nullable locals
 * and asserted with !! when the model is built. Facets are polymorphic: their adapter reads
 * __typename first, then replays the buffered object through the matching fragment adapter.
 */
package co.belvirex.multiplatform.services.nosto.models.adapter

import co.belvirex.multiplatform.services.nosto.models.SearchAutoCompleteQuery
import co.belvirex.multiplatform.services.nosto.models.type.SearchFacetType
import co.belvirex.multiplatform.services.nosto.models.type.adapter.SearchFacetType_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

/**
 * Each adapter object keeps only its fixed list of field names and no per-call state.
 */
public object SearchAutoCompleteQuery_ResponseAdapter {
  public object Data : Adapter<SearchAutoCompleteQuery.Data> {
    /**
     * A name's position in this list is the branch number that selectName returns in fromJson.
     * Reordering the list without renumbering the when branches would store fields in the wrong
     * variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("search")

    /**
     * Fields are read in whatever order they arrive. If a name repeats, selectName returns 0 again
     * and the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.Data {
      // Stays null when the response has no search key, which the model allows because search is
      // nullable.
      var _search: SearchAutoCompleteQuery.Search? = null
      // The loop ends at the else branch, which runs once selectName gives no index from
      // RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the braces of the nested object around Search.fromJson, and nullable()
          // turns a JSON null into null without calling Search.
          0 -> _search = Search.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchAutoCompleteQuery.Data(
        search = _search,
      )
    }

    /**
     * Writes only the members of the object. The surrounding braces are left to the caller, as the
     * parent adapters here do with obj().
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.Data,
    ) {
      writer.name("search")
      // The search key is written unconditionally, so a null search comes out as JSON null rather
      // than being omitted.
      Search.obj().nullable().toJson(writer, customScalarAdapters, value.search)
    }
  }

  public object Search : Adapter<SearchAutoCompleteQuery.Search> {
    /**
     * None of the three fields is required, so a response whose search object is empty yields a
     * Search with all fields null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("products", "keywords", "query")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.Search {
      var _products: SearchAutoCompleteQuery.Products? = null
      var _keywords: SearchAutoCompleteQuery.Keywords? = null
      var _query: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _products = Products.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _keywords = Keywords.obj().nullable().fromJson(reader, customScalarAdapters)
          // query is a plain nullable string, and NullableStringAdapter returns null for a JSON
          // null.
          2 -> _query = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchAutoCompleteQuery.Search(
        products = _products,
        keywords = _keywords,
        query = _query,
      )
    }

    /**
     * Emits products, keywords and query in that order, each one even when its value is null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.Search,
    ) {
      writer.name("products")
      Products.obj().nullable().toJson(writer, customScalarAdapters, value.products)
      writer.name("keywords")
      Keywords.obj().nullable().toJson(writer, customScalarAdapters, value.keywords)
      writer.name("query")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.query)
    }
  }

  public object Products : Adapter<SearchAutoCompleteQuery.Products> {
    /**
     * The model requires hits and total; size and facets may be absent.
     */
    public val RESPONSE_NAMES: List<String> = listOf("hits", "total", "size", "facets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.Products {
      var _hits: List<SearchAutoCompleteQuery.Hit>? = null
      var _total: Int? = null
      var _size: Int? = null
      var _facets: List<SearchAutoCompleteQuery.Facet>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike facets, hits is not wrapped in nullable(), so in the model both the list and
          // each Hit element are non-null.
          0 -> _hits = Hit.obj().list().fromJson(reader, customScalarAdapters)
          // total uses the non-null IntAdapter and size uses NullableIntAdapter, matching which of
          // the two the model allows to be null.
          1 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each facet object so Facet.fromJson can rewind it and read it a
          // second time through a fragment adapter. The outer nullable() lets the whole facets
          // list be null, but not its elements.
          3 -> _facets = Facet.obj(true).list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! throws a NullPointerException when hits or total never appeared in the object. For
      // example, {"size":5} fails on hits after the whole object has been consumed.
      return SearchAutoCompleteQuery.Products(
        hits = _hits!!,
        total = _total!!,
        size = _size,
        facets = _facets,
      )
    }

    /**
     * Writes all four keys. size and facets come out as JSON null when the model holds null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.Products,
    ) {
      writer.name("hits")
      Hit.obj().list().toJson(writer, customScalarAdapters, value.hits)
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("size")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.size)
      writer.name("facets")
      Facet.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.facets)
    }
  }

  public object Hit : Adapter<SearchAutoCompleteQuery.Hit> {
    /**
     * Both fields of a product hit are optional, so {"productId":"p1"} yields a Hit whose name is
     * null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("productId", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.Hit {
      var _productId: String? = null
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // productId is read as a nullable string, so a JSON null or a missing key both leave it
          // null.
          0 -> _productId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SearchAutoCompleteQuery.Hit(
        productId = _productId,
        name = _name,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.Hit,
    ) {
      writer.name("productId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  public object Facet : Adapter<SearchAutoCompleteQuery.Facet> {
    /**
     * Only __typename is collected on the first pass. The remaining facet fields are read after
     * the rewind by the fragment adapters.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Resolves a facet in two passes. The first pass learns its concrete type, and the second is a
     * full re-read for each fragment whose type condition matches.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.Facet {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A facet object without __typename cannot be routed to a fragment, so parsing stops here
      // with an IllegalStateException carrying this message.
      check(__typename != null) {
        "__typename was not found"
      }
      var _onSearchStatsFacet: SearchAutoCompleteQuery.OnSearchStatsFacet? = null
      // possibleTypes(...).evaluate compares the received __typename with the fragment's type
      // condition, using the variables from the adapter context. A facet with __typename
      // "SearchStatsFacet" takes this branch and not the next one.
      if (possibleTypes("SearchStatsFacet").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        // Moves the buffered reader back to the start of the facet object, so OnSearchStatsFacet
        // sees id, field and the rest even if they came before __typename.
        reader.rewind()
        _onSearchStatsFacet = OnSearchStatsFacet.fromJson(reader, customScalarAdapters)
      }
      var _onSearchTermsFacet: SearchAutoCompleteQuery.OnSearchTermsFacet? = null
      // Checked independently of the branch above. onSearchTermsFacet is set only when __typename
      // names that type, and for a type name matching neither condition both fragments stay null.
      if (possibleTypes("SearchTermsFacet").evaluate(customScalarAdapters.adapterContext.variables(),
          __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        _onSearchTermsFacet = OnSearchTermsFacet.fromJson(reader, customScalarAdapters)
      }
      // __typename is non-null here because the check above would otherwise have thrown.
      return SearchAutoCompleteQuery.Facet(
        __typename = __typename,
        onSearchStatsFacet = _onSearchStatsFacet,
        onSearchTermsFacet = _onSearchTermsFacet,
      )
    }

    /**
     * Fragment fields are written flat into the same object right after __typename, not under a
     * nested key, mirroring how they were read from one object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.Facet,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Skipped when null, so a facet whose type matched no fragment writes only its __typename.
      if (value.onSearchStatsFacet != null) {
        OnSearchStatsFacet.toJson(writer, customScalarAdapters, value.onSearchStatsFacet)
      }
      if (value.onSearchTermsFacet != null) {
        OnSearchTermsFacet.toJson(writer, customScalarAdapters, value.onSearchTermsFacet)
      }
    }
  }

  /**
   * hits is required, so a keywords object without it fails at the !! when the model is built.
   */
  public object Keywords : Adapter<SearchAutoCompleteQuery.Keywords> {
    public val RESPONSE_NAMES: List<String> = listOf("hits")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.Keywords {
      var _hits: List<SearchAutoCompleteQuery.Hit1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each keyword hit is a non-null object read by Hit1.
          0 -> _hits = Hit1.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SearchAutoCompleteQuery.Keywords(
        hits = _hits!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.Keywords,
    ) {
      writer.name("hits")
      Hit1.obj().list().toJson(writer, customScalarAdapters,
          value.hits)
    }
  }

  /**
   * Reads a single suggested keyword, which the model requires to be present.
   */
  public object Hit1 : Adapter<SearchAutoCompleteQuery.Hit1> {
    public val RESPONSE_NAMES: List<String> = listOf("keyword")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.Hit1 {
      var _keyword: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _keyword = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws a NullPointerException when the keyword key never appeared, for example with {}.
      return SearchAutoCompleteQuery.Hit1(
        keyword = _keyword!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.Hit1,
    ) {
      writer.name("keyword")
      StringAdapter.toJson(writer, customScalarAdapters, value.keyword)
    }
  }

  /**
   * Holds the fields of a facet whose __typename matched SearchStatsFacet, read from the start of
   * the rewound facet object.
   */
  public object OnSearchStatsFacet : Adapter<SearchAutoCompleteQuery.OnSearchStatsFacet> {
    /**
     * Every one of these six names is asserted with !! below, so this fragment has no optional
     * field.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "field", "type", "name", "min", "max")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.OnSearchStatsFacet {
      var _id: String? = null
      var _field: String? = null
      var _type: SearchFacetType? = null
      var _name: String? = null
      var _min: Double? = null
      var _max: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _field = StringAdapter.fromJson(reader, customScalarAdapters)
          // SearchFacetType_ResponseAdapter converts the type field into a SearchFacetType value,
          // and the same adapter writes it back in toJson.
          2 -> _type = SearchFacetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // min and max go through DoubleAdapter, so they are stored as Double values.
          4 -> _min = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _max = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If any of the six keys is missing, its !! throws a NullPointerException after the whole
      // object has been read.
      return SearchAutoCompleteQuery.OnSearchStatsFacet(
        id = _id!!,
        field = _field!!,
        type = _type!!,
        name = _name!!,
        min = _min!!,
        max = _max!!,
      )
    }

    /**
     * Writes the six fields without __typename. Facet.toJson writes that key before delegating
     * here, so together they form one flat object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.OnSearchStatsFacet,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("field")
      StringAdapter.toJson(writer, customScalarAdapters, value.field)
      writer.name("type")
      SearchFacetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("min")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.min)
      writer.name("max")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.max)
    }
  }

  /**
   * Holds the fields of a facet whose __typename matched SearchTermsFacet. It shares the first
   * four fields with the stats fragment and has a data list in place of min and max.
   */
  public object OnSearchTermsFacet : Adapter<SearchAutoCompleteQuery.OnSearchTermsFacet> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "field", "type", "name", "data")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.OnSearchTermsFacet {
      var _id: String? = null
      var _field: String? = null
      var _type: SearchFacetType? = null
      var _name: String? = null
      var _data: List<SearchAutoCompleteQuery.Data1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _field = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = SearchFacetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // data is a non-null list of non-null entries, each read by Data1.
          4 -> _data = Data1.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // As with the stats fragment, each of the five fields must be present or its !! throws.
      return SearchAutoCompleteQuery.OnSearchTermsFacet(
        id = _id!!,
        field = _field!!,
        type = _type!!,
        name = _name!!,
        data = _data!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.OnSearchTermsFacet,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("field")
      StringAdapter.toJson(writer, customScalarAdapters, value.field)
      writer.name("type")
      SearchFacetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("data")
      Data1.obj().list().toJson(writer, customScalarAdapters,
          value.data)
    }
  }

  /**
   * Adapter for one entry of a terms facet's data list. value, count and selected are each
   * required.
   */
  public object Data1 : Adapter<SearchAutoCompleteQuery.Data1> {
    public val RESPONSE_NAMES: List<String> = listOf("value", "count", "selected")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SearchAutoCompleteQuery.Data1 {
      var _value: String? = null
      var _count: Int? = null
      var _selected: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _selected = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An entry such as {"value":"red","count":3} lacks selected, so the third !! throws.
      return SearchAutoCompleteQuery.Data1(
        value = _value!!,
        count = _count!!,
        selected = _selected!!,
      )
    }

    /**
     * Writes the entry's three fields in the same order as RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SearchAutoCompleteQuery.Data1,
    ) {
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("selected")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.selected)
    }
  }
}
