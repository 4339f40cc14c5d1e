package co.belvirex.stubs;

import static co.belvirex.stubs.ShopifyStorefront.array;
import static co.belvirex.stubs.ShopifyStorefront.obj;
import static co.belvirex.stubs.ShopifyStorefront.objects;
import static co.belvirex.stubs.ShopifyStorefront.str;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.List;

/**
 * Stands for Swell (loyalty) behind the platform's cloud functions `integrations_loyalty_*`, from `stubs/data/loyalty.json`
 * (kept in memory): a customer's points are the amount spent × points per dollar less the points redeemed; the VIP tier is
 * the highest that the points earned reach (with the next tier and its threshold). The redemption options are the data's
 * rewards; redeeming one takes its points and creates a discount code of its amount in the Shopify store, or
 * is refused (null) when the balance is short. Everything is refused while the "swell" integration is off or for a
 * customer the data does not have.
 */
final class Swell {

    private final JsonObject data;
    private final ShopifyStorefront storefront;

    Swell(JsonObject data, ShopifyStorefront storefront) {
        this.data = data;
        this.storefront = storefront;
    }

    /** The answer of the cloud function of that name, or null when refused. */
    synchronized JsonElement answer(String function, JsonObject app, JsonObject params, String origin) {
        boolean enabled = objects(app.getAsJsonObject("settings").getAsJsonArray("integrations")).stream()
                .anyMatch(i -> str(i, "name").equals("swell") && str(params, "loyaltyType").equals("swell") && i.get("enabled").getAsBoolean());
        JsonObject c = objects(data.getAsJsonArray("customers")).stream().filter(o -> str(o, "email").equalsIgnoreCase(str(params, "email"))).findFirst().orElse(null);
        if (!enabled || c == null) return null;
        int balance = earned(c) - (c.has("redeemed") ? c.get("redeemed").getAsInt() : 0);
        List<JsonObject> rewards = objects(data.getAsJsonArray("rewards"));
        switch (function) {
            case "getCustomer" -> {
                List<JsonObject> tiers = objects(data.getAsJsonArray("tiers"));
                JsonObject tier = tiers.stream().filter(t -> t.get("from").getAsInt() <= earned(c)).reduce((a, b) -> b).orElse(null);
                JsonObject next = tiers.stream().filter(t -> t.get("from").getAsInt() > earned(c)).findFirst().orElse(null);
                return obj("loyalty", obj("pointsBalance", balance, "referralUrl", origin + "/r/" + str(c, "referralCode"),
                        "vipTierName", tier == null ? null : str(tier, "name"), "vipTierPoints", earned(c),
                        "nextVipTierName", next == null ? null : str(next, "name"), "nextVipTierPoints", next == null ? null : next.get("from")));
            }
            case "getRedeemOptions" -> {
                return obj("products", array(rewards.stream().map(r -> obj("id", r.get("id"), "name", r.get("name"),
                        "description", r.get("description"), "pointsPrice", r.get("pointsPrice"))).toList()));
            }
            case "checkRedemption" -> {
                return obj("pointsBalance", balance, "isEnough", rewards.stream().anyMatch(r -> r.get("pointsPrice").getAsInt() <= balance));
            }
            case "redeemPoints" -> {
                JsonObject reward = rewards.stream().filter(r -> params.has("rewardId") && r.get("id").getAsLong() == params.get("rewardId").getAsLong())
                        .findFirst().orElse(null);
                if (reward == null || reward.get("pointsPrice").getAsInt() > balance) return null;
                int count = c.has("redemptions") ? c.get("redemptions").getAsInt() + 1 : 1;
                c.addProperty("redemptions", count);
                c.addProperty("redeemed", (c.has("redeemed") ? c.get("redeemed").getAsInt() : 0) + reward.get("pointsPrice").getAsInt());
                String code = "SWELL-" + str(c, "referralCode") + "-" + count;
                storefront.addDiscount(obj("code", code, "amount", reward.get("amount")));
                return obj("id", count, "code", code, "pointsBalance", balance - reward.get("pointsPrice").getAsInt());
            }
            default -> {
                return null;
            }
        }
    }

    private int earned(JsonObject customer) {
        return new BigDecimal(str(customer, "spent")).multiply(data.get("pointsPerDollar").getAsBigDecimal()).intValue();
    }
}
