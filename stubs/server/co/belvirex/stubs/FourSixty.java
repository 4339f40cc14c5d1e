package co.belvirex.stubs;

import static co.belvirex.stubs.ShopifyStorefront.array;
import static co.belvirex.stubs.ShopifyStorefront.obj;
import static co.belvirex.stubs.ShopifyStorefront.objects;
import static co.belvirex.stubs.ShopifyStorefront.raw;
import static co.belvirex.stubs.ShopifyStorefront.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;

/**
 * Stands for FourSixty's shoppable Instagram API (`GET {shop}/timeline?page&page_size&product_ids`): the shop's posts
 * of `stubs/data/ugc.json`, each link joined with its catalogue product (name, price, image).
 */
final class FourSixty {
    private final JsonObject data, catalogue;
    private final String origin;

    FourSixty(JsonObject data, JsonObject catalogue, String origin) {
        this.data = data;
        this.catalogue = catalogue;
        this.origin = origin;
    }

    /** The timeline page of [shop], or null for an unknown shop. */
    JsonObject timeline(String shop, Map<String, String> query) {
        if (!shop.equals(str(data, "shop"))) return null;
        String productId = query.get("product_ids");
        List<JsonObject> posts = objects(data.getAsJsonArray("posts")).stream().filter(p -> productId == null || productId.isEmpty()
                || objects(p.getAsJsonArray("links")).stream().anyMatch(l -> raw(str(l, "product")).equals(productId))).toList();
        int size = Integer.parseInt(query.getOrDefault("page_size", "25")), from = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * size;
        JsonArray results = new JsonArray();
        posts.stream().skip(Math.max(from, 0)).limit(size).forEach(p -> {
            JsonArray links = new JsonArray();
            objects(p.getAsJsonArray("links")).forEach(l -> links.add(obj("x", l.get("x"), "y", l.get("y"), "product", product(str(l, "product")))));
            results.add(obj("main_image_url", origin + "/images/" + str(p, "image") + ".png", "links", links));
        });
        return obj("count", posts.size(), "results", results);
    }

    private JsonObject product(String id) {
        JsonObject p = objects(catalogue.getAsJsonArray("products")).stream().filter(o -> str(o, "id").equals(id)).findFirst().orElseThrow();
        return obj("id", raw(id), "remote_id", raw(id), "name", str(p, "title"),
                "price", str(p.getAsJsonArray("variants").get(0).getAsJsonObject(), "price"),
                "image_url", str(p.getAsJsonArray("images").get(0).getAsJsonObject(), "url"));
    }
}
