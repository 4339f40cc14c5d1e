// Stands for the GraphQL front of Shopify's Storefront API: reads the query text that the Buy SDK's query classes
// write (fields, aliases, arguments, variables, directives, inline fragments and named fragments) and runs it over
// a resolver; a list is answered as a connection (edges, nodes, pageInfo, cursors) where the query asks for one.
package co.belvirex.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Parses a GraphQL document into selected fields and named fragments when constructed, then run
 * walks that selection over a root object, asking the resolver for each field and falling back to
 * the object's own member. A list under a field that asks for edges, nodes or pageInfo is paged by
 * connection first.
 */
final class GraphQL {

    /** A selected field; an inline fragment or a fragment spread has the name "...". */
    static final class Field {
        String alias, name, on, spread;
        JsonObject args = new JsonObject();
        List<Field> sel = List.of();

        boolean asks(String field) {
            return sel.stream().anyMatch(f -> field.equals(f.name));
        }
    }

    /** Answers a field of an object of a type; null when the field is read from the object as it is. */
    interface Resolver {
        JsonElement resolve(String type, JsonObject parent, Field field);
    }

    private static final Set<String> INTERFACES = Set.of("Node", "Merchandise", "BaseCartLine", "Media",
            "SearchResultItem", "HasMetafields", "OnlineStorePublishable", "DisplayableError", "CartDiscountAllocation",
            "DiscountApplication", "SellingPlanPriceAdjustmentValue", "PricingValue");

    final String operation;
    final List<Field> selection;
    private final Map<String, Field> fragments = new HashMap<>();
    private final String s;
    private final JsonObject vars;
    private int p;

    GraphQL(String text, JsonObject variables) {
        s = text;
        vars = variables == null ? new JsonObject() : variables;
        String op = "query";
        List<Field> sel = null;
        // When the document holds several operations, the last one read is the one run, whereas a
        // GraphQL server requires an operation name to choose among several.
        while (ws() < s.length()) {
            if (peek('{')) {
                sel = selectionSet();
                continue;
            }
            String word = name();
            if (word.equals("fragment")) {
                Field f = new Field();
                f.name = name();
                name();
                f.on = name();
                directives();
                f.sel = selectionSet();
                fragments.put(f.name, f);
            } else {
                op = word;
                if (!peek('{') && !peek('(') && !peek('@')) name();
                // Variable definitions are skipped, so a declared default value is never applied
                // and a variable the caller leaves out reads as null; a GraphQL server fills in
                // the default.
                if (eat('(')) for (int depth = 1; depth > 0; p++) depth += s.charAt(p) == '(' ? 1 : s.charAt(p) == ')' ? -1 : 0;
                directives();
                sel = selectionSet();
            }
        }
        if (sel == null) throw new IllegalArgumentException("No operation in the document");
        operation = op;
        selection = sel;
    }

    JsonObject run(Resolver resolver, JsonObject root) {
        return select(resolver, root, selection);
    }

    private JsonObject select(Resolver r, JsonObject obj, List<Field> sel) {
        JsonObject out = new JsonObject();
        String type = obj.has("__typename") ? obj.get("__typename").getAsString() : "";
        for (Field f : sel) {
            if (f.name.equals("...")) {
                Field def = f.spread != null ? fragments.get(f.spread) : f;
                // A fragment on any interface in the set is applied to every object, whether or
                // not its type implements that interface, unlike GraphQL, which applies it only to
                // types that implement it.
                if (def.on == null || def.on.equals(type) || INTERFACES.contains(def.on)) {
                    select(r, obj, def.sel).entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
                }
                continue;
            }
            JsonElement v = r.resolve(type, obj, f);
            // A field the schema does not define is answered from the object or as null instead of
            // being rejected, as GraphQL validation would reject it.
            if (v == null) v = f.name.equals("__typename") ? new JsonPrimitive(type) : obj.get(f.name);
            out.add(f.alias != null ? f.alias : f.name, shape(r, v, f));
        }
        return out;
    }

    private JsonElement shape(Resolver r, JsonElement v, Field f) {
        boolean connection = f.asks("edges") || f.asks("nodes") || f.asks("pageInfo");
        if ((v == null || v.isJsonNull()) && connection) v = new JsonArray();
        if (v == null || v.isJsonNull()) return JsonNull.INSTANCE;
        if (v.isJsonArray() && connection) v = connection(v.getAsJsonArray(), f.args);
        if (v.isJsonArray()) {
            JsonArray a = new JsonArray();
            v.getAsJsonArray().forEach(e -> a.add(shape(r, e, f)));
            return a;
        }
        return v.isJsonObject() && !f.sel.isEmpty() ? select(r, v.getAsJsonObject(), f.sel) : v;
    }

