// Stands for the merchant's Shopify store as its Storefront API shows it: the catalogue (collections, products with
// variants, prices, images, tags, metafields) of stubs/data/catalogue.json, the customers of customers.json with
// their access tokens, and carts and checkouts kept in memory. Lists are searched, filtered and sorted as the
// query's arguments say; log-in checks the password; cart and checkout totals add up the catalogue prices less
// the discount codes of the catalogue. A checkout (the Checkout API's) also takes a shipping address, one of the
// shop's shipping rates for its country, gift cards, and a card payment whose card the card vault holds: the shop's
// test cards (catalogue "testCards") decide whether it is approved, declined or first challenged (3-D Secure).
package co.belvirex.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static co.belvirex.stubs.GraphQL.has;

final class ShopifyStorefront implements GraphQL.Resolver {

    private final String origin, currency;
    private final JsonObject shop;
    private final JsonArray discounts, giftCards;
    private final JsonObject testCards;
    private final Map<String, JsonObject> products = new LinkedHashMap<>(), variants = new HashMap<>(),
            collections = new LinkedHashMap<>(), customers = new LinkedHashMap<>(), records = new HashMap<>(),
            vault = new HashMap<>(), payments = new HashMap<>();
    private final Map<String, String> productOfVariant = new HashMap<>(), tokens = new HashMap<>();
    private int sequence = 9000;

    ShopifyStorefront(JsonObject catalogue, JsonArray customerList, String origin) {
        this.origin = origin;
        shop = catalogue.getAsJsonObject("shop");
        currency = shop.getAsJsonObject("paymentSettings").get("currencyCode").getAsString();
        discounts = catalogue.getAsJsonArray("discounts");
        giftCards = catalogue.has("giftCards") ? catalogue.getAsJsonArray("giftCards") : new JsonArray();
        testCards = catalogue.getAsJsonObject("testCards");
        shop.getAsJsonObject("paymentSettings").addProperty("cardVaultUrl", origin + "/card-vault/sessions");
        objects(catalogue.getAsJsonArray("products")).forEach(this::addProduct);
        for (JsonObject c : objects(catalogue.getAsJsonArray("collections"))) {
            typed(c, "Collection").addProperty("descriptionHtml", "<p>" + str(c, "description") + "</p>");
            if (c.has("image")) typed(c.getAsJsonObject("image"), "Image").addProperty("id", str(c, "id") + "/image");
            collections.put(str(c, "id"), c);
        }
        for (JsonObject c : objects(customerList)) {
            objects(c.getAsJsonArray("addresses")).forEach(a -> typed(a, "MailingAddress").addProperty("id", "gid://shopify/MailingAddress/" + ++sequence));
            customers.put(str(c, "id"), typed(c, "Customer"));
        }
    }

    /** Adds a product of the data with what the Storefront API derives from it: ranges, availability, media. */
    private void addProduct(JsonObject p) {
        String raw = raw(str(p, "id"));
        JsonArray images = p.getAsJsonArray("images"), media = new JsonArray();
        for (int i = 0; i < images.size(); i++) {
            JsonObject image = typed(images.get(i).getAsJsonObject(), "Image"), url = obj("url", image.get("url"));
            image.addProperty("id", "gid://shopify/ProductImage/" + raw + i);
            for (String alias : List.of("src", "originalSrc", "transformedSrc")) image.add(alias, image.get("url"));
            if (!image.has("altText")) image.add("altText", p.get("title"));
            media.add(obj("__typename", "MediaImage", "id", "gid://shopify/MediaImage/" + raw + i, "mediaContentType", "IMAGE",
                    "alt", image.get("altText"), "image", image, "previewImage", obj("image", url)));
        }
        // the product's videos follow its images: a store-hosted one by its sources, an external one by its embed address
        JsonArray videos = p.has("videos") ? p.getAsJsonArray("videos") : new JsonArray();
        for (int i = 0; i < videos.size(); i++) {
            JsonObject video = videos.get(i).getAsJsonObject();
            String type = video.has("embeddedUrl") ? "ExternalVideo" : "Video";
            video.addProperty("__typename", type);
            video.addProperty("id", "gid://shopify/" + type + "/" + raw + i);
        }
        media.addAll(videos);
        p.add("media", media);
        p.add("featuredImage", images.isEmpty() ? JsonNull.INSTANCE : images.get(0));
        List<BigDecimal> prices = new ArrayList<>(), compareAt = new ArrayList<>();
        boolean available = false;
        int inventory = 0;
        for (JsonObject v : objects(p.getAsJsonArray("variants"))) {
            BigDecimal price = new BigDecimal(str(v, "price"));
            prices.add(price);
            compareAt.add(has(v, "compareAtPrice") ? new BigDecimal(str(v, "compareAtPrice")) : price);
            v.add("price", money(price));
            v.add("compareAtPrice", has(v, "compareAtPrice") ? money(compareAt.get(compareAt.size() - 1)) : JsonNull.INSTANCE);
            v.add("priceV2", v.get("price"));
            v.add("compareAtPriceV2", v.get("compareAtPrice"));
            if (!v.has("availableForSale")) v.addProperty("availableForSale", true);
            boolean forSale = v.get("availableForSale").getAsBoolean();
            // A variant without a stock figure gets 10, or 0 when not for sale. This is a made-up
            // level, not an inventory the store tracks.
            if (!v.has("quantityAvailable")) v.addProperty("quantityAvailable", forSale ? 10 : 0);
            if (!v.has("image")) v.add("image", p.get("featuredImage"));
            List<String> values = new ArrayList<>();
            objects(v.getAsJsonArray("selectedOptions")).forEach(o -> values.add(str(o, "value")));
            if (!v.has("title")) v.addProperty("title", String.join(" / ", values));
            if (!v.has("sku")) v.addProperty("sku", str(p, "handle") + "-" + raw(str(v, "id")));
            v.addProperty("currentlyNotInStock", !forSale);
            // Every variant requires shipping here, while Shopify gives false for variants that
            // ship nothing, such as digital goods or gift cards.
            v.addProperty("requiresShipping", true);
            v.add("sellingPlanAllocations", new JsonArray());
            available |= forSale;
            inventory += v.get("quantityAvailable").getAsInt();
            variants.put(str(v, "id"), typed(v, "ProductVariant"));
            productOfVariant.put(str(v, "id"), str(p, "id"));
        }
        p.addProperty("availableForSale", available);
        p.addProperty("totalInventory", inventory);
        p.add("priceRange", obj("minVariantPrice", money(prices.stream().min(BigDecimal::compareTo).get()),
                "maxVariantPrice", money(prices.stream().max(BigDecimal::compareTo).get())));
        p.add("compareAtPriceRange", obj("minVariantPrice", money(compareAt.stream().min(BigDecimal::compareTo).get()),
                "maxVariantPrice", money(compareAt.stream().max(BigDecimal::compareTo).get())));
        p.addProperty("onlineStoreUrl", origin + "/products/" + str(p, "handle"));
        p.addProperty("descriptionHtml", "<p>" + str(p, "description") + "</p>");
        if (!p.has("sellingPlanGroups")) p.add("sellingPlanGroups", new JsonArray());
        // Selling plans never apply in this stub: allocations are always empty and no product
        // requires a plan, unlike Shopify subscriptions.
        p.addProperty("requiresSellingPlan", false);
        if (!p.has("metafields")) p.add("metafields", new JsonArray());
        objects(p.getAsJsonArray("metafields")).forEach(m -> typed(m, "Metafield").addProperty("id", "gid://shopify/Metafield/" + ++sequence));
        products.put(str(p, "id"), typed(p, "Product"));
    }

