// SharedPreferences-backed store of the app's preferences; objects are kept as JSON.
package co.belvirex.app.utils.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import co.belvirex.app.BelvirexBaseApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Single implementation of the preferences interface, backed by one private SharedPreferences
 * file. Plain values go under their own keys, and objects pass through read and write as Gson JSON
 * strings. Every setter uses apply, so the in-memory value changes at once while the disk write
 * happens in the background. A read straight after a set sees the new value.
 */
public class PreferencesHelper implements PreferencesHelperInterface {
    /**
     * Created with the class but does no I/O itself; the file is opened on the first prefs() call.
     */
    public static final PreferencesHelper instance = new PreferencesHelper();
    private static final String PREFERENCES_NAME = "belvirex_preferences";
    /**
     * Keys that logout() removes: the signed-in user's token, email and auth token, account
     * creation time, local checkout, cart note and attributes, the identified-to-device flag and
     * recently viewed items. Anything not listed, such as cart_items, app_id or the other flags,
     * survives a logout.
     */
    private static final String[] USER_KEYS = {"user_token", "user_email", "belvirex_auth_token", "user_account_creation_time", "local_checkout", "cart_note", "cart_custom_attributes", "has_identified_user_to_device", "recently_viewed_items"};
    private final Gson gson = new Gson();
    /**
     * Null until the first prefs() call, and only assigned inside that synchronized method.
     */
    private SharedPreferences preferences;

    /**
     * Returns the same object as the instance field; both give the one shared helper.
     */
    public static PreferencesHelper getInstance() {
        return instance;
    }