    /** The page of a list that the arguments first/after/last/before ask for. */
    static JsonObject connection(JsonArray all, JsonObject args) {
        int n = all.size(), from = 0, to = n;
        if (has(args, "after")) from = Math.max(0, cursorIndex(args.get("after").getAsString()) + 1);
        if (has(args, "before")) to = Math.min(n, cursorIndex(args.get("before").getAsString()));
        if (has(args, "first")) to = Math.min(to, from + args.get("first").getAsInt());
        if (has(args, "last")) from = Math.max(from, to - args.get("last").getAsInt());
        JsonArray edges = new JsonArray(), nodes = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject edge = new JsonObject();
            edge.addProperty("cursor", cursor(i));
            edge.add("node", all.get(i));
            edges.add(edge);
            nodes.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("hasNextPage", to < n);
        page.addProperty("hasPreviousPage", from > 0);
        page.addProperty("startCursor", from < to ? cursor(from) : null);
        page.addProperty("endCursor", from < to ? cursor(to - 1) : null);
        JsonObject c = new JsonObject();
        c.add("edges", edges);
        c.add("nodes", nodes);
        c.add("pageInfo", page);
        c.addProperty("totalCount", n);
        return c;
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    private static String cursor(int i) {
        return Base64.getEncoder().encodeToString(("cursor:" + i).getBytes(StandardCharsets.UTF_8));
    }

    private static int cursorIndex(String cursor) {
        try {
            return Integer.parseInt(new String(Base64.getDecoder().decode(cursor), StandardCharsets.UTF_8).substring(7));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // region reading the text

    private List<Field> selectionSet() {
        expect('{');
        List<Field> list = new ArrayList<>();
        while (!eat('}')) {
            Field f = new Field();
            if (s.startsWith("...", ws())) {
                p += 3;
                f.name = "...";
                if (peek('{') || peek('@')) {
                    directives();
                    f.sel = selectionSet();
                } else if ((f.spread = name()).equals("on")) {
                    f.spread = null;
                    f.on = name();
                    directives();
                    f.sel = selectionSet();
                } else {
                    directives();
                }
            } else {
                f.name = name();
                if (eat(':')) {
                    f.alias = f.name;
                    f.name = name();
                }
                if (eat('(')) f.args = arguments();
                directives();
                if (peek('{')) f.sel = selectionSet();
            }
            list.add(f);
        }
        return list;
    }

    /** Skips directives such as @inContext(country: CA): the answers don't depend on them. */
    private void directives() {
        while (eat('@')) {
            name();
            if (eat('(')) arguments();
        }
    }

    private JsonObject arguments() {
        JsonObject o = new JsonObject();
        while (!eat(')')) {
            String n = name();
            expect(':');
            o.add(n, value());
        }
        return o;
    }

    private JsonElement value() {
        char c = s.charAt(ws());
        if (c == '$') {
            p++;
            JsonElement v = vars.get(name());
            return v == null ? JsonNull.INSTANCE : v;
        }
        if (c == '"') return new JsonPrimitive(string());
        if (c == '[') {
            p++;
            JsonArray a = new JsonArray();
            while (!eat(']')) a.add(value());
            return a;
        }
        if (c == '{') {
            p++;
            JsonObject o = new JsonObject();
            while (!eat('}')) {
                String n = name();
                expect(':');
                o.add(n, value());
            }
            return o;
        }
        if (c == '-' || Character.isDigit(c)) {
            int start = p++;
            while (p < s.length() && "0123456789.eE+-".indexOf(s.charAt(p)) >= 0) p++;
            return new JsonPrimitive(new BigDecimal(s.substring(start, p)));
        }
        String n = name();
        if (n.equals("null")) return JsonNull.INSTANCE;
        return n.equals("true") || n.equals("false") ? new JsonPrimitive(Boolean.parseBoolean(n)) : new JsonPrimitive(n);
    }

    private String string() {
        StringBuilder b = new StringBuilder();
        p++;
        for (char c; (c = s.charAt(p++)) != '"'; ) {
            if (c != '\\') {
                b.append(c);
                continue;
            }
            char e = s.charAt(p++);
            switch (e) {
                case 'n' -> b.append('\n');
                case 't' -> b.append('\t');
                case 'r' -> b.append('\r');
                case 'b' -> b.append('\b');
                case 'f' -> b.append('\f');
                case 'u' -> {
                    b.append((char) Integer.parseInt(s.substring(p, p + 4), 16));
                    p += 4;
                }
                default -> b.append(e);
            }
        }
        return b.toString();
    }

    private String name() {
        int start = ws();
        while (p < s.length() && (Character.isLetterOrDigit(s.charAt(p)) || s.charAt(p) == '_')) p++;
        if (p == start) throw new IllegalArgumentException("Expected a name at " + start + " of the query");
        return s.substring(start, p);
    }

    /** Skips blanks, commas and comments; the position of what follows. */
    private int ws() {
        while (p < s.length()) {
            char c = s.charAt(p);
            if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF') p++;
            else if (c == '#') while (p < s.length() && s.charAt(p) != '\n') p++;
            else break;
        }
        return p;
    }

    private boolean peek(char c) {
        return ws() < s.length() && s.charAt(p) == c;
    }

    private boolean eat(char c) {
        if (!peek(c)) return false;
        p++;
        return true;
    }

    private void expect(char c) {
        if (!eat(c)) throw new IllegalArgumentException("Expected '" + c + "' at " + p + " of the query");
    }

    // endregion
}