    /** The product of the handle, as it is served. */
    JsonObject product(String handle) {
        return products.values().stream().filter(p -> str(p, "handle").equals(handle)).findFirst().orElse(null);
    }

    /** Runs a query or mutation; the answer's "data". */
    JsonObject execute(GraphQL document) {
        return document.run(this, obj("__typename", document.operation.equals("mutation") ? "Mutation" : "QueryRoot"));
    }

    @Override
    public JsonElement resolve(String type, JsonObject o, GraphQL.Field f) {
        JsonObject a = f.args;
        switch (type + "." + f.name) {
            case "QueryRoot.shop": return shop;
            // The country is always the one of the shop's payment settings; the buyer context (the
            // @inContext directive) that Shopify uses to pick it is not read.
            case "QueryRoot.localization": return obj("__typename", "Localization", "availableCountries", shop.get("countries"), "country", objects(shop.getAsJsonArray("countries")).stream()
                    .filter(c -> str(c, "isoCode").equals(str(shop.getAsJsonObject("paymentSettings"), "countryCode"))).findFirst().orElse(null));
            case "QueryRoot.products": return array(sorted(search(products.values(), str(a, "query")), a));
            case "QueryRoot.product": case "QueryRoot.productByHandle": return find(products, a);
            case "QueryRoot.collections":
                String title = lower(str(a, "query")).replaceFirst("^title:", "");
                return array(sorted(collections.values().stream().filter(c -> text(c).contains(title)).toList(), a));
            case "QueryRoot.collection": case "QueryRoot.collectionByHandle": return find(collections, a);
            case "QueryRoot.node": return nullable(node(str(a, "id")));
            case "QueryRoot.nodes": return array(a.getAsJsonArray("ids").asList().stream().map(id -> nullable(node(id.getAsString()))).toList());
            case "QueryRoot.search": return searchConnection(a);
            case "QueryRoot.customer": return nullable(customerView(byToken(str(a, "customerAccessToken"))));
            case "QueryRoot.cart": return nullable(cartView(records.get(gid(str(a, "id")))));
            case "Product.collections": return array(collections.values().stream().filter(c -> members(c).contains(o)).toList());
            case "Product.variantBySelectedOptions":
                return nullable(objects(o.getAsJsonArray("variants")).stream().filter(v -> a.getAsJsonArray("selectedOptions").asList().stream()
                        .allMatch(v.getAsJsonArray("selectedOptions")::contains)).findFirst().orElse(null));
            case "Product.metafield": case "ProductVariant.metafield": case "Collection.metafield":
                return nullable(metafield(o, str(a, "namespace"), str(a, "key")));
            case "Product.metafields": case "Customer.metafields": case "Shop.metafields":
                return array(objects(a.getAsJsonArray("identifiers")).stream().map(i -> nullable(metafield(o, str(i, "namespace"), str(i, "key")))).toList());
            case "ProductVariant.product": return products.get(productOfVariant.get(str(o, "id")));
            case "Collection.products": return withFacets(GraphQL.connection(array(sorted(filtered(members(o), a.getAsJsonArray("filters")), a)), a), "filters", members(o));
            // An unknown mutation or field gives null here, whereas Shopify rejects a field its
            // schema lacks with a GraphQL error.
            default: return type.equals("Mutation") ? mutation(f.name, a) : null;
        }
    }

    // region catalogue

