/*
 * Converts the JSON response of a GraphQL search query into SearchQuery model objects and back,
 * with one Apollo Adapter for each nested object level. Data reads "search", Search reads
 * "products", and Products reads lists of Hit and Facet. Facet hands the same JSON object to
 * OnSearchStatsFacet or OnSearchTermsFacet according to its __typename, and OnSearchTermsFacet
 * reads its list of Data1 buckets. Each fromJson gathers fields into local nullable variables
 * while selectName matches names, then builds the model after the loop stops, so fields may arrive
 * in any order. The toJson methods write fields in the order of each RESPONSE_NAMES list and leave
 * the object braces to the obj() wrappers.
 */
package co.belvirex.multiplatform.services.nosto.models.adapter

import co.belvirex.multiplatform.services.nosto.models.SearchQuery
import co.belvirex.multiplatform.services.nosto.models.type.SearchFacetType
import co.belvirex.multiplatform.services.nosto.models.type.adapter.SearchFacetType_ResponseAdapter
import com.apollographql.apollo3.annotations.ApolloInternal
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
import okio.IOException

/**
 * Holds only stateless adapter objects with immutable name lists, so callers can share them
 * without any setup.
 */
@OptIn(ApolloInternal::class)
object SearchQuery_ResponseAdapter {

  @OptIn(ApolloInternal::class)
  object Data : Adapter<SearchQuery.Data> {
    /**
     * A name's position in this list is the index selectName returns, so the when branches below
     * must keep the same order as the names.
     */
    val RESPONSE_NAMES: List<String> = listOf("search")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Data {
      var _search: SearchQuery.Search? = null
      // Loops while selectName matches one of the names, and any other result ends the loop. If a
      // name appears twice, its last value wins.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing "search" and a JSON null both leave search as null. obj() reads the braces
          // around the nested fields.
          0 -> _search = Search.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SearchQuery.Data(
        search = _search
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Data) {
      // The nullable wrapper writes an explicit JSON null when search is null, so the "search" key
      // is always present in the output.
      writer.name("search")
      Search.obj().nullable().toJson(writer, customScalarAdapters, value.search)
    }
  }

  @OptIn(ApolloInternal::class)
  object Search : Adapter<SearchQuery.Search> {
    val RESPONSE_NAMES: List<String> = listOf("redirect", "products")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Search {
      var _redirect: String? = null
      var _products: SearchQuery.Products? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both fields are optional, so a missing or null redirect or products leaves the value
          // null instead of failing.
          0 -> _redirect = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _products = Products.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SearchQuery.Search(
        redirect = _redirect,
        products = _products
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Search) {
      writer.name("redirect")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.redirect)
      writer.name("products")
      Products.obj().nullable().toJson(writer, customScalarAdapters, value.products)
    }
  }

  @OptIn(ApolloInternal::class)
  object Products : Adapter<SearchQuery.Products> {
    /**
     * hits and total are required, while size and facets are optional, as the null assertions in
     * the constructor call below show.
     */
    val RESPONSE_NAMES: List<String> = listOf("hits", "total", "size", "facets")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Products {
      var _hits: List<SearchQuery.Hit>? = null
      var _total: Int? = null
      var _size: Int? = null
      var _facets: List<SearchQuery.Facet>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element goes through Hit wrapped in obj(), so every entry in "hits" is read as a
          // JSON object.
          0 -> _hits = Hit.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each facet object so that Facet.fromJson can call rewind() and read
          // the same object again for the matching fragment.
          3 -> _facets = Facet.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The !! assertions throw a NullPointerException when hits or total never appeared, for
      // example for a products object that holds only {"size": 10}.
      return SearchQuery.Products(
        hits = _hits!!,
        total = _total!!,
        size = _size,
        facets = _facets
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Products) {
      writer.name("hits")
      Hit.obj().list().toJson(writer, customScalarAdapters, value.hits)
      writer.name("total")
      IntAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("size")
      // size and facets go through nullable adapters, so a null value is written as JSON null and
      // not left out.
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.size)
      writer.name("facets")
      Facet.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.facets)
    }
  }

