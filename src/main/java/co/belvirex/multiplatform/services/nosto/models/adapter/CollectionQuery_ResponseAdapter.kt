/*
 * Converts the JSON response of a collection search query to and from CollectionQuery model
 * objects, with one adapter object per nested selection. Parsing starts at Data, which hands the
 * search object to Search and then to Products; Products reads the hit list, the totals and a
 * facet list. Each facet is resolved by its __typename into a stats or a terms variant, and a
 * terms variant carries a list of Data1 entries. Every fromJson collects values into local
 * nullable vars while looping over field names, then builds the model, failing if a required field
 * never appeared. Each toJson writes the names in the RESPONSE_NAMES order, so output order is
 * fixed even though input order is free.
 */
package co.belvirex.multiplatform.services.nosto.models.adapter

import co.belvirex.multiplatform.services.nosto.models.CollectionQuery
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

public object CollectionQuery_ResponseAdapter {            
    
    public object Data : Adapter<CollectionQuery.Data> {
        /**
         * The position of each name in this list is the branch number used in fromJson, because
         * selectName returns the index of the matched name.
         */
        public val RESPONSE_NAMES: List<String> = listOf("search")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery.Data {
            var _search: CollectionQuery.Search? = null
            while (true) {
                // Fields may arrive in any order, and any result other than 0 ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() consumes the braces of the nested object, and nullable() turns a JSON
                    // null into a null search instead of an error.
                    0 -> _search = Search.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // search stays null when the key was absent or null, so Data itself never fails on a
            // missing search.
            return CollectionQuery.Data(
                search = _search
            )
        }

        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionQuery.Data) {
            writer.name("search")
            // A null search is written as JSON null, the same form the nullable reader accepts.
            Search.obj().nullable().toJson(writer, customScalarAdapters, value.search)
        }
    }
    