    private List<JsonObject> members(JsonObject collection) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement h : collection.getAsJsonArray("products")) {
            products.values().stream().filter(p -> str(p, "handle").equals(h.getAsString())).findFirst().ifPresent(l::add);
        }
        return l;
    }

    /** Shopify's search syntax: words anywhere in the product's text, field:value terms, OR between terms, -term. */
    private List<JsonObject> search(Collection<JsonObject> all, String query) {
        List<String> terms = new ArrayList<>();
        Matcher m = Pattern.compile("-?[\\w.]+:\"[^\"]*\"|\"[^\"]*\"|\\S+").matcher(query);
        while (m.find()) if (!m.group().equals("AND")) terms.add(m.group().replaceAll("[\"()]", ""));
        boolean or = terms.removeIf(t -> t.equals("OR"));
        return all.stream().filter(p -> terms.isEmpty() || (or ? terms.stream().anyMatch(t -> matches(p, t)) : terms.stream().allMatch(t -> matches(p, t))))
                .toList();
    }

    private boolean matches(JsonObject p, String term) {
        boolean not = term.startsWith("-");
        // A "*" is dropped, so "shirt*" is a plain substring match that also finds words merely
        // containing "shirt", not only the prefix match Shopify performs.
        String t = lower(not ? term.substring(1) : term).replace("*", "");
        int colon = t.indexOf(':');
        String value = t.substring(colon + 1);
        boolean hit = switch (colon > 0 ? t.substring(0, colon) : "") {
            case "tag" -> p.get("tags").toString().toLowerCase(Locale.ROOT).contains("\"" + value + "\"");
            case "product_type" -> lower(str(p, "productType")).equals(value);
            case "vendor" -> lower(str(p, "vendor")).equals(value);
            case "title" -> lower(str(p, "title")).contains(value);
            case "handle" -> str(p, "handle").equals(value);
            case "id" -> raw(str(p, "id")).equals(value);
            case "available_for_sale" -> str(p, "availableForSale").equals(value);
            default -> text(p).contains(value);
        };
        return hit != not;
    }

    /** The products that pass every filter (the ProductFilter inputs of search and collection products). */
    private List<JsonObject> filtered(List<JsonObject> list, JsonArray filters) {
        return list.stream().filter(p -> objects(filters).stream().allMatch(f -> {
            if (has(f, "available")) return str(p, "availableForSale").equals(str(f, "available"));
            if (has(f, "productType")) return str(p, "productType").equalsIgnoreCase(str(f, "productType"));
            if (has(f, "productVendor")) return str(p, "vendor").equalsIgnoreCase(str(f, "productVendor"));
            if (has(f, "tag")) return p.getAsJsonArray("tags").contains(f.get("tag"));
            if (has(f, "variantOption")) return objects(p.getAsJsonArray("variants")).stream()
                    .anyMatch(v -> v.getAsJsonArray("selectedOptions").contains(f.get("variantOption")));
            if (!has(f, "price")) return true;
            BigDecimal price = amount(p.getAsJsonObject("priceRange").get("minVariantPrice"));
            JsonObject range = f.getAsJsonObject("price");
            return (!has(range, "min") || price.compareTo(range.get("min").getAsBigDecimal()) >= 0)
                    && (!has(range, "max") || price.compareTo(range.get("max").getAsBigDecimal()) <= 0);
        })).toList();
    }

    private List<JsonObject> sorted(List<JsonObject> list, JsonObject a) {
        Comparator<JsonObject> by = switch (str(a, "sortKey")) {
            case "TITLE" -> Comparator.comparing(p -> lower(str(p, "title")));
            case "PRICE" -> Comparator.comparing(p -> amount(p.getAsJsonObject("priceRange").get("minVariantPrice")));
            // UPDATED_AT orders by creation time, since no update time is kept per product.
            case "CREATED_AT", "CREATED", "UPDATED_AT" -> Comparator.comparing(p -> str(p, "createdAt"));
            case "ID" -> Comparator.comparing(p -> Long.parseLong(raw(str(p, "id"))));
            case "PRODUCT_TYPE" -> Comparator.comparing(p -> str(p, "productType"));
            case "VENDOR" -> Comparator.comparing(p -> str(p, "vendor"));
            default -> null; // RELEVANCE, BEST_SELLING, COLLECTION_DEFAULT, MANUAL: the order of the data
        };
        List<JsonObject> l = new ArrayList<>(list);
        if (by != null) l.sort(by);
        if (str(a, "reverse").equals("true")) java.util.Collections.reverse(l);
        return l;
    }

    /** The search results as a connection, with the facets (productFilters) of everything the words found. */
    private JsonObject searchConnection(JsonObject a) {
        List<JsonObject> found = search(products.values(), str(a, "query"));
        List<JsonObject> l = new ArrayList<>(sorted(filtered(found, a.getAsJsonArray("productFilters")), a));
        if (str(a, "unavailableProducts").equals("HIDE")) l.removeIf(p -> !p.get("availableForSale").getAsBoolean());
        if (str(a, "unavailableProducts").equals("LAST")) l.sort(Comparator.comparing(p -> !p.get("availableForSale").getAsBoolean()));
        return withFacets(GraphQL.connection(array(l), a), "productFilters", found);
    }

    /** The connection with the facets (availability, type, vendor, tag) of the products found, under the field named. */
    private JsonObject withFacets(JsonObject c, String field, List<JsonObject> found) {
        JsonArray facets = new JsonArray();
        facets.add(facet("filter.v.availability", "Availability", found, p -> List.of(str(p, "availableForSale")), "available"));
        facets.add(facet("filter.p.product_type", "Product type", found, p -> List.of(str(p, "productType")), "productType"));
        facets.add(facet("filter.p.vendor", "Vendor", found, p -> List.of(str(p, "vendor")), "productVendor"));
        facets.add(facet("filter.p.tag", "Tag", found, p -> p.getAsJsonArray("tags").asList().stream().map(JsonElement::getAsString).toList(), "tag"));
        c.add(field, facets);
        return c;
    }

    private JsonObject facet(String id, String label, List<JsonObject> found, Function<JsonObject, List<String>> keys, String input) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        found.forEach(p -> keys.apply(p).forEach(k -> counts.merge(k, 1, Integer::sum)));
        JsonArray values = new JsonArray();
        boolean availability = input.equals("available");
        counts.forEach((k, n) -> values.add(obj("id", id + "." + lower(k).replace(' ', '-'),
                "label", availability ? (k.equals("true") ? "In stock" : "Out of stock") : k, "count", n,
                "input", obj(input, availability ? new JsonPrimitive(k.equals("true")) : new JsonPrimitive(k)).toString())));
        return obj("id", id, "label", label, "type", "LIST", "values", values);
    }

    private JsonObject metafield(JsonObject owner, String namespace, String key) {
        return objects(owner.getAsJsonArray("metafields")).stream().filter(m -> str(m, "namespace").equals(namespace) && str(m, "key").equals(key))
                .findFirst().orElse(null);
    }

    private JsonElement node(String id) {
        String g = gid(id);
        JsonObject found = products.containsKey(g) ? products.get(g) : variants.containsKey(g) ? variants.get(g) : collections.get(g);
        if (payments.containsKey(g)) return paymentView(payments.get(g));
        if (found != null || !records.containsKey(g)) return found;
        return g.startsWith("gid://shopify/Cart/") ? cartView(records.get(g)) : checkoutView(records.get(g));
    }

    // endregion

    // region customers

    JsonObject byToken(String token) {
        return customers.get(tokens.getOrDefault(token, ""));
    }

    JsonObject customer(String idOrRawId) {
        return customers.get(idOrRawId.startsWith("gid://") ? gid(idOrRawId) : "gid://shopify/Customer/" + idOrRawId);
    }

    void deleteCustomer(JsonObject customer) {
        customers.values().remove(customer);
        tokens.values().removeIf(id -> id.equals(str(customer, "id")));
    }

    /**
     * The merchant identity provider's log-in: a Multipass token (Shopify's scheme, with the shop's "multipassSecret")
     * for the customer of that email and password; null when they don't match.
     */
    String idpLogin(String email, String password) {
        JsonObject c = byEmail(email);
        return c != null && str(c, "password").equals(password) ? multipassToken(email) : null;
    }

    /** The identity provider's new user: the customer is created in the store; null when the email is taken or invalid. */
    String idpCreate(String email, String password, String firstName, String lastName) {
        if (byEmail(email) != null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || password.isEmpty()) return null;
        JsonObject c = typed(obj("email", email, "password", password, "firstName", firstName, "lastName", lastName), "Customer");
        c.addProperty("id", "gid://shopify/Customer/" + ++sequence);
        c.add("addresses", new JsonArray());
        customers.put(str(c, "id"), c);
        return multipassToken(email);
    }

    /** Shopify Multipass: AES-128-CBC of the customer JSON and an HMAC-SHA256 signature, keys from SHA-256 of the secret. */
    String multipassToken(String email) {
        try {
            byte[] keys = java.security.MessageDigest.getInstance("SHA-256").digest(str(shop, "multipassSecret").getBytes(StandardCharsets.UTF_8));
            javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(keys, 0, 16, "AES"));
            byte[] json = obj("email", email, "created_at", now().toString()).toString().getBytes(StandardCharsets.UTF_8);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            out.write(aes.getIV());
            out.write(aes.doFinal(json));
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(keys, 16, 16, "HmacSHA256"));
            out.write(mac.doFinal(out.toByteArray()));
            return Base64.getUrlEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The email of a Multipass token whose signature checks out, else "". */
    String multipassEmail(String token) {
        try {
            byte[] keys = java.security.MessageDigest.getInstance("SHA-256").digest(str(shop, "multipassSecret").getBytes(StandardCharsets.UTF_8));
            byte[] all = Base64.getUrlDecoder().decode(token);
            byte[] cipher = java.util.Arrays.copyOf(all, all.length - 32), signature = java.util.Arrays.copyOfRange(all, all.length - 32, all.length);
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(keys, 16, 16, "HmacSHA256"));
            if (!java.security.MessageDigest.isEqual(mac.doFinal(cipher), signature)) return "";
            javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(keys, 0, 16, "AES"),
                    new javax.crypto.spec.IvParameterSpec(cipher, 0, 16));
            String json = new String(aes.doFinal(cipher, 16, cipher.length - 16), StandardCharsets.UTF_8);
            return str(com.google.gson.JsonParser.parseString(json).getAsJsonObject(), "email");
        } catch (Exception e) {
            return "";
        }
    }

    private JsonObject byEmail(String email) {
        return customers.values().stream().filter(c -> str(c, "email").equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private JsonObject customerView(JsonObject c) {
        if (c == null) return null;
        JsonObject v = c.deepCopy();
        v.remove("password");
        v.addProperty("displayName", (str(c, "firstName") + " " + str(c, "lastName")).trim());
        // The default address is always the customer's first address, not one the customer chose
        // as default as in Shopify.
        v.add("defaultAddress", c.getAsJsonArray("addresses").isEmpty() ? JsonNull.INSTANCE : c.getAsJsonArray("addresses").get(0));
        return v;
    }

    // endregion

    // region mutations

    private JsonElement mutation(String name, JsonObject a) {
        JsonArray errors = new JsonArray(), warnings = new JsonArray();
        JsonObject result = new JsonObject(), in = has(a, "input") ? a.getAsJsonObject("input") : new JsonObject();
        boolean cart = name.startsWith("cart");
        JsonObject record = records.get(gid(has(a, "cartId") ? str(a, "cartId") : str(a, "checkoutId")));
        if ((cart || name.startsWith("checkout")) && !name.endsWith("Create") && record == null) {
            errors.add(error("INVALID", "The specified " + (cart ? "cart" : "checkout") + " does not exist.", cart ? "cartId" : "checkoutId"));
        }
        switch (errors.isEmpty() ? name : "") {
            case "customerCreate" -> {
                String email = str(in, "email");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.add(error("INVALID", "Email is invalid", "input", "email"));
                else if (byEmail(email) != null) errors.add(error("TAKEN", "Email has already been taken", "input", "email"));
                if (str(in, "password").length() < 5) errors.add(error("TOO_SHORT", "Password is too short (minimum is 5 characters)", "input", "password"));
                if (errors.isEmpty()) {
                    JsonObject c = typed(in.deepCopy(), "Customer");
                    c.addProperty("id", "gid://shopify/Customer/" + ++sequence);
                    c.add("addresses", new JsonArray());
                    customers.put(str(c, "id"), c);
                    result.add("customer", customerView(c));
                }
            }
            case "customerAccessTokenCreate" -> {
                JsonObject c = byEmail(str(in, "email"));
                if (c == null || !str(c, "password").equals(str(in, "password"))) errors.add(error("UNIDENTIFIED_CUSTOMER", "Unidentified customer", "input"));
                else {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, str(c, "id"));
                    result.add("customerAccessToken", obj("accessToken", token, "expiresAt", now().plus(30, ChronoUnit.DAYS).toString()));
                }
            }
            case "customerAccessTokenCreateWithMultipass" -> {
                JsonObject c = byEmail(multipassEmail(str(a, "multipassToken")));
                if (c == null) errors.add(error("INVALID_MULTIPASS_REQUEST", "Invalid multipass request", "multipassToken"));
                else {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, str(c, "id"));
                    result.add("customerAccessToken", obj("accessToken", token, "expiresAt", now().plus(30, ChronoUnit.DAYS).toString()));
                }
            }
            case "customerAccessTokenDelete" -> {
                String token = str(a, "customerAccessToken");
                if (tokens.remove(token) == null) errors.add(error("TOKEN_INVALID", "Customer access token is invalid", "customerAccessToken"));
                else result.addProperty("deletedAccessToken", token);
            }
            // Nothing is sent: an existing email gives no error and a missing one gives
            // UNIDENTIFIED_CUSTOMER, where Shopify would also email a password reset link.
            case "customerRecover" -> {
                if (byEmail(str(a, "email")) == null) errors.add(error("UNIDENTIFIED_CUSTOMER", "Could not find customer", "email"));
            }
            case "cartCreate", "checkoutCreate" -> {
                record = obj("id", (cart ? "gid://shopify/Cart/c1-" : "gid://shopify/Checkout/") + UUID.randomUUID().toString().replace("-", ""),
                        "createdAt", now().toString(), "lines", new JsonArray(),
                        "discountCodes", has(in, "discountCodes") ? in.get("discountCodes") : new JsonArray());
                for (String key : List.of("note", "attributes", "customAttributes", "buyerIdentity", "email", "shippingAddress")) {
                    if (has(in, key)) record.add(key, in.get(key));
                }
                addLines(record, in.getAsJsonArray(cart ? "lines" : "lineItems"), cart ? "lines" : "lineItems", errors, warnings);
                if (errors.isEmpty()) records.put(str(record, "id"), record);
            }
            case "cartLinesAdd", "checkoutLineItemsAdd" ->
                    addLines(record, a.getAsJsonArray(cart ? "lines" : "lineItems"), cart ? "lines" : "lineItems", errors, warnings);
            case "cartLinesUpdate", "checkoutLineItemsUpdate" -> {
                for (JsonObject change : objects(a.getAsJsonArray(cart ? "lines" : "lineItems"))) {
                    JsonObject line = objects(record.getAsJsonArray("lines")).stream()
                            .filter(l -> str(l, "id").equals(str(change, "id"))).findFirst().orElse(null);
                    String variant = gid(has(change, "merchandiseId") ? str(change, "merchandiseId") : str(change, "variantId"));
                    if (line == null) errors.add(error("INVALID", "The line with id " + str(change, "id") + " does not exist.", "lines", "id"));
                    else if (!variant.isEmpty() && !variants.containsKey(variant)) {
                        errors.add(error("INVALID", "The merchandise with id " + variant + " does not exist.", "lines", "merchandiseId"));
                    } else {
                        if (!variant.isEmpty()) line.addProperty("variantId", variant);
                        if (has(change, "quantity")) line.add("quantity", change.get("quantity"));
                        for (String key : List.of("attributes", "customAttributes")) if (has(change, key)) line.add("attributes", change.get(key));
                    }
                }
                record.getAsJsonArray("lines").asList().removeIf(l -> l.getAsJsonObject().get("quantity").getAsInt() <= 0);
            }
            case "cartLinesRemove", "checkoutLineItemsRemove" -> {
                JsonArray ids = a.getAsJsonArray(cart ? "lineIds" : "lineItemIds");
                record.getAsJsonArray("lines").asList().removeIf(l -> ids.contains(l.getAsJsonObject().get("id")));
            }
            case "cartDiscountCodesUpdate" -> record.add("discountCodes", has(a, "discountCodes") ? a.get("discountCodes") : new JsonArray());
            case "cartGiftCardCodesUpdate" -> {
                JsonArray codes = has(a, "giftCardCodes") ? a.getAsJsonArray("giftCardCodes") : new JsonArray();
                for (JsonElement c : codes) {
                    if (giftCard(c.getAsString()) == null) errors.add(error("GIFT_CARD_NOT_FOUND", "Gift card " + c.getAsString() + " does not exist.", "giftCardCodes"));
                }
                if (errors.isEmpty()) record.add("giftCardCodes", codes);
            }
            case "checkoutDiscountCodeApplyV2" -> {
                if (discount(str(a, "discountCode")) == null) {
                    errors.add(error("DISCOUNT_NOT_FOUND", "Unable to find a valid discount matching the code entered", "discountCode"));
                } else {
                    record.add("discountCodes", array(List.of(a.get("discountCode"))));
                }
            }
            case "checkoutDiscountCodeRemove" -> record.add("discountCodes", new JsonArray());
            case "checkoutGiftCardsAppend" -> {
                JsonArray codes = has(record, "giftCardCodes") ? record.getAsJsonArray("giftCardCodes") : new JsonArray();
                for (JsonElement c : a.getAsJsonArray("giftCardCodes")) {
                    if (giftCard(c.getAsString()) == null) errors.add(error("GIFT_CARD_NOT_FOUND", "Gift card " + c.getAsString() + " does not exist.", "giftCardCodes"));
                    else if (!codes.contains(c)) codes.add(c);
                }
                if (errors.isEmpty()) record.add("giftCardCodes", codes);
            }
            case "checkoutShippingLineUpdate" -> {
                JsonObject rate = objects(shippingRates(record)).stream().filter(r -> str(r, "handle").equals(str(a, "shippingRateHandle"))).findFirst().orElse(null);
                if (rate == null) errors.add(error("SHIPPING_RATE_EXPIRED", "The shipping rate is not offered for this address.", "shippingRateHandle"));
                else record.add("shippingLine", rate);
            }
            // The card vault card's number alone decides the outcome against the shop's test
            // cards. Expiry, name and verification value are never checked, as a real gateway
            // would do.
            case "checkoutCompleteWithCreditCardV2", "checkoutCompleteFree" -> {
                Totals t = new Totals(record);
                JsonObject payment = a.getAsJsonObject("payment"), card = payment == null ? null : vault.get(str(payment, "vaultId"));
                if (has(record, "completedAt")) errors.add(error("ALREADY_COMPLETED", "The checkout is already completed.", "checkoutId"));
                else if (!has(record, "shippingLine")) errors.add(error("SHIPPING_RATE_EXPIRED", "Choose a shipping rate first.", "checkoutId"));
                else if (payment == null ? t.charge.signum() > 0 : card == null) {
                    errors.add(payment == null ? error("INVALID", "The checkout has an amount to pay.", "checkoutId") : error("INVALID", "The card vault session does not exist.", "payment", "vaultId"));
                } else if (payment != null && amount(payment.get("paymentAmount")).compareTo(t.charge) != 0) {
                    errors.add(error("INVALID", "The payment amount is not the amount due.", "payment", "paymentAmount"));
                } else if (payment == null) {
                    placeOrder(record, t);
                } else {
                    String outcome = testCards.has(str(card, "number")) ? str(testCards, str(card, "number")) : "declined";
                    String id = "gid://shopify/Payment/" + ++sequence;
                    JsonObject p = obj("__typename", "Payment", "id", id, "checkoutId", record.get("id"), "ready", !outcome.equals("challenged"),
                            "errorMessage", outcome.equals("declined") ? "Your card was declined." : null,
                            "nextActionUrl", outcome.equals("challenged") ? origin + "/3ds/" + raw(id) : null);
                    payments.put(id, p);
                    if (outcome.equals("approved")) placeOrder(record, t);
                    result.add("payment", paymentView(p));
                }
            }
            case "cartBuyerIdentityUpdate", "cartNoteUpdate", "cartAttributesUpdate", "checkoutEmailUpdateV2", "checkoutShippingAddressUpdateV2" -> {
                for (String key : List.of("buyerIdentity", "note", "attributes", "email", "shippingAddress")) if (a.has(key)) record.add(key, a.get(key));
                if (a.has("shippingAddress")) record.remove("shippingLine"); // the rates are the new address's
            }
            case "" -> { }
            default -> {
                return null;
            }
        }
        if (record != null && records.containsKey(str(record, "id"))) {
            if (errors.isEmpty()) record.addProperty("updatedAt", now().toString());
            result.add(cart ? "cart" : "checkout", cart ? cartView(record) : checkoutView(record));
        }
        for (String key : List.of("userErrors", "customerUserErrors", "checkoutUserErrors")) result.add(key, errors);
        result.add("warnings", warnings);
        return result;
    }

    /**
     * Adds lines (cart lines or checkout line items); a line of the same variant and attributes grows instead. A line
     * gets no more than the variant's stock: the rest is left out with a MERCHANDISE_NOT_ENOUGH_STOCK warning.
     */
    private void addLines(JsonObject record, JsonArray lines, String field, JsonArray errors, JsonArray warnings) {
        for (int i = 0; lines != null && i < lines.size(); i++) {
            JsonObject in = lines.get(i).getAsJsonObject();
            String variant = gid(has(in, "merchandiseId") ? str(in, "merchandiseId") : str(in, "variantId"));
            JsonElement attributes = has(in, "attributes") ? in.get("attributes") : has(in, "customAttributes") ? in.get("customAttributes") : new JsonArray();
            int quantity = has(in, "quantity") ? in.get("quantity").getAsInt() : 1;
            if (!variants.containsKey(variant)) {
                errors.add(error("INVALID", "The merchandise with id " + variant + " does not exist.", field, String.valueOf(i), "merchandiseId"));
                continue;
            }
            JsonObject same = objects(record.getAsJsonArray("lines")).stream().filter(l -> str(l, "variantId").equals(variant)
                    && l.get("attributes").equals(attributes) && str(l, "sellingPlanId").equals(str(in, "sellingPlanId"))).findFirst().orElse(null);
            int stock = variants.get(variant).get("quantityAvailable").getAsInt(), had = same == null ? 0 : same.get("quantity").getAsInt();
            if (had + quantity > stock) {
                quantity = Math.max(0, stock - had);
                String title = str(products.get(productOfVariant.get(variant)), "title");
                warnings.add(obj("__typename", "CartWarning", "code", "MERCHANDISE_NOT_ENOUGH_STOCK", "target", variant,
                        "message", "Only " + (had + quantity) + " of " + title + " could be added to your cart due to availability."));
                if (quantity == 0) continue;
            }
            if (same != null) {
                same.addProperty("quantity", same.get("quantity").getAsInt() + quantity);
            } else {
                boolean cart = str(record, "id").startsWith("gid://shopify/Cart/");
                String lineId = (cart ? "gid://shopify/CartLine/" : "gid://shopify/CheckoutLineItem/") + UUID.randomUUID().toString().replace("-", "");
                record.getAsJsonArray("lines").add(obj("id", lineId,
                        "variantId", variant, "quantity", quantity, "attributes", attributes, "sellingPlanId", in.get("sellingPlanId")));
            }
        }
    }

    private static JsonObject error(String code, String message, String... field) {
        JsonArray path = new JsonArray();
        for (String f : field) path.add(f);
        return obj("__typename", "UserError", "code", code, "message", message, "field", path);
    }

    // endregion

    // region carts and checkouts

    private JsonObject giftCard(String code) {
        return objects(giftCards).stream().filter(g -> str(g, "code").equalsIgnoreCase(code.trim())).findFirst().orElse(null);
    }

    private JsonObject discount(String code) {
        return objects(discounts).stream().filter(d -> str(d, "code").equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    /** The totals of a cart or checkout: percentage discounts go to each line, fixed amounts to the whole. */
    private final class Totals {
        final List<JsonObject> lines = new ArrayList<>();
        final Map<JsonObject, JsonArray> allocations = new HashMap<>();
        final JsonArray codes = new JsonArray(), orderAllocations = new JsonArray();
        final JsonArray giftCards = new JsonArray();
        BigDecimal lineItemsSubtotal = BigDecimal.ZERO, subtotal = BigDecimal.ZERO, total, charge;

        Totals(JsonObject record) {
            lines.addAll(objects(record.getAsJsonArray("lines")));
            for (JsonObject l : lines) lineItemsSubtotal = lineItemsSubtotal.add(lineSubtotal(l));
            List<JsonObject> applied = new ArrayList<>();
            for (JsonElement c : record.getAsJsonArray("discountCodes")) {
                JsonObject d = discount(c.getAsString());
                boolean applicable = d != null && reaches(d);
                codes.add(obj("code", c, "applicable", applicable));
                if (applicable) applied.add(d);
            }
            // Automatic discounts (a title, no code) apply by themselves once the cart reaches their minimum
            for (JsonObject d : objects(discounts)) if (has(d, "title") && reaches(d)) applied.add(d);
            for (JsonObject l : lines) {
                JsonArray own = new JsonArray();
                BigDecimal lineTotal = lineSubtotal(l);
                for (JsonObject d : applied) {
                    if (!has(d, "percentage") || !appliesTo(d, l)) continue;
                    BigDecimal off = lineSubtotal(l).multiply(d.get("percentage").getAsBigDecimal()).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
                    lineTotal = lineTotal.subtract(off);
                    own.add(allocation(d, off));
                }
                allocations.put(l, own);
                subtotal = subtotal.add(lineTotal);
            }
            total = subtotal;
            for (JsonObject d : applied) {
                if (!has(d, "amount")) continue;
                BigDecimal off = d.get("amount").getAsBigDecimal().min(total);
                total = total.subtract(off);
                orderAllocations.add(allocation(d, off));
            }
            if (has(record, "shippingLine")) total = total.add(amount(record.getAsJsonObject("shippingLine").get("price")));
            // Gift cards pay what is left to charge, each up to its balance
            charge = total;
            for (JsonElement c : has(record, "giftCardCodes") ? record.getAsJsonArray("giftCardCodes") : new JsonArray()) {
                JsonObject card = giftCard(c.getAsString());
                if (card == null) continue;
                BigDecimal balance = card.get("balance").getAsBigDecimal(), used = balance.min(charge);
                charge = charge.subtract(used);
                String code = str(card, "code");
                giftCards.add(obj("id", "gid://shopify/AppliedGiftCard/" + code, "lastCharacters", code.substring(Math.max(0, code.length() - 4)),
                        "amountUsed", money(used), "balance", money(balance.subtract(used))));
            }
        }

        boolean reaches(JsonObject discount) {
            return !lines.isEmpty() && (!has(discount, "minimumSubtotal") || lineItemsSubtotal.compareTo(discount.get("minimumSubtotal").getAsBigDecimal()) >= 0);
        }

        /** A discount with a collection (a handle) takes off only the lines of that collection's products. */
        boolean appliesTo(JsonObject discount, JsonObject line) {
            if (!has(discount, "collection")) return true;
            JsonObject product = products.get(productOfVariant.get(str(line, "variantId")));
            return collections.values().stream().anyMatch(c -> str(c, "handle").equals(str(discount, "collection")) && members(c).contains(product));
        }

        BigDecimal lineSubtotal(JsonObject line) {
            return amount(variants.get(str(line, "variantId")).get("price")).multiply(line.get("quantity").getAsBigDecimal());
        }

        BigDecimal lineTotal(JsonObject line) {
            BigDecimal t = lineSubtotal(line);
            for (JsonObject a : objects(allocations.get(line))) t = t.subtract(amount(a.get("discountedAmount")));
            return t;
        }
    }

    private JsonObject allocation(JsonObject discount, BigDecimal off) {
        boolean percentage = has(discount, "percentage");
        JsonObject value = percentage ? obj("__typename", "PricingPercentageValue", "percentage", discount.get("percentage"))
                : money(discount.get("amount").getAsBigDecimal());
        boolean automatic = has(discount, "title");
        String key = automatic ? "title" : "code";
        return obj("__typename", automatic ? "CartAutomaticDiscountAllocation" : "CartCodeDiscountAllocation", key, discount.get(key), "discountedAmount", money(off), "allocatedAmount", money(off),
                "discountApplication", obj("__typename", automatic ? "AutomaticDiscountApplication" : "DiscountCodeApplication", key, discount.get(key), "applicable", true,
                        "allocationMethod", percentage ? "ACROSS" : "ONE", "targetSelection", "ALL", "targetType", "LINE_ITEM", "value", value));
    }

    private JsonObject cartView(JsonObject record) {
        if (record == null) return null;
        Totals t = new Totals(record);
        JsonObject buyer = has(record, "buyerIdentity") ? record.getAsJsonObject("buyerIdentity").deepCopy() : new JsonObject();
        buyer.add("customer", nullable(customerView(byToken(str(buyer, "customerAccessToken")))));
        JsonArray lines = new JsonArray();
        int quantity = 0;
        for (JsonObject l : t.lines) {
            JsonObject variant = variants.get(str(l, "variantId"));
            JsonObject cost = obj("amountPerQuantity", variant.get("price"), "compareAtAmountPerQuantity", variant.get("compareAtPrice"),
                    "subtotalAmount", money(t.lineSubtotal(l)), "totalAmount", money(t.lineTotal(l)));
            lines.add(obj("__typename", "CartLine", "id", l.get("id"), "quantity", l.get("quantity"), "merchandise", variant,
                    "attributes", l.get("attributes"),
                    "discountAllocations", t.allocations.get(l), "sellingPlanAllocation", null, "cost", cost, "estimatedCost", cost));
            quantity += l.get("quantity").getAsInt();
        }
        JsonObject cost = obj("subtotalAmount", money(t.subtotal), "totalAmount", money(t.total), "checkoutChargeAmount", money(t.charge),
                "subtotalAmountEstimated", false, "totalAmountEstimated", false);
        return obj("__typename", "Cart", "id", record.get("id"), "createdAt", record.get("createdAt"), "updatedAt", record.get("updatedAt"),
                "note", record.get("note"), "attributes", has(record, "attributes") ? record.get("attributes") : new JsonArray(),
                "checkoutUrl", origin + "/cart/c/" + raw(str(record, "id")), "buyerIdentity", buyer, "discountCodes", t.codes,
                "discountAllocations", t.orderAllocations, "lines", lines, "totalQuantity", quantity, "cost", cost, "estimatedCost", cost,
                "appliedGiftCards", t.giftCards);
    }

    private JsonObject checkoutView(JsonObject record) {
        Totals t = new Totals(record);
        JsonArray lines = new JsonArray(), applications = new JsonArray();
        for (JsonObject l : t.lines) {
            JsonObject variant = variants.get(str(l, "variantId"));
            lines.add(obj("__typename", "CheckoutLineItem", "id", l.get("id"), "title", products.get(productOfVariant.get(str(variant, "id"))).get("title"),
                    "quantity", l.get("quantity"), "variant", variant, "customAttributes", l.get("attributes"), "unitPrice", variant.get("price"),
                    "discountAllocations", t.allocations.get(l)));
            for (JsonObject a : objects(t.allocations.get(l))) {
                if (!applications.contains(a.get("discountApplication"))) applications.add(a.get("discountApplication"));
            }
        }
        objects(t.orderAllocations).forEach(a -> applications.add(a.get("discountApplication")));
        JsonObject buyer = byEmail(str(record, "email")); // a customer the shop exempts from taxes (customers.json "taxExempt")
        // "ready" is always true and taxes are never computed, whereas Shopify's checkout stays
        // not ready while its asynchronous work such as tax calculation runs.
        JsonObject v = obj("__typename", "Checkout", "id", record.get("id"), "createdAt", record.get("createdAt"), "updatedAt", record.get("updatedAt"),
                "note", record.get("note"), "email", record.get("email"), "shippingAddress", record.get("shippingAddress"),
                "customAttributes", has(record, "customAttributes") ? record.get("customAttributes") : new JsonArray(),
                "webUrl", origin + "/checkouts/" + raw(str(record, "id")), "ready", true, "requiresShipping", true, "taxesIncluded", false,
                "taxExempt", buyer != null && has(buyer, "taxExempt") && buyer.get("taxExempt").getAsBoolean(),
                "currencyCode", currency, "completedAt", record.get("completedAt"), "order", record.get("order"),
                "shippingLine", has(record, "shippingLine") ? rateView(record.getAsJsonObject("shippingLine")) : null, "appliedGiftCards", t.giftCards,
                "availableShippingRates", has(record, "shippingAddress") ? obj("ready", true, "shippingRates",
                        array(objects(shippingRates(record)).stream().map(this::rateView).toList())) : null,
                "lineItems", lines, "discountApplications", applications, "lineItemsSubtotalPrice", money(t.lineItemsSubtotal));
        for (String key : List.of("subtotalPrice", "subtotalPriceV2")) v.add(key, money(t.subtotal));
        for (String key : List.of("totalPrice", "totalPriceV2")) v.add(key, money(t.total));
        for (String key : List.of("paymentDue", "paymentDueV2")) v.add(key, money(t.charge));
        if (has(record, "shippingAddress")) {
            JsonObject address = record.getAsJsonObject("shippingAddress").deepCopy();
            address.addProperty("__typename", "MailingAddress");
            address.addProperty("id", str(record, "id") + "/address");
            address.addProperty("countryCodeV2", countryCode(str(address, "country")));
            v.add("shippingAddress", address);
        }
        // Tax is always zero (and "taxesIncluded" false), while Shopify computes taxes from the
        // address and the shop's tax settings.
        for (String key : List.of("totalTax", "totalTaxV2")) v.add(key, money(BigDecimal.ZERO));
        return v;
    }

    /** The shop's shipping rates for the checkout's address: none before an address, or for a country the shop does not sell to. */
    private JsonArray shippingRates(JsonObject record) {
        String country = has(record, "shippingAddress") ? countryCode(str(record.getAsJsonObject("shippingAddress"), "country")) : null;
        boolean served = country != null && objects(shop.getAsJsonArray("countries")).stream().anyMatch(c -> str(c, "isoCode").equals(country));
        // Every country the shop sells to gets the same fixed list of rates, regardless of the
        // cart's weight or value, unlike Shopify's shipping zones and rate conditions.
        return served ? shop.getAsJsonArray("shippingRates") : new JsonArray();
    }

    private JsonObject rateView(JsonObject rate) {
        return obj("__typename", "ShippingRate", "handle", rate.get("handle"), "title", rate.get("title"), "priceV2", money(amount(rate.get("price"))));
    }

    /** The ISO code of a country given by code or by one of the shop's country names. */
    private String countryCode(String country) {
        // Any two-letter string is taken as a code without checking it. A name not among the
        // shop's countries gives null, which leaves the checkout without rates instead of the
        // address validation error Shopify would return.
        return country.length() == 2 ? country.toUpperCase(Locale.ROOT) : objects(shop.getAsJsonArray("countries")).stream()
                .filter(c -> str(c, "name").equalsIgnoreCase(country)).map(c -> str(c, "isoCode")).findFirst().orElse(null);
    }

    /** The order of a paid (or free) checkout: it is completed. */
    private void placeOrder(JsonObject record, Totals t) {
        // Placing an order lowers neither variant stock nor gift card balances, so the same card
        // balance and quantities stay available afterwards, unlike Shopify, which decrements
        // inventory and debits the cards.
        int number = ++sequence;
        record.addProperty("completedAt", now().toString());
        record.add("order", obj("__typename", "Order", "id", "gid://shopify/Order/" + number, "processedAt", now().toString(),
                "statusUrl", origin + "/orders/" + number, "totalPrice", money(t.total)));
    }

    private JsonObject paymentView(JsonObject payment) {
        JsonObject v = payment.deepCopy();
        v.add("checkout", checkoutView(records.get(str(payment, "checkoutId"))));
        return v;
    }

    /** The card vault: keeps the card and answers the session id that a payment names instead of the card. */
    String vaultSession(JsonObject request) {
        JsonObject card = request.getAsJsonObject("credit_card");
        if (card == null || str(card, "number").isEmpty()) return null;
        String id = "vault-" + UUID.randomUUID().toString().replace("-", "");
        vault.put(id, card);
        return id;
    }

    /** The 3-D Secure page of a challenged payment ("" when there is none): the shopper confirms there. */
    String challengePage(String paymentRawId) {
        JsonObject p = payments.get("gid://shopify/Payment/" + paymentRawId);
        return p == null || p.get("ready").getAsBoolean() ? "" : "<!DOCTYPE html><html><head><title>Verify your payment</title></head><body>"
                + "<h1>Verify your payment</h1><form method=\"post\" action=\"" + paymentRawId + "\"><button>Confirm</button></form></body></html>";
    }

    /** The shopper passed the challenge: the payment is approved and the order placed; the checkout's processing page follows (null: no such challenge). */
    String completeChallenge(String paymentRawId) {
        JsonObject p = payments.get("gid://shopify/Payment/" + paymentRawId);
        if (p == null || p.get("ready").getAsBoolean()) return null;
        JsonObject record = records.get(str(p, "checkoutId"));
        p.addProperty("ready", true);
        p.add("nextActionUrl", JsonNull.INSTANCE);
        placeOrder(record, new Totals(record));
        return origin + "/checkouts/" + raw(str(record, "id")) + "/processing";
    }

    /** The cart or checkout that a checkout page shows, by the last part of its id. */
    JsonObject recordView(String token) {
        return records.values().stream().filter(r -> raw(str(r, "id")).equals(token)).findFirst()
                .map(r -> str(r, "id").startsWith("gid://shopify/Cart/") ? cartView(r) : checkoutView(r)).orElse(null);
    }

    /** Places the order of a cart or checkout (by the last part of its id): it leaves the store, as Shopify's do. */
    /** The store's discounts (codes, and automatic ones with a title), live. */
    JsonArray discounts() {
        return discounts;
    }

    /** A discount code that another service (a loyalty redemption) created in the store. */
    void addDiscount(JsonObject discount) {
        discounts.add(discount);
    }

    boolean completeOrder(String token) {
        return records.values().removeIf(r -> raw(str(r, "id")).equals(token));
    }

    // endregion

    // region helpers

    /** An object from keys and values (strings, numbers, booleans, JSON, null). */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : v instanceof String s ? new JsonPrimitive(s)
                    : v instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive((Number) v));
        }
        return o;
    }

    private JsonObject money(BigDecimal amount) {
        return obj("__typename", "MoneyV2", "amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString(), "currencyCode", currency);
    }

    static BigDecimal amount(JsonElement money) {
        return new BigDecimal(str(money.getAsJsonObject(), "amount"));
    }

    private JsonElement find(Map<String, JsonObject> map, JsonObject a) {
        if (has(a, "id")) return nullable(map.get(gid(str(a, "id"))));
        return nullable(map.values().stream().filter(o -> str(o, "handle").equals(str(a, "handle"))).findFirst().orElse(null));
    }

    private static String text(JsonObject o) {
        return lower(String.join(" ", str(o, "title"), str(o, "handle"), str(o, "description"), str(o, "vendor"), str(o, "productType"),
                o.has("tags") ? o.get("tags").toString() : ""));
    }

    /** A global id as stored: decoded when base64, without its "?key=" part. */
    static String gid(String id) {
        if (id.startsWith("Z2lkOi8v")) id = new String(Base64.getDecoder().decode(id), StandardCharsets.UTF_8);
        return id.split("\\?")[0];
    }

    static String raw(String id) {
        String g = gid(id);
        return g.substring(g.lastIndexOf('/') + 1);
    }

    static String str(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : "";
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> l = new ArrayList<>();
        if (array != null) array.forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }

    static JsonArray array(List<? extends JsonElement> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private static String lower(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    private static Instant now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS);
    }

    private static JsonObject typed(JsonObject o, String type) {
        o.addProperty("__typename", type);
        return o;
    }

    private static JsonElement nullable(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }

    // endregion
}
