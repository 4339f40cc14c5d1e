package co.belvirex.stubs;

import static co.belvirex.stubs.ShopifyStorefront.array;
import static co.belvirex.stubs.ShopifyStorefront.obj;
import static co.belvirex.stubs.ShopifyStorefront.objects;
import static co.belvirex.stubs.ShopifyStorefront.raw;
import static co.belvirex.stubs.ShopifyStorefront.str;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands for TrustSpot's public reviews API (B + "trust-spot/", which the app reads from `belvirex.url.trust-spot`) for the
 * account of `stubs/data/reviews.json`: `GET product_reviews?key&product_sku` answers a catalogue product's reviews (the
 * data's and those posted since, kept in memory) with their count and average rating; `POST add_product_review` (form:
 * key, product_sku, rating, content, name, email) keeps the review, or answers {"error"} when the key is not the
 * account's, the product is not in the catalogue, the rating is not 1 to 5 or a field is blank.
 */
final class TrustSpot {
    private final JsonObject data, catalogue;
    private final List<JsonObject> posted = new ArrayList<>();

    TrustSpot(JsonObject data, JsonObject catalogue) {
        this.data = data;
        this.catalogue = catalogue;
    }

    /** The answer to CALL ("product_reviews" or "add_product_review") with its query or form parameters. */
    synchronized JsonObject answer(String call, Map<String, String> params) {
        String product = params.getOrDefault("product_sku", "");
        if (!str(data, "key").equals(params.get("key"))) return obj("error", "Invalid API key");
        if (objects(catalogue.getAsJsonArray("products")).stream().noneMatch(p -> raw(str(p, "id")).equals(product))) return obj("error", "Unknown product " + product);
        if (call.equals("product_reviews")) {
            List<JsonObject> reviews = new ArrayList<>(objects(data.getAsJsonArray("reviews")));
            reviews.addAll(posted);
            reviews.removeIf(r -> !str(r, "product").equals(product));
            BigDecimal sum = reviews.stream().map(r -> r.get("rating").getAsBigDecimal()).reduce(BigDecimal.ZERO, BigDecimal::add);
            return obj("total", reviews.size(), "average_rating", reviews.isEmpty() ? 0 : sum.divide(BigDecimal.valueOf(reviews.size()), 1, RoundingMode.HALF_UP), "reviews", array(reviews));
        }
        double rating = Double.parseDouble(params.getOrDefault("rating", "0"));
        for (String field : List.of("content", "name", "email")) {
            if (params.getOrDefault(field, "").isBlank()) return obj("error", "Missing " + field);
        }
        if (rating < 1 || rating > 5) return obj("error", "Rating must be 1 to 5");
        posted.add(obj("product", product, "title", "", "name", params.get("name"), "content", params.get("content"), "rating", rating, "verified", false));
        return obj("success", true);
    }
}
