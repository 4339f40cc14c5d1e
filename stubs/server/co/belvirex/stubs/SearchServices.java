/*
 * Each service answers from the one catalogue given to the constructor, whatever account or index
 * a request names, whereas the real services keep each account's or index's data apart.
 */
package co.belvirex.stubs;

import static co.belvirex.stubs.GraphQL.has;
import static co.belvirex.stubs.ShopifyStorefront.array;
import static co.belvirex.stubs.ShopifyStorefront.obj;
import static co.belvirex.stubs.ShopifyStorefront.objects;
import static co.belvirex.stubs.ShopifyStorefront.raw;
import static co.belvirex.stubs.ShopifyStorefront.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stands for the search and recommendation services, each under its integration's name ("belvirex.url.NAME" = B + NAME + "/"):
 * SearchSpring (`search-spring/api/search/search.json`), Algolia (`algolia/1/indexes/INDEX/query`), FastSimon
 * (`instant-search-plus/`: init_data, full_text_search, categories/facets, categories/products), Nosto Search
 * (`nosto-search/`, GraphQL `search`) and Nosto recommendations (`nosto/v1/graphql`: sessions, front page, product page,
 * toplist, related). Searches match every word of the query in a catalogue product's title, description, type, vendor
 * and tags; facets count the matches' product types and tags; front page and toplist recommendations are the newest
 * products, a product's recommendations the others that share its type or a tag.
 */
public final class SearchServices {
    private static final Comparator<JsonObject> PRICE = Comparator.comparing(p -> new BigDecimal(str(p.getAsJsonArray("variants").get(0).getAsJsonObject(), "price")));
    private static final List<String> ASKED = java.util.Collections.synchronizedList(new ArrayList<>());
    private final JsonObject catalogue;

    /** The services asked so far, in order (a test clears it before it searches). */
    public static List<String> asked() {
        return ASKED;
    }

    SearchServices(JsonObject catalogue) {
        this.catalogue = catalogue;
    }

    /** The answer of SERVICE to the request for PATH, or null when there is none. */
    JsonElement answer(String service, String path, Map<String, String> query, String body) {
        ASKED.add(service);
        return switch (service) {
            case "search-spring" -> searchSpring(query);
            // Any index name in the path reaches the same catalogue here, whereas Algolia answers
            // a query to an index that does not exist with an error.
            case "algolia" -> path.matches("1/indexes/[^/]+/query") ? algolia(JsonParser.parseString(body).getAsJsonObject()) : null;
            case "instant-search-plus" -> fastSimon(path, query);
            case "nosto-search", "nosto" -> graphql(JsonParser.parseString(body).getAsJsonObject());
            default -> null;
        };
    }

    private List<JsonObject> products() {
        List<JsonObject> l = objects(catalogue.getAsJsonArray("products"));
        l.removeIf(p -> str(p, "productType").equals("Protection"));
        return l;
    }

    private List<JsonObject> search(String query) {
        // Matching is plain substring containment of every lowercased word, with no typo tolerance
        // or relevance ranking, unlike Algolia's defaults; results keep catalogue order unless a
        // sort is asked for.
        String[] words = query == null ? new String[0] : query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        return products().stream().filter(p -> {
            String text = String.join(" ", str(p, "title"), str(p, "description"), str(p, "productType"), str(p, "vendor"), p.get("tags").toString()).toLowerCase(Locale.ROOT);
            for (String w : words) if (!text.contains(w)) return false;
            return true;
        }).toList();
    }

    private static List<String> tags(JsonObject p) {
        return p.getAsJsonArray("tags").asList().stream().map(JsonElement::getAsString).toList();
    }

    private static int page(List<?> all, int size) {
        return Math.max(1, (all.size() + size - 1) / size);
    }