  @OptIn(ApolloInternal::class)
  object Hit : Adapter<SearchQuery.Hit> {
    val RESPONSE_NAMES: List<String> = listOf("productId", "name")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Hit {
      // Both fields use nullable adapters, so a hit with neither productId nor name still yields a
      // Hit holding two nulls.
      var _productId: String? = null
      var _name: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _productId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return SearchQuery.Hit(
        productId = _productId,
        name = _name
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Hit) {
      writer.name("productId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.productId)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  @OptIn(ApolloInternal::class)
  object Facet : Adapter<SearchQuery.Facet> {
    /**
     * The first pass matches only __typename. The fragment adapters read the remaining fields
     * after rewind().
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Facet {
      var __typename: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A facet without __typename fails here with an IllegalStateException, because neither
      // concrete type can be chosen without it.
      check(__typename != null) {
        "__typename was not found"
      }

      val type_SearchStatsFacet = when {
        // Succeeds only when __typename names SearchStatsFacet. The buffered reader is then
        // rewound to the start of the object, and OnSearchStatsFacet reads it in full. For
        // example, {"__typename":"SearchStatsFacet","min":1.5,...} sets onSearchStatsFacet and
        // leaves onSearchTermsFacet null.
        possibleTypes("SearchStatsFacet").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null) -> reader.run {
          rewind()
          OnSearchStatsFacet.fromJson(this, customScalarAdapters)
        }
        else -> null
      }

      // Runs the same test for SearchTermsFacet. Each check names one type, so at most one of the
      // two results is non-null. A __typename that matches neither, such as "OtherFacet", gives a
      // Facet with both fragments null.
      val type_SearchTermsFacet = when {
        possibleTypes("SearchTermsFacet").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null) -> reader.run {
          rewind()
          OnSearchTermsFacet.fromJson(this, customScalarAdapters)
        }
        else -> null
      }

      // Keeps __typename even when no fragment matched, so the type stays visible to callers.
      return SearchQuery.Facet(
        __typename = __typename,
        onSearchStatsFacet = type_SearchStatsFacet,
        onSearchTermsFacet = type_SearchTermsFacet
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Facet) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields are written flat into the same object after __typename, with no nested
      // key, which mirrors how fromJson rereads one object. A facet with both fragments null
      // writes only __typename.
      if (value.onSearchStatsFacet != null) {
        OnSearchStatsFacet.toJson(writer, customScalarAdapters, value.onSearchStatsFacet)
      }
      if (value.onSearchTermsFacet != null) {
        OnSearchTermsFacet.toJson(writer, customScalarAdapters, value.onSearchTermsFacet)
      }
    }
  }

  @OptIn(ApolloInternal::class)
  object OnSearchStatsFacet : Adapter<SearchQuery.OnSearchStatsFacet> {
    val RESPONSE_NAMES: List<String> = listOf("id", "field", "type", "name", "min", "max")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.OnSearchStatsFacet {
      var _id: String? = null
      var _field: String? = null
      var _type: SearchFacetType? = null
      var _name: String? = null
      var _min: Double? = null
      var _max: Double? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _field = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = SearchFacetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _min = DoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _max = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Every stats field is required, so a stats facet missing, for example, "max" throws a
      // NullPointerException here, even though Facet already accepted its __typename.
      return SearchQuery.OnSearchStatsFacet(
        id = _id!!,
        field = _field!!,
        type = _type!!,
        name = _name!!,
        min = _min!!,
        max = _max!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.OnSearchStatsFacet) {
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

  @OptIn(ApolloInternal::class)
  object OnSearchTermsFacet : Adapter<SearchQuery.OnSearchTermsFacet> {
    val RESPONSE_NAMES: List<String> = listOf("id", "field", "type", "name", "data")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.OnSearchTermsFacet {
      var _id: String? = null
      var _field: String? = null
      var _type: SearchFacetType? = null
      var _name: String? = null
      var _data: List<SearchQuery.Data1>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _field = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _type = SearchFacetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each bucket in "data" is read as an object by Data1, and the list itself goes through
          // no nullable wrapper.
          4 -> _data = Data1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // All five fields are required, so a terms facet without "data" fails on the !! assertion.
      return SearchQuery.OnSearchTermsFacet(
        id = _id!!,
        field = _field!!,
        type = _type!!,
        name = _name!!,
        data = _data!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.OnSearchTermsFacet) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("field")
      StringAdapter.toJson(writer, customScalarAdapters, value.field)
      writer.name("type")
      SearchFacetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("data")
      // Writes the buckets in list order, each one as its own object through the obj() wrapper.
      Data1.obj().list().toJson(writer, customScalarAdapters, value.data)
    }
  }

  @OptIn(ApolloInternal::class)
  object Data1 : Adapter<SearchQuery.Data1> {
    val RESPONSE_NAMES: List<String> = listOf("value", "count", "selected")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchQuery.Data1 {
      var _value: String? = null
      var _count: Int? = null
      var _selected: Boolean? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _count = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _selected = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // value, count and selected are all required, so a bucket such as {"value":"red","count":4}
      // fails at selected!!.
      return SearchQuery.Data1(
        value = _value!!,
        count = _count!!,
        selected = _selected!!
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchQuery.Data1) {
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("count")
      IntAdapter.toJson(writer, customScalarAdapters, value.count)
      writer.name("selected")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.selected)
    }
  }
}