    /**
     * Lazily opens the file through the application instance. The method is synchronized, so
     * threads racing the first access see one assignment and the same object afterwards.
     */
    private synchronized SharedPreferences prefs() {
        if (preferences == null) {
            preferences = BelvirexBaseApplication.Companion.requireInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Returns null when the key is absent, including after write stored null. Otherwise Gson
     * parses the JSON into type, which must carry any generic arguments. The result is cast
     * unchecked to T, so the caller's type has to match what was written. Malformed JSON makes
     * Gson throw instead of returning null.
     */
    private <T> T read(String key, java.lang.reflect.Type type) {
        String json = prefs().getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    /**
     * A null value reaches putString as null, which removes the key. read then returns null rather
     * than a JSON "null".
     */
    private void write(String key, Object value) {
        prefs().edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    /**
     * app_id is not among the user keys and survives logout.
     */
    @Override public String getAppId() {
        return prefs().getString("app_id", null);
    }
    @Override public void setAppId(String value) {
        prefs().edit().putString("app_id", value).apply();
    }
    @Override public String getBelvirexAuthToken() {
        return prefs().getString("belvirex_auth_token", null);
    }
    @Override public void setBelvirexAuthToken(String value) {
        prefs().edit().putString("belvirex_auth_token", value).apply();
    }
    @Override public String getUserEmail() {
        return prefs().getString("user_email", null);
    }
    @Override public void setUserEmail(String value) {
        prefs().edit().putString("user_email", value).apply();
    }
    /**
     * Stored as JSON. A Class works as the Gson type because UserToken has no generic parameters.
     */
    @Override public co.belvirex.commondomain.commerce.UserToken getUserToken() {
        return read("user_token", co.belvirex.commondomain.commerce.UserToken.class);
    }
    @Override public void setUserToken(co.belvirex.commondomain.commerce.UserToken value) {
        write("user_token", value);
    }
    @Override public java.util.List<co.belvirex.app.models.cart.PersistableCartItem> getCartItems() {
        // The anonymous TypeToken subclass keeps the element type that List.class would lose, so
        // Gson builds PersistableCartItem objects instead of generic maps. Returns null when no
        // cart was stored.
        return read("cart_items", new TypeToken<java.util.List<co.belvirex.app.models.cart.PersistableCartItem>>() {}.getType());
    }
    @Override public void setCartItems(java.util.List<co.belvirex.app.models.cart.PersistableCartItem> value) {
        write("cart_items", value);
    }
    /**
     * 0 when never set, and again after logout removes the key.
     */
    @Override public long getUserAccountCreationTime() {
        return prefs().getLong("user_account_creation_time", 0L);
    }
    @Override public void setUserAccountCreationTime(long value) {
        prefs().edit().putLong("user_account_creation_time", value).apply();
    }
    /**
     * The contains check tells a never-set value (null) from a stored 0, which getLong with a
     * default could not.
     */
    @Override public Long getLastPushDeclinedMillis() {
        return prefs().contains("last_push_declined_millis") ? prefs().getLong("last_push_declined_millis", 0L) : null;
    }
    @Override public void setLastPushDeclinedMillis(Long value) {
        // A null value removes the key so the getter reports null again, since putLong takes only
        // a primitive.
        if (value == null) prefs().edit().remove("last_push_declined_millis").apply(); else prefs().edit().putLong("last_push_declined_millis", value).apply();
    }
    /**
     * Dates are kept as whatever strings callers pass; no format is applied here.
     */
    @Override public String getFirstLaunchDate() {
        return prefs().getString("first_launch_date", null);
    }
    @Override public void setFirstLaunchDate(String value) {
        prefs().edit().putString("first_launch_date", value).apply();
    }
    @Override public String getSmsOptInCloseDate() {
        return prefs().getString("sms_opt_in_close_date", null);
    }
    @Override public void setSmsOptInCloseDate(String value) {
        prefs().edit().putString("sms_opt_in_close_date", value).apply();
    }
    @Override public void setAppLauncherSourceType(String value) {
        prefs().edit().putString("app_launcher_source_type", value).apply();
    }
    @Override public void setLaunchedFromPushNotification(boolean value) {
        prefs().edit().putBoolean("launched_from_push_notification", value).apply();
    }
    @Override public String getCartNote() {
        return prefs().getString("cart_note", null);
    }
    @Override public void setCartNote(String value) {
        prefs().edit().putString("cart_note", value).apply();
    }
    @Override public String getFlexibleUpdateCancelledDate() {
        return prefs().getString("flexible_update_cancelled_date", null);
    }
    @Override public void setFlexibleUpdateCancelledDate(String value) {
        prefs().edit().putString("flexible_update_cancelled_date", value).apply();
    }
    /**
     * Returns only the stored string; unlike the Klaviyo key, there is no settings fallback.
     */
    @Override public String getIterableApiKey() {
        return prefs().getString("iterable_api_key", null);
    }
    @Override public void setIterableApiKey(String value) {
        prefs().edit().putString("iterable_api_key", value).apply();
    }
    @Override public String getKlaviyoApiKey() {
        // The stored key wins. Only when none is stored does getString fall back to the key of the
        // integration returned for KLAVIYO, or to null when none is returned. The integration
        // lookup still runs on every call.
        co.belvirex.commondomain.integrations.Integration klaviyo = co.belvirex.app.models.settings.integrations.IntegrationHelper.INSTANCE
                .getIntegrationIfEnabled(co.belvirex.commondomain.integrations.IntegrationValues.KLAVIYO);
        return prefs().getString("klaviyo_api_key", klaviyo == null ? null : klaviyo.getKey());
    }
    @Override public void setKlaviyoApiKey(String value) {
        prefs().edit().putString("klaviyo_api_key", value).apply();
    }
    /**
     * Stored under a user key, so logout drops the local checkout.
     */
    @Override public co.belvirex.app.models.checkout.Checkout getLocalCheckout() {
        return read("local_checkout", new TypeToken<co.belvirex.app.models.checkout.Checkout>() {}.getType());
    }
    @Override public void setLocalCheckout(co.belvirex.app.models.checkout.Checkout value) {
        write("local_checkout", value);
    }
    @Override public co.belvirex.app.models.app.StoreLocation getFavoriteStore() {
        // Kept outside USER_KEYS, so the favourite store survives logout.
        return read("favorite_store", new TypeToken<co.belvirex.app.models.app.StoreLocation>() {}.getType());
    }
    @Override public void setFavoriteStore(co.belvirex.app.models.app.StoreLocation value) {
        write("favorite_store", value);
    }
    @Override public java.util.List<co.belvirex.app.models.RecentlyViewedItem> getRecentlyViewedItems() {
        java.util.List<co.belvirex.app.models.RecentlyViewedItem> items = read("recently_viewed_items", new TypeToken<java.util.List<co.belvirex.app.models.RecentlyViewedItem>>() {}.getType());
        // Never null: an absent key yields a fresh empty ArrayList, so callers can iterate or add
        // without a null check.
        return items == null ? new java.util.ArrayList<>() : items;
    }
    @Override public void setRecentlyViewedItems(java.util.List<co.belvirex.app.models.RecentlyViewedItem> value) {
        write("recently_viewed_items", value);
    }
    @Override public java.util.Map<String, String> getCartCustomAttributes() {
        // Null, not an empty map, when nothing has been stored.
        return read("cart_custom_attributes", new TypeToken<java.util.Map<String, String>>() {}.getType());
    }
    @Override public void setCartCustomAttributes(java.util.Map<String, String> value) {
        write("cart_custom_attributes", value);
    }
    @Override public co.belvirex.commondomain.commerce.BelvirexCountry getBelvirexCountry() {
        return read("belvirex_country", new TypeToken<co.belvirex.commondomain.commerce.BelvirexCountry>() {}.getType());
    }
    @Override public void setBelvirexCountry(co.belvirex.commondomain.commerce.BelvirexCountry value) {
        write("belvirex_country", value);
    }
    @Override public co.belvirex.app.analytics.enums.AdTrackingOptIn getAdTrackingOptIn() {
        // Written through Gson like the other objects, so the enum is stored as a JSON string.
        co.belvirex.app.analytics.enums.AdTrackingOptIn answer = read("ad_tracking_opt_in", new TypeToken<co.belvirex.app.analytics.enums.AdTrackingOptIn>() {}.getType());
        return answer == null ? co.belvirex.app.analytics.enums.AdTrackingOptIn.ASK_FOR_CONSENT : answer; // not answered yet: ask
    }
    @Override public void setAdTrackingOptIn(co.belvirex.app.analytics.enums.AdTrackingOptIn value) {
        write("ad_tracking_opt_in", value);
    }
    /**
     * Null until UTM parameters are first written; logout does not clear them.
     */
    @Override public co.belvirex.app.analytics.models.UTMParams getUtmParams() {
        return read("utm_params", new TypeToken<co.belvirex.app.analytics.models.UTMParams>() {}.getType());
    }
    @Override public void setUtmParams(co.belvirex.app.analytics.models.UTMParams value) {
        write("utm_params", value);
    }
    /**
     * The boolean flags from here on read false when unset, except is_first_launch, which reads
     * true.
     */
    @Override public boolean getHasSetSailthruDeviceToken() {
        return prefs().getBoolean("has_set_sailthru_device_token", false);
    }
    @Override public void setHasSetSailthruDeviceToken(boolean value) {
        prefs().edit().putBoolean("has_set_sailthru_device_token", value).apply();
    }
    @Override public boolean getHasAlreadyOptedInToSMS() {
        return prefs().getBoolean("has_already_opted_in_to_s_m_s", false);
    }
    @Override public void setHasAlreadyOptedInToSMS(boolean value) {
        prefs().edit().putBoolean("has_already_opted_in_to_s_m_s", value).apply();
    }
    @Override public boolean getHasAutoPresentedContactSharing() {
        return prefs().getBoolean("has_auto_presented_contact_sharing", false);
    }
    @Override public void setHasAutoPresentedContactSharing(boolean value) {
        prefs().edit().putBoolean("has_auto_presented_contact_sharing", value).apply();
    }
    /**
     * One of the user keys, so logout resets it to false.
     */
    @Override public boolean getHasIdentifiedUserToDevice() {
        return prefs().getBoolean("has_identified_user_to_device", false);
    }
    @Override public void setHasIdentifiedUserToDevice(boolean value) {
        prefs().edit().putBoolean("has_identified_user_to_device", value).apply();
    }
    @Override public boolean getHasMadeFirstPurchase() {
        return prefs().getBoolean("has_made_first_purchase", false);
    }
    @Override public void setHasMadeFirstPurchase(boolean value) {
        prefs().edit().putBoolean("has_made_first_purchase", value).apply();
    }
    @Override public boolean getHasSeenInAppReviewDialog() {
        return prefs().getBoolean("has_seen_in_app_review_dialog", false);
    }
    @Override public void setHasSeenInAppReviewDialog(boolean value) {
        prefs().edit().putBoolean("has_seen_in_app_review_dialog", value).apply();
    }
    @Override public boolean isOptedOutOfThirdPartyTracking() {
        return prefs().getBoolean("is_opted_out_of_third_party_tracking", false);
    }
    @Override public void setOptedOutOfThirdPartyTracking(boolean value) {
        prefs().edit().putBoolean("is_opted_out_of_third_party_tracking", value).apply();
    }
    @Override public boolean isBranchEnabled() {
        return prefs().getBoolean("is_branch_enabled", false);
    }
    @Override public void setBranchEnabled(boolean value) {
        prefs().edit().putBoolean("is_branch_enabled", value).apply();
    }
    @Override public boolean isBugsnagActive() {
        return prefs().getBoolean("is_bugsnag_active", false);
    }
    @Override public void setBugsnagActive(boolean value) {
        prefs().edit().putBoolean("is_bugsnag_active", value).apply();
    }
    @Override public boolean isEmbraceIoActive() {
        return prefs().getBoolean("is_embrace_io_active", false);
    }
    @Override public void setEmbraceIoActive(boolean value) {
        prefs().edit().putBoolean("is_embrace_io_active", value).apply();
    }
    @Override public boolean isDefaultProtectionToggleStateChecked() {
        return prefs().getBoolean("is_default_protection_toggle_state_checked", false);
    }
    @Override public void setDefaultProtectionToggleStateChecked(boolean value) {
        prefs().edit().putBoolean("is_default_protection_toggle_state_checked", value).apply();
    }
    /**
     * Defaults to true, so a fresh install reads as a first launch until setFirstLaunch(false) is
     * stored.
     */
    @Override public boolean isFirstLaunch() {
        return prefs().getBoolean("is_first_launch", true);
    }
    @Override public void setFirstLaunch(boolean value) {
        prefs().edit().putBoolean("is_first_launch", value).apply();
    }
    @Override public boolean isSailthruEnabled() {
        return prefs().getBoolean("is_sailthru_enabled", false);
    }
    @Override public void setSailthruEnabled(boolean value) {
        prefs().edit().putBoolean("is_sailthru_enabled", value).apply();
    }
    @Override public boolean isSailthruMarketingEnabled() {
        return prefs().getBoolean("is_sailthru_marketing_enabled", false);
    }
    @Override public void setSailthruMarketingEnabled(boolean value) {
        prefs().edit().putBoolean("is_sailthru_marketing_enabled", value).apply();
    }
    /**
     * Removes every key in USER_KEYS in one editor batch applied in the background; other keys
     * stay. Afterwards the getters fall back to their defaults. For example,
     * getRecentlyViewedItems returns an empty list and getUserAccountCreationTime returns 0.
     */
    @Override public void logout() {
        SharedPreferences.Editor editor = prefs().edit();
        // Removing an absent key has no effect, so the loop needs no contains check.
        for (String key : USER_KEYS) editor.remove(key);
        editor.apply();
    }
}