    // SearchSpring: the results' Shopify ids, 24 a page; filter.product_type / filter.tags / filter.collection_handle select, sort.price orders
    private JsonObject searchSpring(Map<String, String> q) {
        List<JsonObject> found = new ArrayList<>(q.containsKey("filter.collection_handle") ? members(q.get("filter.collection_handle")) : search(q.get("q")));
        found.removeIf(p -> q.containsKey("filter.product_type") && !str(p, "productType").equals(q.get("filter.product_type"))
                || q.containsKey("filter.tags") && !tags(p).contains(q.get("filter.tags")));
        if (q.containsKey("sort.price")) found.sort(q.get("sort.price").equals("asc") ? PRICE : PRICE.reversed());
        int current = Integer.parseInt(q.getOrDefault("page", "1"));
        JsonArray results = array(found.stream().skip((current - 1) * 24L).limit(24).map(p -> obj("uid", raw(str(p, "id")), "name", str(p, "title"))).toList());
        JsonArray facets = new JsonArray();
        count(found, p -> List.of(str(p, "productType"))).forEach((v, n) -> facets.add(obj("value", v, "label", v, "count", n, "type", "value")));
        return obj("results", results, "pagination", obj("totalPages", page(found, 24), "currentPage", current),
                "facets", array(List.of(obj("field", "product_type", "label", "Product type", "values", facets))), "merchandising", obj("redirect", ""),
                "sorting", obj("options", array(List.of(obj("field", "price", "direction", "asc", "label", "Lowest price"),
                        obj("field", "price", "direction", "desc", "label", "Highest price")))));
    }

    // Algolia: hits with the products' numeric Shopify ids; "field:value" facet filters (productType, tags)
    private JsonObject algolia(JsonObject body) {
        Map<String, String> q = new LinkedHashMap<>();
        if (has(body, "params")) for (String pair : str(body, "params").split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        } else body.entrySet().forEach(e -> q.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        List<JsonObject> found = new ArrayList<>(search(q.get("query")));
        if (q.containsKey("facetFilters")) for (JsonElement group : JsonParser.parseString(q.get("facetFilters")).getAsJsonArray()) {
            List<String> any = group.isJsonArray() ? group.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList() : List.of(group.getAsString());
            found.removeIf(p -> any.stream().noneMatch(f -> f.equals("productType:" + str(p, "productType")) || tags(p).stream().anyMatch(t -> f.equals("tags:" + t))));
        }
        int size = Integer.parseInt(q.getOrDefault("hitsPerPage", "20")), current = Integer.parseInt(q.getOrDefault("page", "0"));
        JsonArray hits = array(found.stream().skip((long) current * size).limit(size)
                .map(p -> obj("objectID", raw(str(p, "id")), "id", Long.parseLong(raw(str(p, "id"))), "title", str(p, "title"))).toList());
        // processingTimeMS is fixed at 1, exhaustiveNbHits is always true and params comes back
        // empty, whereas Algolia reports the time the query took and echoes the parameters it
        // received.
        return obj("hits", hits, "nbHits", found.size(), "page", current, "nbPages", page(found, size), "hitsPerPage", size,
                "processingTimeMS", 1, "exhaustiveNbHits", true, "query", q.getOrDefault("query", ""), "params", "");
    }

    // FastSimon: facets are [title, [[value, count], ...]]; "narrow" is [[title, value], ...]
    private JsonObject fastSimon(String path, Map<String, String> q) {
        if (path.equals("init_data")) return obj("cdn_cache_key", 1, "avoid_tag_prefixes", "", "isp_sort_options", obj("1", true, "2", true, "4", true, "5", true, "7", true));
        boolean search = path.equals("full_text_search");
        List<JsonObject> found = new ArrayList<>(search ? search(q.get("q")) : members(q.get("category_id")));
        for (JsonElement n : JsonParser.parseString(q.getOrDefault("narrow", "").isEmpty() ? "[]" : q.get("narrow")).getAsJsonArray()) {
            String title = n.getAsJsonArray().get(0).getAsString(), value = n.getAsJsonArray().get(1).getAsString();
            found.removeIf(p -> !(title.equals("Type") ? str(p, "productType").equals(value) : tags(p).contains(value)));
        }
        switch (q.getOrDefault("sort_by", "")) {
            case "price_min_to_max" -> found.sort(PRICE);
            case "price_max_to_min" -> found.sort(PRICE.reversed());
            case "a_to_z" -> found.sort(Comparator.comparing(p -> str(p, "title")));
            case "creation_date_oldest" -> found.sort(Comparator.comparing(p -> str(p, "createdAt")));
            default -> { }
        }
        JsonArray facets = new JsonArray();
        facets.add(facet("Type", count(found, p -> List.of(str(p, "productType")))));
        facets.add(facet("Tags", count(found, SearchServices::tags)));
        if (path.equals("categories/facets")) return obj("facets", facets, "facets_completed", true);
        int size = Integer.parseInt(q.getOrDefault("products_per_page", "18")), current = Integer.parseInt(q.getOrDefault("page_num", "1"));
        JsonArray items = array(found.stream().skip((long) Math.max(current - 1, 0) * size).limit(size).map(p -> obj("id", raw(str(p, "id")))).toList());
        // Related categories: the other collections holding one of the products found (their ids)
        JsonArray related = array(objects(catalogue.getAsJsonArray("collections")).stream()
                .filter(c -> !raw(str(c, "id")).equals(q.get("category_id")) && members(str(c, "id")).stream().anyMatch(found::contains))
                .map(c -> obj("id", raw(str(c, "id")))).toList());
        return search ? obj("total_results", found.size(), "items", items, "facets", facets, "facets_completed", true, "related_categories", related)
                : obj("items", items, "related_categories", related);
    }

    private List<JsonObject> members(String collectionId) {
        for (JsonObject c : objects(catalogue.getAsJsonArray("collections"))) {
            if (!raw(str(c, "id")).equals(raw(String.valueOf(collectionId))) && !str(c, "handle").equals(collectionId)) continue;
            List<String> handles = c.getAsJsonArray("products").asList().stream().map(JsonElement::getAsString).toList();
            return products().stream().filter(p -> handles.contains(str(p, "handle"))).toList();
        }
        return List.of();
    }

    private static Map<String, Integer> count(List<JsonObject> products, Function<JsonObject, List<String>> values) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        products.forEach(p -> values.apply(p).forEach(v -> counts.merge(v, 1, Integer::sum)));
        return counts;
    }

