package co.belvirex.stubs;

import static co.belvirex.stubs.ShopifyStorefront.array;
import static co.belvirex.stubs.ShopifyStorefront.obj;
import static co.belvirex.stubs.ShopifyStorefront.objects;
import static co.belvirex.stubs.ShopifyStorefront.raw;
import static co.belvirex.stubs.ShopifyStorefront.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.UUID;

/**
 * Stands for the platform's cloud functions on a signed-in customer's own data (appId, customer id and Storefront
 * customer token identify them): the wishlists of the "belvirex-wishlist" integration (`wishlist_<action>`: the
 * customer's named lists of customers.json, changed in memory) and `admin_setCustomerMetafield` (the data opt-out),
 * whose metafield the Storefront API then answers.
 */
final class CustomerData {
    private CustomerData() {
    }

    /** The function's result, or null when it is refused (another app, an unidentified customer, no such list). */
    static JsonElement call(String function, JsonObject p, ShopifyStorefront storefront, String appId) {
        JsonObject customer = str(p, "appId").equals(appId) ? storefront.byToken(str(p, "customerToken")) : null;
        boolean wishlist = function.startsWith("wishlist_");
        // A deleted customer's lists went with them: clearing them is done
        if (customer == null && function.equals("wishlist_clear") && str(p, "appId").equals(appId)) return obj("success", true);
        if (customer == null || !raw(str(customer, "id")).equals(raw(str(p, wishlist ? "customerRawId" : "customerId")))) return null;
        return wishlist ? wishlist(function.substring("wishlist_".length()), customer, p) : setMetafield(customer, p);
    }

    private static JsonElement wishlist(String action, JsonObject customer, JsonObject p) {
        if (!customer.has("wishlists")) customer.add("wishlists", new JsonArray());
        JsonArray lists = customer.getAsJsonArray("wishlists");
        switch (action) {
            case "fetchAll": return lists;
            case "clear": customer.add("wishlists", new JsonArray()); return obj("success", true);
            case "create": {
                JsonObject created = obj("listId", UUID.randomUUID().toString(), "listName", str(p, "name"), "items", new JsonArray());
                lists.add(created);
                return created;
            }
        }
        JsonObject list = objects(lists).stream().filter(l -> str(l, "listId").equals(str(p, "listId"))).findFirst().orElse(null);
        if (list == null) return null;
        List<String> removed = List.of(str(p, action.equals("updateItem") ? "old_variant_id" : "variant_ids").split(","));
        switch (action) {
            case "delete": lists.remove(list); return obj("success", true);
            case "rename": list.addProperty("listName", str(p, "name")); return list;
            case "removeItems": case "updateItem": case "addItem": {
                List<JsonObject> items = objects(list.getAsJsonArray("items"));
                if (!action.equals("addItem")) items.removeIf(i -> removed.contains(str(i, "variant_id")));
                if (!action.equals("removeItems") && items.stream().noneMatch(i -> str(i, "variant_id").equals(str(p, "variant_id")))) {
                    items.add(obj("handle", str(p, "handle"), "product_id", str(p, "product_id"), "variant_id", str(p, "variant_id")));
                }
                list.add("items", array(items));
                return list;
            }
            default: return null;
        }
    }

    private static JsonElement setMetafield(JsonObject customer, JsonObject p) {
        if (!customer.has("metafields")) customer.add("metafields", new JsonArray());
        JsonObject field = objects(customer.getAsJsonArray("metafields")).stream()
                .filter(f -> str(f, "namespace").equals(str(p, "namespace")) && str(f, "key").equals(str(p, "key"))).findFirst().orElse(null);
        if (field == null) {
            // Metafield ids made here end in a random UUID, whereas the Shopify Storefront API
            // gives metafield ids that end in a numeric id.
            field = obj("__typename", "Metafield", "id", "gid://shopify/Metafield/" + UUID.randomUUID(), "namespace", str(p, "namespace"), "key", str(p, "key"));
            customer.getAsJsonArray("metafields").add(field);
        }
        field.addProperty("value", str(p, "value"));
        return obj("success", true);
    }
}