    public object Data1 : Adapter<CollectionQuery.Data1> {
        /**
         * Holds the entries of a terms facet; RESPONSE_NAMES is matched by index, so its order
         * must match the when branches below.
         */
        public val RESPONSE_NAMES: List<String> = listOf("value", "count", "selected")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery.Data1 {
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
            // All three fields are required: if count never appeared, _count!! throws
            // NullPointerException and the parse of the whole response fails.
            return CollectionQuery.Data1(
                value = _value!!,
                count = _count!!,
                selected = _selected!!
            )
        }

        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionQuery.Data1) {
            writer.name("value")
            StringAdapter.toJson(writer, customScalarAdapters, value.value)
            writer.name("count")
            IntAdapter.toJson(writer, customScalarAdapters, value.count)
            writer.name("selected")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.selected)
        }
    }
    
    public object Facet : Adapter<CollectionQuery.Facet> {
        /**
         * Only __typename is matched in the first pass; every other facet field is skipped here
         * and read later by the fragment adapters after a rewind.
         */
        public val RESPONSE_NAMES: List<String> = listOf("__typename")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery.Facet {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A facet without __typename can't be matched to a variant, so parsing stops with an
            // IllegalStateException carrying this message.
            val v = checkNotNull(__typename) {
                    "__typename was not found"
                }

            var onSearchStatsFacet: CollectionQuery.OnSearchStatsFacet? = null
            // evaluate is true only when v is one of the listed types. For v = "SearchStatsFacet"
            // this branch runs and the terms branch below does not, leaving onSearchTermsFacet
            // null; a typename that matches neither leaves both fragments null.
            if (possibleTypes("SearchStatsFacet").evaluate(customScalarAdapters.adapterContext.variables(),  v, customScalarAdapters.adapterContext, null)) {
                // rewind returns to the start of this facet object so the fragment adapter can
                // read the fields the first pass skipped. It relies on the buffered reader that
                // Products sets up with Facet.obj(true).
                reader.rewind()
                onSearchStatsFacet = OnSearchStatsFacet.fromJson(reader, customScalarAdapters)
            }

            var onSearchTermsFacet: CollectionQuery.OnSearchTermsFacet? = null
            if (possibleTypes("SearchTermsFacet").evaluate(customScalarAdapters.adapterContext.variables(),  v, customScalarAdapters.adapterContext, null)) {
                // This check rewinds again on its own, so it does not depend on where the stats
                // fragment left the reader.
                reader.rewind()
                onSearchTermsFacet = OnSearchTermsFacet.fromJson(reader, customScalarAdapters)
            }

            return CollectionQuery.Facet(
                __typename = v,
                onSearchStatsFacet = onSearchStatsFacet,
                onSearchTermsFacet = onSearchTermsFacet
            )
        }

        /**
         * Writes the facet back as one flat object: the fragment fields follow __typename without
         * a name of their own, which is the same shape fromJson reads.
         */
        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionQuery.Facet) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // A null fragment writes nothing, so a facet of an unmatched type comes out with only
            // its __typename.
            if (value.onSearchStatsFacet != null) {
                OnSearchStatsFacet.toJson(writer, customScalarAdapters, value.onSearchStatsFacet)
            }
            if (value.onSearchTermsFacet != null) {
                OnSearchTermsFacet.toJson(writer, customScalarAdapters, value.onSearchTermsFacet)
            }
        }
    }
    
    public object Hit : Adapter<CollectionQuery.Hit> {
        public val RESPONSE_NAMES: List<String> = listOf("productId", "name")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery.Hit {
            var _productId: String? = null
            var _name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Both hit fields accept JSON null, so a hit without an id or name still
                    // parses.
                    0 -> _productId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CollectionQuery.Hit(
                productId = _productId,
                name = _name
            )
        }

        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionQuery.Hit) {
            writer.name("productId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.productId)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }
    
    public object OnSearchStatsFacet : Adapter<CollectionQuery.OnSearchStatsFacet> {
        /**
         * The type is matched by index like the other adapters; type is read through the enum's
         * own adapter rather than as a plain string.
         */
        public val RESPONSE_NAMES: List<String> = listOf("id", "field", "type", "name", "min", "max")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery.OnSearchStatsFacet {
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
                    // SearchFacetType_ResponseAdapter maps the JSON value to the SearchFacetType
                    // enum.
                    2 -> _type = SearchFacetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _min = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _max = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Every stats field is required; a missing min or max fails the parse with
            // NullPointerException instead of defaulting to zero.
            return CollectionQuery.OnSearchStatsFacet(
                id = _id!!,
                field = _field!!,
                type = _type!!,
                name = _name!!,
                min = _min!!,
                max = _max!!
            )
        }

        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionQuery.OnSearchStatsFacet) {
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
    
    public object OnSearchTermsFacet : Adapter<CollectionQuery.OnSearchTermsFacet> {
        /**
         * Shares id, field, type and name with the stats fragment, but carries the data entry list
         * in place of min and max.
         */
        public val RESPONSE_NAMES: List<String> = listOf("id", "field", "type", "name", "data")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery.OnSearchTermsFacet {
            var _id: String? = null
            var _field: String? = null
            var _type: SearchFacetType? = null
            var _name: String? = null
            var _data: List<CollectionQuery.Data1>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _field = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _type = SearchFacetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
                    // No nullable() wraps this list or its entries, and _data!! below makes the
                    // list required, unlike facets in Products.
                    4 -> _data = Data1.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CollectionQuery.OnSearchTermsFacet(
                id = _id!!,
                field = _field!!,
                type = _type!!,
                name = _name!!,
                data = _data!!
            )
        }

        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionQuery.OnSearchTermsFacet) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("field")
            StringAdapter.toJson(writer, customScalarAdapters, value.field)
            writer.name("type")
            SearchFacetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("data")
            // Each Data1 entry is written as its own object inside a JSON array.
            Data1.obj().list().toJson(writer, customScalarAdapters, value.data)
        }
    }
    
    public object Products : Adapter<CollectionQuery.Products> {
        /**
         * hits and total are non-null in the model, while size and facets may be null.
         */
        public val RESPONSE_NAMES: List<String> = listOf("hits", "total", "size", "facets")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery.Products {
            var _hits: List<CollectionQuery.Hit>? = null
            var _total: Int? = null
            var _size: Int? = null
            var _facets: List<CollectionQuery.Facet>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each hit is read as an object inside an array.
                    0 -> _hits = Hit.obj().list().fromJson(reader, customScalarAdapters)
                    1 -> _total = IntAdapter.fromJson(reader, customScalarAdapters)
                    // size uses NullableIntAdapter, so a JSON null or missing size leaves it null
                    // instead of failing.
                    2 -> _size = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers each facet object in memory, which the rewind calls in
                    // Facet.fromJson depend on; nullable() outside list() lets the whole facets
                    // list be null.
                    3 -> _facets = Facet.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Required hits and total throw on !! when absent; size and facets pass through as
            // read.
            return CollectionQuery.Products(
                hits = _hits!!,
                total = _total!!,
                size = _size,
                facets = _facets
            )
        }

        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionQuery.Products) {
            writer.name("hits")
            Hit.obj().list().toJson(writer, customScalarAdapters, value.hits)
            writer.name("total")
            IntAdapter.toJson(writer, customScalarAdapters, value.total)
            writer.name("size")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.size)
            writer.name("facets")
            // Writing uses the same wrapped adapter as reading, so a null facets list is written
            // as JSON null.
            Facet.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.facets)
        }
    }
    
    public object Search : Adapter<CollectionQuery.Search> {
        /**
         * Same single-field pattern as Data, one level deeper.
         */
        public val RESPONSE_NAMES: List<String> = listOf("products")

        public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CollectionQuery.Search {
            var _products: CollectionQuery.Products? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // products may be absent or null, in which case Search holds a null products
                    // and no error is raised.
                    0 -> _products = Products.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CollectionQuery.Search(
                products = _products
            )
        }

        public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CollectionQuery.Search) {
            writer.name("products")
            // Mirrors the reader: a null products is written as JSON null under the "products"
            // name.
            Products.obj().nullable().toJson(writer, customScalarAdapters, value.products)
        }
    }
}
