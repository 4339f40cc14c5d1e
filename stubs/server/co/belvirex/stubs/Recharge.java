package co.belvirex.stubs;

import static co.belvirex.stubs.ShopifyStorefront.array;
import static co.belvirex.stubs.ShopifyStorefront.obj;
import static co.belvirex.stubs.ShopifyStorefront.objects;
import static co.belvirex.stubs.ShopifyStorefront.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands for Recharge (subscriptions) behind the platform's cloud functions `integrations_recharge_*`: the
 * subscriptions and charges of `stubs/data/subscriptions.json`, each joined with its catalogue product, its next
 * charge and its address (the customer's addresses, by index); skip/unskip, cancel/activate and updates change them.
 */
final class Recharge {
    private final List<JsonObject> subscriptions, charges;
    private final JsonObject catalogue;

    Recharge(JsonObject data, JsonObject catalogue) {
        subscriptions = objects(data.getAsJsonArray("subscriptions"));
        charges = objects(data.getAsJsonArray("charges"));
        this.catalogue = catalogue;
    }

    /** The answer of function integrations_recharge_[name] for [customer], or null when it is refused. */
    synchronized JsonElement call(String name, JsonObject params, JsonObject customer) {
        if (customer == null) return null;
        if (name.equals("getAddresses")) return addresses(customer);
        if (name.equals("createAddress") || name.equals("updateAddress")) return saveAddress(customer, params.getAsJsonObject("address"), name.equals("createAddress"));
        List<JsonObject> own = new ArrayList<>(subscriptions.stream().filter(s -> str(s, "customer").equalsIgnoreCase(str(customer, "email"))).toList());
        if (name.equals("getChargesAndSubscriptions")) {
            JsonArray lineItems = new JsonArray();
            own.forEach(s -> { JsonObject c = charge(s); if (c != null) lineItems.add(obj("subscription_id", s.get("id"), "title", title(s), "quantity", s.get("quantity"), "price", str(s, "price"))); });
            return obj("charges", lineItems, "subscriptions", array(own.stream().map(s -> view(s, customer)).toList()));
        }
        JsonObject s = own.stream().filter(o -> params.has("subscriptionId") && o.get("id").getAsInt() == params.get("subscriptionId").getAsInt()).findFirst().orElse(null);
        if (s == null) return null;
        JsonObject charge = charge(s);
        switch (name) {
            case "getSubscription" -> { }
            case "skipCharge", "unskipCharge" -> {
                if (charge == null || charge.get("id").getAsInt() != params.get("chargeId").getAsInt()) return null;
                charge.addProperty("status", name.equals("skipCharge") ? "SKIPPED" : "QUEUED");
            }
            case "cancelSubscription" -> s.addProperty("status", "CANCELLED");
            case "activateSubscription" -> s.addProperty("status", "ACTIVE");
            case "updateSubscription" -> {
                JsonObject data = params.has("data") && params.get("data").isJsonObject() ? params.getAsJsonObject("data") : new JsonObject();
                if (data.has("quantity")) s.add("quantity", data.get("quantity"));
                if (data.has("order_interval_frequency")) s.add("order_interval_frequency", data.get("order_interval_frequency"));
                if (data.has("address_id")) s.addProperty("address_index", data.get("address_id").getAsInt() - 1);
            }
            default -> { return null; }
        }
        return view(s, customer);
    }

    private JsonObject charge(JsonObject s) {
        return charges.stream().filter(c -> c.get("subscription_id").getAsInt() == s.get("id").getAsInt()).findFirst().orElse(null);
    }

    private JsonObject product(JsonObject s) {
        return objects(catalogue.getAsJsonArray("products")).stream().filter(p -> str(p, "id").equals(str(s, "product"))).findFirst().orElse(new JsonObject());
    }

    private String title(JsonObject s) {
        return str(product(s), "title");
    }

    /** Adds the address (platform shape) to the customer's, or replaces the one of its id; refused without a street or city. */
    private JsonElement saveAddress(JsonObject customer, JsonObject a, boolean create) {
        JsonArray list = customer.getAsJsonArray("addresses");
        int index = create ? list.size() : Integer.parseInt(str(a, "id").isEmpty() ? "0" : str(a, "id")) - 1;
        if (str(a, "street").isBlank() || str(a, "city").isBlank() || index < 0 || index > list.size()) return null;
        JsonObject saved = obj("firstName", str(a, "firstName"), "lastName", str(a, "lastName"), "address1", str(a, "street"), "address2", str(a, "unit"),
                "city", str(a, "city"), "province", str(a, "stateCode"), "provinceCode", str(a, "stateCode"), "country", str(a, "countryName"),
                "countryCodeV2", str(a, "countryCode"), "zip", str(a, "zipcode"), "phone", str(a, "phone"));
        if (create) list.add(saved); else list.set(index, saved);
        return addresses(customer).get(index);
    }

    /** The customer's addresses in the platform's address shape, ids counting from 1. */
    private JsonArray addresses(JsonObject customer) {
        List<JsonObject> list = objects(customer.getAsJsonArray("addresses"));
        JsonArray out = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject a = list.get(i);
            out.add(obj("id", String.valueOf(i + 1), "firstName", str(a, "firstName"), "lastName", str(a, "lastName"), "street", str(a, "address1"),
                    "unit", str(a, "address2"), "city", str(a, "city"), "state", str(a, "province"), "stateCode", str(a, "provinceCode"),
                    "countryName", str(a, "country"), "countryCode", str(a, "countryCodeV2"), "zipcode", str(a, "zip"), "phone", str(a, "phone")));
        }
        return out;
    }

    private JsonObject view(JsonObject s, JsonObject customer) {
        JsonObject product = product(s), charge = charge(s);
        JsonArray images = product.getAsJsonArray("images");
        int index = s.get("address_index").getAsInt();
        JsonArray addresses = addresses(customer);
        JsonObject address = index >= 0 && index < addresses.size() ? addresses.get(index).getAsJsonObject() : null;
        JsonObject v = obj("id", s.get("id"), "status", str(s, "status"), "product_title", str(product, "title"), "variant_title", str(s, "variant_title"),
                "image_url", images != null && !images.isEmpty() ? str(images.get(0).getAsJsonObject(), "url") : null,
                "price", Float.parseFloat(str(s, "price")), "quantity", s.get("quantity"),
                "order_interval_frequency", s.get("order_interval_frequency"), "order_interval_unit", str(s, "order_interval_unit"),
                "order_interval_frequency_options", s.get("order_interval_frequency_options"),
                "address_id", address == null ? null : str(address, "id"),
                "address", address == null ? null : String.join(", ", str(address, "street"), str(address, "city"), str(address, "stateCode"), str(address, "zipcode")),
                "next_charge_id", charge == null ? null : charge.get("id"),
                "next_charge_skipped", charge != null && str(charge, "status").equals("SKIPPED"),
                "next_charge_scheduled_at", charge == null ? null : str(charge, "scheduled_at"));
        return v;
    }
}
