// Stands for the outside servers that the app talks to, on loopback (127.0.0.1, a free port): the platform's
// backend (app config v2, pages, themes, minimum versions, store listing, product badges), its Parse server (objects
// of the classes App, Notification and _Installation, and the cloud functions the app calls) and the merchant's Shopify
// Storefront API (ShopifyStorefront), with the images, checkout pages and web pages that their answers link to.
// Every answer is computed from the request and from the data files in stubs/data; changes live in memory.
//
// BackendServer.start() returns the base URL B ("http://127.0.0.1:PORT/"): the backend is at B, Parse at B + "api/"
// (or B + "parse/"), the Storefront API at B + "api/<version>/graphql[.json]", the shop's domain is "127.0.0.1:PORT".
// LaunchDarkly's flag delivery to mobile clients (LaunchDarkly) is at B + "launch-darkly/", from stubs/data/flags.json.
package co.belvirex.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import static co.belvirex.stubs.GraphQL.has;
import static co.belvirex.stubs.ShopifyStorefront.array;
import static co.belvirex.stubs.ShopifyStorefront.obj;
import static co.belvirex.stubs.ShopifyStorefront.objects;
import static co.belvirex.stubs.ShopifyStorefront.str;

public final class BackendServer {

    private static BackendServer running;

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-backend");
        t.setDaemon(true);
        return t;
    });
    private final String origin, host;
    private final JsonObject app, platform;
    private volatile JsonObject flags;
    private final Map<String, List<JsonObject>> classes = new HashMap<>();
    private final Map<String, String> platformTokens = new HashMap<>();
    private final Recharge recharge;
    private final ShopifyStorefront storefront;
    private final FourSixty fourSixty;
    private final SearchServices searchServices;
    private final TrustSpot trustSpot;
    private final JsonObject loyalty;
    private final Swell swell;

    /** The HTTP status every request is answered with while the backend is down (0: it answers normally). */
    private static volatile int outage;

    /** Takes the backend down, answering every request with the status given, or brings it back with 0. */
    public static void outage(int status) {
        outage = status;
    }

    /** The store's checkout queue (a sale throttling its checkouts): a cart to create waits that many polls (0: no queue). */
    private static volatile int checkoutQueue;

    public static void checkoutQueue(int polls) {
        checkoutQueue = polls;
    }

    /** The queue tokens given, each with the polls left before its turn (0: its turn, to create the cart with). */
    private final Map<String, Integer> queueTokens = new java.util.concurrent.ConcurrentHashMap<>();

    /** The paths requested so far, in order (a test clears it to see what a screen asks for). */
    private static final List<String> requested = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static List<String> requested() {
        return requested;
    }

    /** The events the platform's tracker received (each with the app, device and session it came from), in order. */
    private static final List<JsonObject> trackerEvents = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static List<JsonObject> trackerEvents() {
        return trackerEvents;
    }

    /** The store's discounts, live: a test adds an automatic one (a title, no code) through it. */
    public static JsonArray discounts() {
        return running.storefront.discounts();
    }

    /** The theme that the platform's themes API serves, live: a test changes the store's theme through it. */
    public static JsonObject theme() {
        return running.platform.getAsJsonObject("theme");
    }

    /** The loyalty provider's data (Swell: customers, tiers, rewards), live: a test changes a customer's points through it. */
    public static JsonObject loyalty() {
        return running.loyalty;
    }

    /** The App document that Parse serves, live: a test changes the merchant's settings through it. */
    public static JsonObject app() {
        return running.app;
    }

    /** The platform's data (app config, pages, theme, minimum versions), live: a test changes what the backend serves through it. */
    public static JsonObject platform() {
        return running.platform;
    }

    /** LaunchDarkly's environment (stubs/data/flags.json), live: a test turns a flag on through it. Null without the file. */
    public static JsonObject flags() {
        return running.flags;
    }

    /** Serves LaunchDarkly's environment from the data file named (again from its file; a missing one: no flags). */
    public static void flagsFile(String name) throws IOException {
        running.flags = running.dataOrNull(name);
    }

    /** The catalogue's product of the handle as the Storefront API serves it, live: a test changes a product through it. */
    public static JsonObject product(String handle) {
        return running.storefront.product(handle);
    }

    /** Starts the servers (once; later calls return the same) and returns their base URL, ending in "/". */
    public static synchronized String start() {
        try {
            if (running == null) running = new BackendServer();
            return running.origin + "/";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the servers; the next start() begins again from the data files. */
    public static synchronized void stop() {
        if (running == null) return;
        running.http.stop(0);
        running.pool.shutdownNow();
        running = null;
    }

    private BackendServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        host = "127.0.0.1:" + http.getAddress().getPort();
        origin = "http://" + host;
        app = load("app.json").getAsJsonObject();
        platform = load("platform.json").getAsJsonObject();
        flags = dataOrNull("flags.json");
        classes.put("App", new ArrayList<>(List.of(app)));
        classes.put("Notification", objects(load("notifications.json").getAsJsonArray()));
        storefront = new ShopifyStorefront(load("catalogue.json").getAsJsonObject(), load("customers.json").getAsJsonArray(), origin);
        recharge = new Recharge(load("subscriptions.json").getAsJsonObject(), load("catalogue.json").getAsJsonObject());
        fourSixty = new FourSixty(load("ugc.json").getAsJsonObject(), load("catalogue.json").getAsJsonObject(), origin);
        searchServices = new SearchServices(load("catalogue.json").getAsJsonObject());
        trustSpot = new TrustSpot(load("reviews.json").getAsJsonObject(), load("catalogue.json").getAsJsonObject());
        loyalty = load("loyalty.json").getAsJsonObject();
        swell = new Swell(loyalty, storefront);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    private JsonElement load(String name) throws IOException {
        String text = text(name);
        if (text == null) throw new IOException("stubs/data/" + name + " is not on the test class path");
        return JsonParser.parseString(text);
    }

    private JsonObject dataOrNull(String name) throws IOException {
        String text = text(name);
        return text == null ? null : JsonParser.parseString(text).getAsJsonObject();
    }

    /** A data file, with {{origin}} and {{host}} standing for this server; null when there is none. */
    private String text(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/stubs/" + name)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{{origin}}", origin).replace("{{host}}", host);
        }
    }

    private void handle(HttpExchange x) throws IOException {
        try (x) {
            String path = x.getRequestURI().getPath();
            requested.add(path);
            String body = new String(("gzip".equals(x.getRequestHeaders().getFirst("Content-Encoding")) ? new java.util.zip.GZIPInputStream(x.getRequestBody()) : x.getRequestBody()).readAllBytes(), StandardCharsets.UTF_8);
            boolean isJson = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")).contains("json") && !body.isBlank();
            JsonObject json = isJson ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
            Map<String, String> query = query(x.getRequestURI().getRawQuery());
            String appId = str(app, "objectId");
            Matcher m;
            if (outage != 0) {
                JsonObject error = new JsonObject();
                error.addProperty("error", "service unavailable");
                send(x, outage, error);
            } else if ((m = match("/v2/app-config/([^/]+)", path)) != null) {
                send(x, m.group(1).equals(appId) ? appConfig() : null);
            } else if ((m = match("/v1/pages/([^/]+)(?:/([^/]+))?", path)) != null) {
                String pageId = m.group(2), type = query.get("type");
                List<JsonObject> pages = objects(m.group(1).equals(appId) ? platform.getAsJsonArray("pages") : null);
                pages.removeIf(p -> pageId != null && !str(p, "_id").equals(pageId) || type != null && !str(p, "type").equals(type));
                send(x, pageId != null ? pages.stream().findFirst().orElse(null) : m.group(1).equals(appId) ? array(pages) : null);
            } else if ((m = match("/v1/themes/([^/]+)", path)) != null) {
                send(x, m.group(1).equals(appId) ? platform.get("theme") : null);
            } else if ((m = match("/mobile/minVersions/([^/]+)/([^/]+)", path)) != null) {
                send(x, m.group(1).equals(appId) ? platform.getAsJsonObject("minVersions").get(m.group(2)) : null);
            } else if ((m = match("/mobile/versions/([^/]+)", path)) != null) {
                send(x, m.group(1).equals(appId) ? platform.get("versions") : null);
            } else if ((m = match("/badges/v1/consumer/([^/]+)", path)) != null) {
                send(x, m.group(1).equals(appId) ? obj("badges", platform.get("badges")) : null);
            } else if ((m = match("/(?:api|parse)/functions/integrations_recharge_(\\w+)", path)) != null) {
                JsonElement result;
                synchronized (storefront) {
                    JsonObject byToken = storefront.byToken(str(json, "customerToken"));
                    boolean tokenMatches = byToken != null && ShopifyStorefront.raw(str(byToken, "id")).equals(str(json, "customerRawId"));
                    result = recharge.call(m.group(1), json, tokenMatches ? byToken : storefront.customer(platformTokens.getOrDefault(x.getRequestHeaders().getFirst("Authorization"), "")));
                }
                send(x, result == null ? 400 : 200, result == null ? obj("code", 141, "error", m.group(1) + " refused its parameters") : obj("result", result));
            } else if ((m = match("/foursixty/api/v2/([^/]+)/timeline", path)) != null) {
                send(x, fourSixty.timeline(m.group(1), query));
            } else if ((m = match("/(search-spring|algolia|instant-search-plus|nosto-search|nosto)/(.*)", path)) != null) {
                send(x, searchServices.answer(m.group(1), m.group(2), query, body));
            } else if ((m = match("/trust-spot/(product_reviews|add_product_review)", path)) != null) {
                JsonObject answer = trustSpot.answer(m.group(1), m.group(1).equals("add_product_review") ? query(body) : query);
                send(x, answer.has("error") && m.group(1).equals("product_reviews") ? 401 : 200, answer);
            } else if ((m = match("/launch-darkly/msdk/evalx/contexts/([^/]+)", path)) != null) {
                JsonObject answer = LaunchDarkly.evaluate(flags, x.getRequestHeaders().getFirst("Authorization"), m.group(1));
                send(x, answer != null ? 200 : 401, answer != null ? answer : obj("message", "Invalid mobile key"));
            } else if ((m = match("/idp/(login|users)", path)) != null) {
                // The merchant's identity provider (Multipass integration's baseUrl "{{origin}}idp/"): a Multipass token, or its message
                JsonObject in = body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
                boolean login = m.group(1).equals("login");
                String token;
                synchronized (storefront) {
                    token = login ? storefront.idpLogin(str(in, "email"), str(in, "password"))
                            : storefront.idpCreate(str(in, "email"), str(in, "password"), str(in, "first_name"), str(in, "last_name"));
                }
                send(x, token != null ? 200 : 401, token != null ? obj("token", token)
                        : obj("message", login ? "Invalid email or password" : "An account can't be created with this email"));
            } else if (path.equals("/tracker/v1/events") && x.getRequestMethod().equals("POST")) {
                // The platform's tracker: keeps each event of the app's devices, with its device and session
                if (!str(json, "appId").equals(appId)) {
                    send(x, 404, obj("error", "Unknown app " + str(json, "appId")));
                } else {
                    for (JsonObject event : objects(json.getAsJsonArray("events"))) {
                        trackerEvents.add(obj("appId", appId, "deviceId", json.get("deviceId"), "sessionId", event.get("sessionId"), "name", event.get("name"),
                                "timestamp", event.get("timestamp"), "properties", event.get("properties")));
                    }
                    send(x, obj("received", json.getAsJsonArray("events").size()));
                }
            } else if (path.equals("/multipass")) {
                // Belvirex Multipass: the store's Multipass log-in address for the customer whose access token is sent
                String url;
                synchronized (storefront) {
                    JsonObject customer = storefront.byToken(str(json.has("customerAccessToken") ? json.getAsJsonObject("customerAccessToken") : null, "accessToken"));
                    url = str(json, "appId").equals(appId) && customer != null && str(customer, "email").equalsIgnoreCase(str(json, "email"))
                            ? origin + "/account/login/multipass/" + storefront.multipassToken(str(customer, "email")) : null;
                }
                send(x, url != null ? 200 : 401, url != null ? obj("url", url) : obj("error", "Unknown customer access token"));
            } else if ((m = match("/account/login/multipass/([^/]+)", path)) != null) {
                String email;
                synchronized (storefront) { email = storefront.multipassEmail(m.group(1)); }
                if (email.isEmpty()) send(x, null);
                else send(x, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><body>Signed in as " + email + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else if ((m = match("/(?:api|parse)/functions/(wishlist_\\w+|admin_setCustomerMetafield)", path)) != null) {
                JsonElement result;
                synchronized (storefront) { result = CustomerData.call(m.group(1), json, storefront, appId); }
                send(x, result == null ? 400 : 200, result == null ? obj("code", 141, "error", m.group(1) + " refused its parameters") : obj("result", result));
            } else if ((m = match("/(?:api|parse)/functions/([^/]+)", path)) != null) {
                parseFunction(x, m.group(1), json);
            } else if ((m = match("/(?:api|parse)/classes/([^/]+)(?:/([^/]+))?", path)) != null) {
                parseClass(x, m.group(1), m.group(2), x.getRequestMethod(), json, query);
            } else if (path.equals("/queue/poll")) {
                // The checkout queue: each poll takes the token a place on, and gives the next one, till its turn (PollComplete)
                Integer left = queueTokens.remove(str(json.getAsJsonObject("variables"), "queueToken"));
                String token = UUID.randomUUID().toString();
                if (left != null) queueTokens.put(token, Math.max(left - 1, 0));
                send(x, left == null ? 404 : 200, left == null ? obj("errors", array(List.of(obj("message", "Unknown queue token"))))
                        : obj("data", obj("poll", left > 0 ? obj("__typename", "PollContinue", "token", token, "pollAfter",
                        java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx").withZone(java.time.ZoneOffset.UTC).format(Instant.now().plusSeconds(1)))
                        : obj("__typename", "PollComplete", "token", token))));
            } else if (match("/api/[^/]+/graphql(?:\\.json)?", path) != null) {
                graphql(x, isJson ? str(json, "query") : body, json);
            } else if ((m = match("/images/([^/]+)\\.png", path)) != null) {
                send(x, 200, "image/png", png(m.group(1)));
            } else if (match("/card-vault/sessions", path) != null) {
                // The card vault (the shop's paymentSettings.cardVaultUrl): a session id for the card
                String session;
                synchronized (storefront) { session = storefront.vaultSession(json); }
                send(x, session == null ? 422 : 200, session == null ? obj("errors", obj("number", "is required")) : obj("id", session));
            } else if ((m = match("/3ds/([^/]+)", path)) != null) {
                // A payment's 3-D Secure challenge: its page, and its confirmation, which goes on to the checkout's processing page
                String page, next = null;
                synchronized (storefront) {
                    page = storefront.challengePage(m.group(1));
                    if (x.getRequestMethod().equals("POST")) next = storefront.completeChallenge(m.group(1));
                }
                if (next != null) x.getResponseHeaders().set("Location", next);
                if (next != null) send(x, 303, "text/html; charset=utf-8", new byte[0]);
                else if (page.isEmpty()) send(x, null);
                else send(x, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else if ((m = match("/checkouts/([^/]+)/processing", path)) != null) {
                send(x, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><h1>Processing your order</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            } else if ((m = match("/(?:checkouts|cart/c)/([^/]+)/thank_you", path)) != null) {
                boolean placed;
                synchronized (storefront) {
                    placed = storefront.completeOrder(m.group(1));
                }
                if (!placed) send(x, null);
                else send(x, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>Thank you</title></head><body><h1>Thank you for your order!</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            } else if ((m = match("/(?:checkouts|cart/c)/([^/]+)", path)) != null) {
                JsonObject view;
                synchronized (storefront) {
                    view = storefront.recordView(m.group(1));
                }
                if (view == null) send(x, null);
                else send(x, 200, "text/html; charset=utf-8", checkoutPage(view).getBytes(StandardCharsets.UTF_8));
            } else if ((m = match("/web/([\\w-]+\\.html)", path)) != null && text("web/" + m.group(1)) != null) {
                send(x, 200, "text/html; charset=utf-8", text("web/" + m.group(1)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(x, null);
            }
        } catch (RuntimeException e) {
            send(x, 500, obj("error", String.valueOf(e)));
        }
    }

    /** The app config, its core page overrides (page ids in the data) replaced by the pages they name. */
    private JsonObject appConfig() {
        JsonObject config = platform.getAsJsonObject("appConfig").deepCopy(), overrides = config.getAsJsonObject("corePageOverrides");
        for (String key : overrides == null ? List.<String>of() : List.copyOf(overrides.keySet())) {
            String id = str(overrides, key);
            overrides.add(key, objects(platform.getAsJsonArray("pages")).stream().filter(p -> str(p, "_id").equals(id)).findFirst().orElse(null));
        }
        return config;
    }

    // region Parse

    /** The cloud functions that the app's code calls; each answers {"result": ...} or a Parse error. */
    private void parseFunction(HttpExchange x, String name, JsonObject params) throws IOException {
        boolean ownApp = str(params, "appId").equals(str(app, "objectId"));
        JsonElement result = null;
        synchronized (storefront) {
            JsonObject customer = storefront.byToken(str(params, "customerToken"));
            boolean identified = ownApp && customer != null && ShopifyStorefront.raw(str(customer, "id")).equals(ShopifyStorefront.raw(str(params, "customerRawId")));
            switch (name) {
                case "mobile_getNotifications" -> {
                    JsonArray list = new JsonArray();
                    classes.get("Notification").stream().filter(n -> str(n, "appId").equals(str(params, "appId")))
                            .sorted(Comparator.comparing((JsonObject n) -> str(n, "createdAt")).reversed()).forEach(n -> {
                                JsonObject o = obj("__type", "Object", "className", "Notification");
                                n.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                                list.add(o);
                            });
                    result = list;
                }
                case "mobile_identifyUserToDevice" ->
                        result = obj("success", ownApp && has(params, "deviceId") && storefront.customer(str(params, "shopifyUserId")) != null);
                case "auth_identifyUser" -> {
                    if (identified) {
                        String token = UUID.randomUUID().toString();
                        platformTokens.put(token, str(customer, "id"));
                        result = obj("authToken", token);
                    }
                }
                case "integrations_cartSync_syncCart" -> {
                    JsonObject action = params.getAsJsonObject("action"), owner = storefront.customer(str(action, "customerId"));
                    if (ownApp && owner != null) result = syncCart(owner, action);
                }
                case "admin_deleteUser" -> {
                    if (identified) {
                        storefront.deleteCustomer(customer);
                        result = obj("success", true);
                    }
                }
                case "integrations_referral_getReferralData" -> {
                    JsonObject user = storefront.customer(platformTokens.getOrDefault(x.getRequestHeaders().getFirst("Authorization"), ""));
                    String email = user != null ? str(user, "email") : str(params, "userEmail");
                    boolean enabled = objects(app.getAsJsonObject("settings").getAsJsonArray("integrations")).stream()
                            .anyMatch(i -> str(i, "name").equals(str(params, "referralType")) && i.get("enabled").getAsBoolean());
                    if (ownApp && enabled && !email.isEmpty()) {
                        result = obj("referralLink", origin + "/referrals/" + URLEncoder.encode(email, StandardCharsets.UTF_8));
                    }
                }
                case "integrations_loyalty_getCustomer", "integrations_loyalty_getRedeemOptions", "integrations_loyalty_checkRedemption",
                        "integrations_loyalty_redeemPoints" -> result = ownApp ? swell.answer(name.substring("integrations_loyalty_".length()), app, params, origin) : null;
                case "integrations_orderProtection_getQuote" -> result = ownApp ? OrderProtection.quote(app, load("catalogue.json").getAsJsonObject(), params) : null;
                default -> {
                    send(x, 400, obj("code", 141, "error", "Invalid function: \"" + name + "\""));
                    return;
                }
            }
        }
        send(x, result == null ? 400 : 200, result == null ? obj("code", 141, "error", name + " refused its parameters") : obj("result", result));
    }

    /** The Parse SDK's REST calls on objects: get by id, find (where, equality), create or upsert, update, delete. */
    private void parseClass(HttpExchange x, String className, String id, String method, JsonObject body, Map<String, String> query) throws IOException {
        if (has(body, "_method")) method = body.remove("_method").getAsString();
        String now = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC).format(Instant.now()); // the Parse SDK reads only this form
        synchronized (classes) {
            List<JsonObject> objects = classes.computeIfAbsent(className, k -> new ArrayList<>());
            JsonObject found = objects.stream().filter(o -> id != null ? str(o, "objectId").equals(id)
                    : className.equals("_Installation") && has(body, "installationId") && str(o, "installationId").equals(str(body, "installationId")))
                    .findFirst().orElse(null);
            if (method.equals("GET") && id == null) {
                JsonObject where = query.containsKey("where") ? JsonParser.parseString(query.get("where")).getAsJsonObject()
                        : has(body, "where") ? whereOf(body.get("where")) : new JsonObject();
                send(x, obj("results", array(objects.stream()
                        .filter(o -> where.entrySet().stream().allMatch(e -> e.getValue().equals(o.get(e.getKey())))).toList())));
            } else if (!method.equals("POST") && found == null) {
                send(x, 404, obj("code", 101, "error", "Object not found."));
            } else if (method.equals("GET")) {
                send(x, found);
            } else if (method.equals("DELETE")) {
                objects.remove(found);
                send(x, new JsonObject());
            } else {
                JsonObject o = found != null ? found : obj("objectId", UUID.randomUUID().toString().substring(0, 10), "createdAt", now);
                body.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
                o.addProperty("updatedAt", now);
                if (found == null) objects.add(o);
                send(x, found == null ? 201 : 200, found == null ? obj("objectId", o.get("objectId"), "createdAt", now) : obj("updatedAt", now));
            }
        }
    }

    /** A query's constraints: the Parse SDK sends them as JSON text, REST clients also as an object. */
    private static JsonObject whereOf(JsonElement where) {
        return where.isJsonObject() ? where.getAsJsonObject() : JsonParser.parseString(where.getAsString()).getAsJsonObject();
    }

    // endregion

    // region Shopify

    /** A Storefront API request: the query as the body (application/graphql) or as JSON {query, variables}. */
    private void graphql(HttpExchange x, String text, JsonObject json) throws IOException {
        String key = x.getRequestHeaders().getFirst("X-Shopify-Storefront-Access-Token");
        if (key != null && !key.equals(str(app, "shopifyApiKey"))) {
            send(x, 401, obj("errors", array(List.of(obj("message", "Invalid Storefront access token")))));
            return;
        }
        String queued = x.getRequestHeaders().getFirst("X-Checkout-Queue-Token");
        if (checkoutQueue > 0 && text.contains("cartCreate") && !(queued != null && queueTokens.remove(queued, 0))) {
            // Throttled: the cart waits in the checkout queue with the token given
            String token = UUID.randomUUID().toString();
            queueTokens.put(token, checkoutQueue);
            x.getResponseHeaders().set("X-Checkout-Queue-Token", token);
            send(x, 429, new JsonObject());
            return;
        }
        try {
            GraphQL document = new GraphQL(text, has(json, "variables") ? json.getAsJsonObject("variables") : null);
            synchronized (storefront) {
                send(x, obj("data", storefront.execute(document)));
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            send(x, obj("errors", array(List.of(obj("message", String.valueOf(e.getMessage()))))));
        }
    }

    /** The web checkout of a cart or checkout: its lines and total. */
    private static String checkoutPage(JsonObject view) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><title>Checkout</title></head><body><h1>Checkout</h1><ul>");
        for (JsonObject l : objects(view.getAsJsonArray(view.has("lines") ? "lines" : "lineItems"))) {
            JsonObject variant = l.getAsJsonObject(l.has("merchandise") ? "merchandise" : "variant");
            b.append("<li>").append(l.get("quantity")).append(" × ").append(str(variant, "sku")).append(" (").append(str(variant, "title")).append(")</li>");
        }
        JsonObject total = view.has("cost") ? view.getAsJsonObject("cost").getAsJsonObject("totalAmount") : view.getAsJsonObject("totalPrice");
        return b.append("</ul><p>Total: ").append(str(total, "amount")).append(' ').append(str(total, "currencyCode"))
                .append("</p><form method=\"post\" action=\"").append(ShopifyStorefront.raw(str(view, "id"))).append("/thank_you\"><button>Pay now</button></form></body></html>").toString();
    }

    /** An image of the catalogue: a plain square whose colour comes from its name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65535f, 0.35f, 0.85f);
        for (int y = 0; y < 400; y++) for (int x = 0; x < 400; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // endregion

    // region HTTP

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    /** A JSON answer, or 404 when there is none. */
    private static void send(HttpExchange x, JsonElement body) throws IOException {
        boolean none = body == null || body.isJsonNull();
        send(x, none ? 404 : 200, none ? obj("error", "Not found: " + x.getRequestURI()) : body);
    }

    private static void send(HttpExchange x, int status, JsonElement body) throws IOException {
        send(x, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        x.getResponseBody().write(body);
    }

    // endregion

    /** The customer's cart kept by the cart-sync integration: on sign-in ("merge") the device's items join it, else they replace it. */
    private static JsonArray syncCart(JsonObject customer, JsonObject action) {
        JsonArray kept = action.get("merge").getAsBoolean() && customer.has("syncedCart") ? customer.getAsJsonArray("syncedCart").deepCopy() : new JsonArray();
        for (JsonObject item : objects(action.getAsJsonArray("items"))) {
            JsonObject same = objects(kept).stream().filter(k -> str(k, "variant_id").equals(str(item, "variant_id"))).findFirst().orElse(null);
            if (same == null) kept.add(item);
            else same.addProperty("count", same.get("count").getAsInt() + item.get("count").getAsInt());
        }
        customer.add("syncedCart", kept);
        return kept;
    }
}
