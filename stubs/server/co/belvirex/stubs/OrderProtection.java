package co.belvirex.stubs;

import static co.belvirex.stubs.ShopifyStorefront.obj;
import static co.belvirex.stubs.ShopifyStorefront.objects;
import static co.belvirex.stubs.ShopifyStorefront.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

/**
 * Stands for Route's order protection quotes behind the platform's cloud function `integrations_orderProtection_getQuote`:
 * the premium is the price of the cheapest variant of the integration's protection product that covers the cart's amount
 * times the integration's `premiumRate` (else the dearest); the toggle's default is the integration's `toggleState`.
 */
final class OrderProtection {

    /** The quote for the cart of the request, or null when the app's settings have no enabled order protection. */
    static JsonElement quote(JsonObject app, JsonObject catalogue, JsonObject params) {
        JsonObject integration = objects(app.getAsJsonObject("settings").getAsJsonArray("integrations")).stream()
                .filter(i -> str(i, "name").equals("order-protection") && i.get("enabled").getAsBoolean()).findFirst().orElse(null);
        JsonObject cart = params.getAsJsonObject("action").getAsJsonObject("params").getAsJsonObject("cart");
        if (integration == null) return null;
        BigDecimal due = new BigDecimal(str(cart, "amount")).multiply(new BigDecimal(str(integration, "premiumRate")));
        List<BigDecimal> prices = objects(catalogue.getAsJsonArray("products")).stream().filter(p -> str(p, "id").equals(str(integration, "productId")))
                .flatMap(p -> objects(p.getAsJsonArray("variants")).stream()).map(v -> new BigDecimal(str(v, "price"))).sorted().toList();
        if (prices.isEmpty()) return null;
        BigDecimal premium = prices.stream().filter(p -> p.compareTo(due) >= 0).findFirst().orElse(prices.get(prices.size() - 1));
        return obj("id", "quote-" + UUID.randomUUID(), "premium", obj("currency", str(cart, "currency"), "amount", premium.toPlainString()),
                "payment_responsible", obj("type", "customer", "toggle_state", str(integration, "toggleState")));
    }
}
