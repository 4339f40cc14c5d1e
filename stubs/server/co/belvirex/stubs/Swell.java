package co.belvirex.stubs;

import static co.belvirex.stubs.ShopifyStorefront.obj;
import static co.belvirex.stubs.ShopifyStorefront.objects;
import static co.belvirex.stubs.ShopifyStorefront.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;

/**
 * Stands for Swell (loyalty) behind the platform's cloud function `integrations_loyalty_getCustomer`: the customer of
 * `stubs/data/loyalty.json` with the email asked for, their points (amount spent × points per dollar), VIP tier (the
 * highest reached) and referral link; refused (null) for an unknown customer or while the "swell" integration is off.
 */
final class Swell {

    static JsonElement customer(JsonObject app, JsonObject data, JsonObject params, String origin) {
        boolean enabled = objects(app.getAsJsonObject("settings").getAsJsonArray("integrations")).stream()
                .anyMatch(i -> str(i, "name").equals("swell") && str(params, "loyaltyType").equals("swell") && i.get("enabled").getAsBoolean());
        JsonObject c = objects(data.getAsJsonArray("customers")).stream().filter(o -> str(o, "email").equalsIgnoreCase(str(params, "email"))).findFirst().orElse(null);
        if (!enabled || c == null) return null;
        int points = new BigDecimal(str(c, "spent")).multiply(data.get("pointsPerDollar").getAsBigDecimal()).intValue();
        String tier = objects(data.getAsJsonArray("tiers")).stream().filter(t -> t.get("from").getAsInt() <= points).reduce((a, b) -> b).map(t -> str(t, "name")).orElse(null);
        return obj("loyalty", obj("pointsBalance", points, "referralUrl", origin + "/r/" + str(c, "referralCode"), "vipTierName", tier));
    }
}
