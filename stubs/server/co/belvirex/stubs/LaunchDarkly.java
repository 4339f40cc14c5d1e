// Stands for LaunchDarkly's flag delivery to its mobile clients (clientsdk.launchdarkly.com), at B + "launch-darkly/":
// GET msdk/evalx/contexts/{the context's JSON, base64url} with "Authorization: api_key <mobile key>" answers each flag
// of the environment in stubs/data/flags.json (its mobile key and its flags, in LaunchDarkly's own representation)
// evaluated for that context, as {key: {value, variation, version}}, the way LaunchDarkly evaluates them: a flag that is
// off serves its offVariation; one that is on serves the variation of the first individual target listing the context's
// key, else of the first rule whose clauses all match the context's attributes (op "in", negate), else its fallthrough.
// Another mobile key is refused (401); without the flags file the environment has no flags ({}).
package co.belvirex.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import static co.belvirex.stubs.GraphQL.has;
import static co.belvirex.stubs.ShopifyStorefront.obj;
import static co.belvirex.stubs.ShopifyStorefront.objects;
import static co.belvirex.stubs.ShopifyStorefront.str;

final class LaunchDarkly {

    private LaunchDarkly() {
    }

    /** The environment's flags evaluated for the context; null when the mobile key is not the environment's. */
    static JsonObject evaluate(JsonObject environment, String authorization, String encodedContext) {
        JsonObject answer = new JsonObject();
        if (environment == null) return answer;
        if (!("api_key " + str(environment, "mobileKey")).equals(authorization)) return null;
        JsonObject context = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(encodedContext), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : environment.getAsJsonObject("flags").entrySet()) {
            JsonObject flag = entry.getValue().getAsJsonObject();
            JsonElement variation = variation(flag, context);
            answer.add(entry.getKey(), obj("value", variation.isJsonNull() ? null : flag.getAsJsonArray("variations").get(variation.getAsInt()),
                    "variation", variation, "version", flag.get("version")));
        }
        return answer;
    }

    private static JsonElement variation(JsonObject flag, JsonObject context) {
        if (!flag.get("on").getAsBoolean()) return has(flag, "offVariation") ? flag.get("offVariation") : JsonNull.INSTANCE;
        for (JsonObject target : objects(flag.getAsJsonArray("targets"))) {
            if (target.getAsJsonArray("values").contains(new JsonPrimitive(str(context, "key")))) return target.get("variation");
        }
        for (JsonObject rule : objects(flag.getAsJsonArray("rules"))) {
            if (objects(rule.getAsJsonArray("clauses")).stream().allMatch(clause -> matches(clause, context))) return rule.get("variation");
        }
        return flag.getAsJsonObject("fallthrough").get("variation");
    }

    /** A clause of the operator "in": the context's attribute is one of the clause's values (or is not, when negated). */
    private static boolean matches(JsonObject clause, JsonObject context) {
        JsonElement value = context.get(str(clause, "attribute"));
        boolean in = value != null && clause.getAsJsonArray("values").contains(value);
        return in != (has(clause, "negate") && clause.get("negate").getAsBoolean());
    }
}