    private static JsonArray facet(String title, Map<String, Integer> counts) {
        JsonArray values = new JsonArray(), facet = new JsonArray();
        counts.forEach((v, n) -> values.add(array(List.of(new com.google.gson.JsonPrimitive(v), new com.google.gson.JsonPrimitive(n)))));
        facet.add(title);
        facet.add(values);
        return facet;
    }

    // Nosto: Search's `search(accountId, query)` and the recommendations' sessions, pages and recos
    private JsonObject graphql(JsonObject request) {
        GraphQL document = new GraphQL(str(request, "query"), has(request, "variables") ? request.getAsJsonObject("variables") : null);
        return obj("data", document.run(this::resolve, obj("__typename", document.operation.equals("mutation") ? "Mutation" : "Query")));
    }

    private JsonElement resolve(String type, JsonObject parent, GraphQL.Field f) {
        JsonObject a = f.args;
        return switch (type + "." + f.name) {
            case "Query.search" -> {
                List<JsonObject> found = search(str(a, "query"));
                JsonArray hits = array(found.stream().map(p -> obj("productId", raw(str(p, "id")), "name", str(p, "title"))).toList());
                // Only the query argument is read: every hit comes back in one answer, with size
                // equal to total and no facets, whatever paging or filter arguments the request
                // names.
                yield obj("__typename", "SearchResult", "redirect", null, "products",
                        obj("hits", hits, "total", found.size(), "size", found.size(), "facets", new JsonArray()));
            }
            case "Mutation.newSession" -> new com.google.gson.JsonPrimitive(UUID.randomUUID().toString());
            case "Mutation.updateSession" -> obj("__typename", "Session", "id", str(a, "id"), "pages", obj("__typename", "Pages"));
            case "Pages.forFrontPage" -> array(List.of(recommended(newest())));
            case "Pages.forProductPage" -> array(List.of(recommended(related(str(a, "product")))));
            case "Query.recos" -> obj("__typename", "Recos");
            case "Recos.toplist" -> recommended(newest());
            case "Recos.related" -> recommended(related(a.getAsJsonArray("productIds").get(0).getAsString()));
            default -> null;
        };
    }

    private List<JsonObject> newest() {
        return products().stream().sorted(Comparator.comparing((JsonObject p) -> str(p, "createdAt")).reversed()).limit(10).toList();
    }

    private List<JsonObject> related(String productId) {
        JsonObject product = products().stream().filter(p -> raw(str(p, "id")).equals(raw(productId))).findFirst().orElse(null);
        if (product == null) return List.of();
        return products().stream().filter(p -> p != product && (str(p, "productType").equals(str(product, "productType"))
                || tags(p).stream().anyMatch(tags(product)::contains))).limit(10).toList();
    }

    private static JsonObject recommended(List<JsonObject> products) {
        return obj("__typename", "Recommendations", "primary", array(products.stream().map(p -> obj("productId", raw(str(p, "id")))).toList()));
    }
}
