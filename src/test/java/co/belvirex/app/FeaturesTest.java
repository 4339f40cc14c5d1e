package co.belvirex.app;

import static co.belvirex.app.AppStarter.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import co.belvirex.app.analytics.enums.AdTrackingOptIn;
import co.belvirex.app.loyalty.modules.myrewards.MyRewardsActivity;
import co.belvirex.app.utils.analytics.AnalyticsHelper;
import co.belvirex.app.utils.helpers.PreferencesHelper;
import co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository;
import co.belvirex.app.utils.repositories.user.UserRepository;
import co.belvirex.stubs.BackendServer;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/** Other features (F1-F6): store locator, subscriptions, UGC, referral, loyalty and the analytics they log, from the start. */
@RunWith(RobolectricTestRunner.class)
public class FeaturesTest {

    @BeforeClass
    public static void backend() {
        AppStarter.backend();
    }

    @After
    public void backendUp() {
        BackendServer.outage(0);
    }

    /** Runs the activity that the app started last. */
    @SuppressWarnings("unchecked")
    private static Activity follow() throws Exception {
        Intent started = nextStarted();
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(started.getComponent().getClassName()), started).setup().get();
        AppStarter.settle();
        return activity;
    }

    /** Opens a route of the main graph from the start, as the main screen's menu entries do: the screen it starts. */
    private static Activity open(String route) throws Exception {
        MainActivity main = (MainActivity) AppStarter.launch(null).get();
        while (nextStarted() != null) ;
        ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container)).getNavController().navigate(route);
        return follow();
    }

    /** Opens a route from the start while the backend answers every request with the status given. */
    private static Activity openDown(String route, int status) throws Exception {
        BackendServer.outage(0);
        MainActivity main = (MainActivity) AppStarter.launch(null).get();
        while (nextStarted() != null) ;
        BackendServer.outage(status);
        ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container)).getNavController().navigate(route);
        return follow();
    }

    /** Opens the cart from the menu's Cart tab. */
    private static Activity openCart() throws Exception {
        Activity main = AppStarter.launch(null).get();
        while (nextStarted() != null) ;
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(3);
        AppStarter.settle();
        return follow();
    }

    private static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    /** The message of the dialog shown last. */
    private static String dialogMessage() {
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Home's UGC carousel, scrolled to. */
    private static RecyclerView ugcCarousel(Activity home) throws Exception {
        RecyclerView blocks = home.findViewById(R.id.recyclerView);
        for (int i = 0; i < 10 && home.findViewById(R.id.ugcRecyclerView) == null; i++) {
            blocks.scrollBy(0, 800);
            AppStarter.settle();
        }
        return home.findViewById(R.id.ugcRecyclerView);
    }

    private static void signIn() throws Exception {
        AppStarter.launch(null);
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> UserRepository.INSTANCE.authenticateUser("ada@example.com", "analytical-engine", continuation));
    }

    /** Taps the button of the dialog shown last. */
    private static void answer(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppStarter.settle();
    }

    /** The settings' integration of that name, live. */
    private static JsonObject integration(String name) {
        for (JsonElement i : BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations")) {
            if (i.getAsJsonObject().get("name").getAsString().equals(name)) return i.getAsJsonObject();
        }
        throw new AssertionError(name);
    }

    /** F1: the store locator lists the stores that offer pick-up, its map tab holds a map, a tapped store is the pick-up store. */
    @Test
    public void storeLocatorPicksThePickupStore() throws Exception {
        integration("store-locator").addProperty("enabled", true);
        try {
            Activity locator = open("store-location");
            List<String> texts = AppStarter.texts(locator);
            assertTrue(texts.toString(), texts.containsAll(List.of("Belvirex SoHo", "120 Prince St", "New York, NY 10012")));
            assertFalse(texts.contains("Belvirex Brooklyn"));

            AppStarter.click(locator, "Map");
            Fragment map = ((FragmentActivity) locator).getSupportFragmentManager().getFragments().get(0)
                    .getChildFragmentManager().getFragments().get(1);
            assertTrue(map.getChildFragmentManager().getFragments().get(0) instanceof SupportMapFragment);

            AppStarter.click(locator, "List");
            AppStarter.click(locator, "Belvirex SoHo");
            assertEquals("Belvirex SoHo", StoreLocatorRepository.INSTANCE.getSelectedStore().getName());
            assertTrue(locator.isFinishing());
        } finally {
            integration("store-locator").addProperty("enabled", false);
        }
    }

    /** F1: the store locator's search finds the stores within the settings' radius (miles) of the place searched. */
    @Test
    @Config(shadows = NewYorkGeocoder.class)
    public void storeLocatorSearchesWithinTheRadius() throws Exception {
        JsonObject locator = integration("store-locator");
        locator.addProperty("enabled", true);
        locator.addProperty("defaultCountry", "US");
        locator.addProperty("userSearchRadiusMiles", 1);
        try {
            Activity activity = open("store-location");
            type(activity, R.id.searchEditText, "Williamsburg");
            activity.findViewById(R.id.searchIcon).performClick();
            AppStarter.settle();
            assertTrue(AppStarter.texts(activity).toString(), AppStarter.texts(activity).contains("No stores found"));

            type(activity, R.id.searchEditText, "Greenwich Village");
            activity.findViewById(R.id.searchIcon).performClick();
            AppStarter.settle();
            assertTrue(AppStarter.texts(activity).toString(), AppStarter.texts(activity).contains("Belvirex SoHo"));
        } finally {
            locator.addProperty("enabled", false);
            locator.remove("defaultCountry");
            locator.remove("userSearchRadiusMiles");
        }
    }

    /** The device's geocoder (Robolectric has none), as it answers for two places of New York: Williamsburg is 2.5 miles from
     * the SoHo store, Greenwich Village 0.6 miles. */
    @Implements(android.location.Geocoder.class)
    public static class NewYorkGeocoder {
        @Implementation
        protected List<android.location.Address> getFromLocationName(String name, int maxResults) {
            double[] place = name.equals("Williamsburg, US") ? new double[] {40.7081, -73.9571}
                    : name.equals("Greenwich Village, US") ? new double[] {40.7336, -74.0027} : null;
            if (place == null) return List.of();
            android.location.Address address = new android.location.Address(java.util.Locale.US);
            address.setLatitude(place[0]);
            address.setLongitude(place[1]);
            return List.of(address);
        }
    }

    /** F2: the customer's Recharge subscriptions; the details skip the next order, change quantity and frequency, cancel and
     * reactivate, and open the address choice. */
    @Test
    public void subscriptionsAreManaged() throws Exception {
        signIn();
        Activity list = open("subscriptions");
        assertTrue(AppStarter.texts(list).toString(), AppStarter.texts(list).containsAll(List.of("Active", "Paused", "Classic Cotton Tee", "$45.00", "Cancelled")));

        AppStarter.click(list, "$45.00");
        Activity details = follow();
        AppStarter.click(details, "Skip next order");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppStarter.texts(details).contains("Unskip next order"));

        AppStarter.click(details, "+");
        AppStarter.click(details, "Deliver every 30 day");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        AppStarter.settle();
        AppStarter.click(details, "Save");
        assertTrue(AppStarter.texts(details).toString(), AppStarter.texts(details).containsAll(List.of("$67.50", "Deliver every 60 day", "Subscription updated")));

        AppStarter.click(details, "Cancel subscription");
        answer(DialogInterface.BUTTON_POSITIVE);
        AppStarter.click(details, "Reactivate subscription");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppStarter.texts(details).contains("Cancel subscription"));

        AppStarter.click(details, "Change");
        Activity addresses = follow();
        assertTrue(AppStarter.texts(addresses).toString(), AppStarter.texts(addresses).toString().contains("12 St James's Square"));
    }

    /** F4: the referral prompt presents itself once, with the customer's Talkable link; the picked contact gets it by SMS (the link alone when the offer has no share message). */
    @Test
    public void referralLinkIsSentToContacts() throws Exception {
        signIn();
        PreferencesHelper prefs = PreferencesHelper.getInstance();
        prefs.setFirstLaunch(false);
        prefs.setHasAutoPresentedContactSharing(false);
        prefs.setAdTrackingOptIn(AdTrackingOptIn.ENABLED_WITH_CONSENT);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_CONTACTS);
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
                MatrixCursor c = new MatrixCursor(uri.getPath().endsWith("phones") ? new String[] {Phone.CONTACT_ID, Phone.NUMBER}
                        : uri.getPath().endsWith("emails") ? new String[] {Email.CONTACT_ID, Email.DATA} : new String[] {Contacts._ID, Contacts.DISPLAY_NAME});
                if (!uri.getPath().endsWith("emails")) c.addRow(new Object[] {"1", uri.getPath().endsWith("phones") ? "+15555550142" : "Grace Hopper"});
                return c;
            }
            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String where, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
        });
        integration("talkable-v2").addProperty("auto-present", true);
        try {
            AppStarter.launch(null);
            Activity referral = follow();
            assertEquals("co.belvirex.app.referral.ReferralActivity", referral.getClass().getName());
            String link = "http://" + System.getProperty("belvirex.storeDomain") + "/referrals/ada%40example.com";
            assertTrue(AppStarter.texts(referral).toString(), AppStarter.texts(referral).containsAll(List.of("Give $10, get $10", link)));
            AppStarter.launch(null);
            assertEquals(null, nextStarted());

            AppStarter.click(referral, "Share with contacts");
            AppStarter.click(referral, "Grace Hopper");
            AppStarter.click(referral, "Send to 1 contact");
            Intent sms = nextStarted();
            assertEquals(Intent.ACTION_SENDTO, sms.getAction());
            assertEquals("smsto:+15555550142", sms.getDataString());
            assertEquals("Shop Belvirex Outfitters with $10 off: " + link, sms.getStringExtra("sms_body"));

            // an offer without a share message sends the link alone
            integration("talkable-v2").remove("share-message");
            prefs.setHasAutoPresentedContactSharing(false);
            AppStarter.launch(null);
            referral = follow();
            AppStarter.click(referral, "Share with contacts");
            AppStarter.click(referral, "Grace Hopper");
            AppStarter.click(referral, "Send to 1 contact");
            assertEquals(link, nextStarted().getStringExtra("sms_body"));
        } finally {
            integration("talkable-v2").addProperty("share-message", "Shop Belvirex Outfitters with $10 off:");
            integration("talkable-v2").addProperty("auto-present", false);
        }
    }

    /** F3: with FourSixty on, home shows the carousel of the shop's posts; "View all" opens the gallery under its header. */
    @Test
    public void ugcGalleryShowsTheShopsPosts() throws Exception {
        integration("shoppable-instagram").addProperty("enabled", true);
        try {
            RecyclerView carousel = ugcCarousel(AppStarter.launch(null).get());
            assertEquals(4, carousel.getAdapter().getItemCount());
            while (nextStarted() != null) ;

            ((android.view.View) carousel.getParent()).findViewById(R.id.viewAll).performClick();
            Activity gallery = follow();
            assertTrue(AppStarter.texts(gallery).contains("Tag @belvirex to be featured"));
            assertEquals(4, ((RecyclerView) gallery.findViewById(R.id.ugcRecyclerView)).getAdapter().getItemCount());
        } finally {
            integration("shoppable-instagram").addProperty("enabled", false);
        }
    }

    /** F5: My Account's rewards route shows the signed-in customer's Swell points, the tier slider toward the next tier,
     * the ways to earn extra and the sharing offer. */
    @Test
    public void myRewardsShowTheSwellBalance() throws Exception {
        JsonObject swell = integration("swell");
        swell.addProperty("enabled", true);
        swell.getAsJsonObject("fields").addProperty("tier-points-slider-visible", "true");
        swell.getAsJsonObject("fields").addProperty("tier-points-slider-text-visible", "true");
        try {
            signIn();
            Activity rewards = open("loyalty");
            List<String> texts = AppStarter.texts(rewards);
            assertTrue(texts.toString(), texts.containsAll(List.of("Your Belvirex Rewards", "1250 points", "1250 points to Platinum", "Earn 200 points",
                    "Follow us on Instagram", "Give friends $10 off and earn 500 points")));
            android.widget.ProgressBar slider = rewards.findViewById(R.id.tierSlider);
            assertEquals(1250, slider.getProgress());
            assertEquals(2500, slider.getMax());
        } finally {
            swell.addProperty("enabled", false);
            swell.getAsJsonObject("fields").remove("tier-points-slider-visible");
            swell.getAsJsonObject("fields").remove("tier-points-slider-text-visible");
        }
    }

    /** C5: the cart shows the customer's points on its rewards button, whose rewards offer opens my rewards. */
    @Test
    public void cartRewardsButtonOpensMyRewards() throws Exception {
        integration("swell").addProperty("enabled", true);
        try {
            signIn();
            Activity cart = openCart();
            assertTrue(AppStarter.texts(cart).toString(), AppStarter.texts(cart).contains("1250"));
            AppStarter.click(cart, "1250");
            tap(ShadowDialog.getLatestDialog(), "View my rewards");
            assertEquals(MyRewardsActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            integration("swell").addProperty("enabled", false);
        }
    }

    /** C5/F5: while the customer's points pay for a reward the cart's rewards button has its dot; its offer lists the rewards
     * (one the points don't pay for is locked); the chosen one is redeemed for points and applied to the cart as a discount. */
    @Test
    public void cartRewardsAreRedeemedAndApplied() throws Exception {
        integration("swell").addProperty("enabled", true);
        try {
            signIn();
            AppStarter.launch(AppStarter.store() + "/products/classic-tee");
            AppStarter.click(follow(), "Add to cart");
            Activity cart = openCart();
            assertEquals(android.view.View.VISIBLE, cart.findViewById(R.id.dotLayout).getVisibility());
            AppStarter.click(cart, "1250");
            android.app.Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue(texts(offer).toString(), texts(offer).containsAll(List.of("1250 points", "$5 off", "$25 off")));
            tap(offer, "$25 off");
            assertFalse(offer.findViewById(R.id.applyButton).isEnabled());
            tap(offer, "$5 off");
            tap(offer, "Apply reward");
            assertFalse(offer.isShowing());
            assertTrue(AppStarter.texts(cart).toString(), AppStarter.texts(cart).containsAll(List.of("SWELL-ADA10-1", "750")));
        } finally {
            integration("swell").addProperty("enabled", false);
            JsonObject ada = BackendServer.loyalty().getAsJsonArray("customers").get(0).getAsJsonObject();
            ada.remove("redeemed");
            ada.remove("redemptions");
        }
    }

    /** C5 errors: a redemption that Swell refuses (the balance fell short meanwhile) is told and nothing is redeemed; with the
     * provider down the offer says that something went wrong. */
    @Test
    public void cartRewardsErrorsAreTold() throws Exception {
        integration("swell").addProperty("enabled", true);
        JsonObject ada = BackendServer.loyalty().getAsJsonArray("customers").get(0).getAsJsonObject();
        try {
            signIn();
            Activity cart = openCart();
            AppStarter.click(cart, "1250");
            android.app.Dialog offer = ShadowDialog.getLatestDialog();
            tap(offer, "$5 off");
            ada.addProperty("spent", "30.00");
            tap(offer, "Apply reward");
            assertTrue(texts(offer).toString(), texts(offer).contains("This reward could not be redeemed. Please try again."));
            assertFalse(ada.has("redeemed"));
            offer.dismiss();

            BackendServer.outage(503);
            AppStarter.click(cart, "1250");
            assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Oops! Something went wrong."));
        } finally {
            integration("swell").addProperty("enabled", false);
            ada.addProperty("spent", "125.00");
        }
    }

    /** The texts of a dialog's visible views. */
    private static List<String> texts(android.app.Dialog dialog) {
        List<String> texts = new java.util.ArrayList<>();
        for (android.widget.TextView view : textViews(dialog.getWindow().getDecorView(), new java.util.ArrayList<>())) texts.add(view.getText().toString());
        return texts;
    }

    private static List<android.widget.TextView> textViews(android.view.View view, List<android.widget.TextView> out) {
        if (view.getVisibility() != android.view.View.VISIBLE) return out;
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) out.add((android.widget.TextView) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) textViews(((android.view.ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Taps what shows the text in the dialog (its nearest clickable view), a second after the last tap. */
    private static void tap(android.app.Dialog dialog, String text) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.widget.TextView shown = textViews(dialog.getWindow().getDecorView(), new java.util.ArrayList<>()).stream()
                .filter(v -> v.getText().toString().equals(text)).findFirst().orElseThrow(() -> new AssertionError("the dialog shows no " + text));
        android.view.View v = shown;
        while (!v.isClickable() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
        v.performClick();
        AppStarter.settle();
    }

    /** F6: a product added to the cart from its page reaches the platform's tracker (on the loopback platform, from this
     * device) and Klaviyo, which the settings enable. */
    @Test
    public void addToCartReachesTheAnalytics() throws Exception {
        AnalyticsHelper.Companion.newInstance().setAdTrackingOptIn(true);
        int before = com.klaviyo.analytics.Klaviyo.INSTANCE.getEvents().size();
        AppStarter.launch("http://" + System.getProperty("belvirex.storeDomain") + "/products/classic-tee");
        AppStarter.click(follow(), "Add to cart");
        String device = AnalyticsHelper.Companion.newInstance().getDeviceIdFromBelvirexTracker();
        assertTrue(BackendServer.trackerEvents().toString(), eventually(() -> BackendServer.trackerEvents().stream().anyMatch(e -> e.get("name").getAsString().equals("Cart Updated")
                && e.get("deviceId").getAsString().equals(device) && e.getAsJsonObject("properties").get("Product Title").getAsString().equals("Classic Cotton Tee"))));
        assertTrue(klaviyoSince(before, "Added To Cart", "Classic Cotton Tee"));
    }

    /** Whether the condition holds within a few seconds (what the app sends from its background threads). */
    private static boolean eventually(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) Thread.sleep(100);
        return condition.getAsBoolean();
    }

    /** Whether Klaviyo got the event since the count given, with the property value. */
    private static boolean klaviyoSince(int before, String event, String value) {
        List<com.klaviyo.analytics.model.Event> events = com.klaviyo.analytics.Klaviyo.INSTANCE.getEvents();
        return events.subList(before, events.size()).stream().anyMatch(e -> e.getMetric().getName().equals(event) && e.getProperties().values().contains(value));
    }

    /** What Sailthru's SDK was given since the count given, under that name (an event, or "purchase"). */
    private static List<Object> sailthruSince(int before, String name) {
        List<kotlin.Pair<String, Object>> recorded = com.sailthru.mobile.sdk.SailthruMobile.Companion.getRecorded();
        return recorded.subList(before, recorded.size()).stream().filter(p -> p.getFirst().equals(name)).map(kotlin.Pair::getSecond).collect(java.util.stream.Collectors.toList());
    }

    /** Empties the cart and drops its checkout (singletons of the JVM, which other tests fill). */
    private static void emptyCart() {
        BelvirexBaseApplication.Companion.requireInstance().getRepositoryComponent().getCartRepository().clear();
        co.belvirex.app.utils.repositories.checkout.CheckoutRepository.INSTANCE.clear();
    }

    /** Turns on the settings' Sailthru integration (the build carries its SDK) with the store's domain, for the purchases. */
    private static JsonObject sailthruOn() {
        JsonObject sailthru = com.google.gson.JsonParser.parseString("{\"name\": \"sailthru-v2\", \"enabled\": true, \"fields\": {\"domain\": \""
                + System.getProperty("belvirex.storeDomain") + "\"}}").getAsJsonObject();
        BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations").add(sailthru);
        return sailthru;
    }

    /** Turns on the settings' facebook-sdk integration (its app id the key), whose manager then joins the others. */
    private static JsonObject facebookOn() {
        JsonObject facebook = com.google.gson.JsonParser.parseString("{\"name\": \"facebook-sdk\", \"enabled\": true,"
                + " \"key\": \"4242424242\", \"fields\": {\"client-token\": \"bx-client-token\"}}").getAsJsonObject();
        BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations").add(facebook);
        return facebook;
    }

    /** F6: a product favourited with its heart (into the list the picker offers) reaches Klaviyo and Sailthru. */
    @Test
    public void aFavouriteReachesTheAnalytics() throws Exception {
        JsonObject sailthru = sailthruOn();
        try {
            signIn();
            int klaviyo = com.klaviyo.analytics.Klaviyo.INSTANCE.getEvents().size(), recorded = com.sailthru.mobile.sdk.SailthruMobile.Companion.getRecorded().size();
            while (nextStarted() != null) ;
            AppStarter.launch(AppStarter.store() + "/collections/tops");
            Activity list = follow();
            android.view.View name = textViews(list.getWindow().getDecorView(), new java.util.ArrayList<>()).stream()
                    .filter(v -> v.getText().toString().equals("Striped Polo")).findFirst().orElseThrow();
            while (!(name.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) name = (android.view.View) name.getParent();
            name.findViewById(R.id.favoriteButton).performClick();
            AppStarter.settle();
            ((androidx.fragment.app.DialogFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("wishlist_selector"))
                    .requireView().findViewById(R.id.quickOpenDone).performClick();
            AppStarter.settle();
            assertTrue(klaviyoSince(klaviyo, "Favorited Item", "Striped Polo"));
            assertTrue(sailthruSince(recorded, "Favorited Item").toString(), sailthruSince(recorded, "Favorited Item").toString().contains("\"Favorite Item Title\":\"Striped Polo\""));
        } finally {
            BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations").remove(sailthru);
        }
    }

    /** F6: an order completed on the web checkout reaches Klaviyo, Sailthru (the purchase of the cart's items) and Facebook,
     * whose SDK the settings' facebook-sdk integration starts with its app id. */
    @Test
    public void aCompletedOrderReachesTheAnalytics() throws Exception {
        JsonObject sailthru = sailthruOn(), facebook = facebookOn();
        com.facebook.FacebookSdk.setIsDebugEnabled(true);
        com.facebook.FacebookSdk.addLoggingBehavior(com.facebook.LoggingBehavior.APP_EVENTS);
        try {
            emptyCart();
            int klaviyo = com.klaviyo.analytics.Klaviyo.INSTANCE.getEvents().size(), recorded = com.sailthru.mobile.sdk.SailthruMobile.Companion.getRecorded().size();
            AppStarter.launch(AppStarter.store() + "/products/wool-beanie");
            AppStarter.click(follow(), "Add to cart");
            AppStarter.click(openCart(), "Checkout");
            org.robolectric.android.controller.ActivityController<Activity> web = controller(nextStarted());
            android.webkit.WebView page = view(web.get().getWindow().getDecorView(), android.webkit.WebView.class);
            String url = shadowOf(page).getLastLoadedUrl();
            java.net.HttpURLConnection pay = (java.net.HttpURLConnection) new java.net.URL(url + "/thank_you").openConnection();
            pay.setRequestMethod("POST");
            assertEquals(200, pay.getResponseCode());
            shadowOf(page).getWebViewClient().onPageStarted(page, url + "/thank_you", null);
            AppStarter.settle();
            controller(nextStarted());
            web.pause().stop().destroy();

            assertTrue(klaviyoSince(klaviyo, "Purchase Completed", "Wool Beanie"));
            assertTrue(sailthruSince(recorded, "Purchase Completed").toString(), sailthruSince(recorded, "Purchase Completed").toString().contains("Wool Beanie"));
            com.sailthru.mobile.sdk.model.Purchase purchase = (com.sailthru.mobile.sdk.model.Purchase) sailthruSince(recorded, "purchase").get(0);
            assertEquals(List.of("Wool Beanie"), purchase.getPurchaseItems().stream().map(i -> i.getTitle()).collect(java.util.stream.Collectors.toList()));
            assertEquals("4242424242", com.facebook.FacebookSdk.getApplicationId());
            assertTrue(eventually(() -> org.robolectric.shadows.ShadowLog.getLogs().stream().anyMatch(l -> l.tag.startsWith("FacebookSDK") && l.msg.contains("fb_mobile_purchase"))));
        } finally {
            BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations").remove(sailthru);
            BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations").remove(facebook);
        }
    }

    /** F6/S5: a shopper who declined tracking (the answer the launch pop-up keeps) sends the analytics managers nothing
     * once the app is started again, and Facebook's SDK logs no app events of its own; the platform's tracker gets them. */
    @Test
    public void declinedTrackingHoldsAfterARestart() throws Exception {
        JsonObject facebook = facebookOn();
        PreferencesHelper.getInstance().setAdTrackingOptIn(AdTrackingOptIn.DISABLED);
        try {
            BelvirexBaseApplication.Companion.requireInstance().onCreate();
            int before = com.klaviyo.analytics.Klaviyo.INSTANCE.getEvents().size();
            AppStarter.launch(AppStarter.store() + "/products/classic-tee");
            AppStarter.click(follow(), "Add to cart");
            assertTrue(eventually(() -> BackendServer.trackerEvents().stream().anyMatch(e -> e.get("name").getAsString().equals("Cart Updated")
                    && e.getAsJsonObject("properties").get("Product Title").getAsString().equals("Classic Cotton Tee"))));
            assertFalse(klaviyoSince(before, "Added To Cart", "Classic Cotton Tee"));
            assertFalse(com.facebook.FacebookSdk.getAutoLogAppEventsEnabled());
        } finally {
            PreferencesHelper.getInstance().setAdTrackingOptIn(null);
            BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations").remove(facebook);
        }
    }

    /** F6/S7: the start sets the analytics managers up with the push that opened the app as its launch source. */
    @Test
    public void aPushThatOpensTheAppIsTheManagersLaunchSource() throws Exception {
        String[] launchSource = new String[1];
        AnalyticsHelper.Companion.getManagers().add(new co.belvirex.app.analytics.managers.AnalyticsManagerInterface() {
            @Override public void setup(android.content.Context context, String appId, String appLauncherSource, String externalBuild,
                    String gitCommitHash, Boolean prevPushEnabled, boolean isPushEnabled, String pushToken, String segmentId,
                    boolean isOptedOutOfTracking, boolean isProd, kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onSessionIdChanged) {
                launchSource[0] = appLauncherSource;
            }
            @Override public void trackEvent(co.belvirex.app.analytics.enums.AnalyticsEvents event, java.util.Map<String, ?> parameters) {}
        });
        AppStarter.launchIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("notification_id", "n-401"));
        assertEquals("n-401", launchSource[0]);
    }

    /** F6: a discount code applied on the cart reaches Klaviyo and Sailthru; the store's automatic discount, which the cart's
     * checkout then gets, reaches Klaviyo. */
    @Test
    public void discountsReachTheAnalytics() throws Exception {
        JsonObject sailthru = sailthruOn(), automatic = com.google.gson.JsonParser.parseString("{\"title\": \"Spend $50, save $5\", \"amount\": \"5.00\","
                + " \"minimumSubtotal\": \"50.00\"}").getAsJsonObject();
        BackendServer.discounts().add(automatic);
        try {
            emptyCart();
            int klaviyo = com.klaviyo.analytics.Klaviyo.INSTANCE.getEvents().size(), recorded = com.sailthru.mobile.sdk.SailthruMobile.Companion.getRecorded().size();
            AppStarter.launch(AppStarter.store() + "/products/linen-shirt");
            AppStarter.click(follow(), "Add to cart");
            Activity cart = openCart();
            AppStarter.click(cart, "Discount code");
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            view(dialog.getWindow().getDecorView(), android.widget.EditText.class).setText("WELCOME10");
            answer(DialogInterface.BUTTON_POSITIVE);
            assertTrue(klaviyoSince(klaviyo, "Discount Applied", "WELCOME10"));
            assertTrue(sailthruSince(recorded, "Discount Applied").toString(), sailthruSince(recorded, "Discount Applied").toString().contains("WELCOME10"));
            assertTrue(klaviyoSince(klaviyo, "Automatic Discount Applied", "Spend $50, save $5"));
        } finally {
            BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations").remove(sailthru);
            BackendServer.discounts().remove(automatic);
        }
    }

    /** Error paths: an unusable store list shows no stores; with the backend down the subscriptions and the referral offer
     * say so in a dialog, the UGC gallery in a message, and my rewards that the account is being set up. */
    @Test
    public void featuresShowTheirErrors() throws Exception {
        signIn();
        integration("store-locator").addProperty("enabled", true);
        JsonElement stores = integration("store-locator").remove("stores");
        integration("store-locator").addProperty("stores", "unavailable");
        integration("swell").addProperty("enabled", true);
        integration("shoppable-instagram").addProperty("enabled", true);
        try {
            assertTrue(AppStarter.texts(open("store-location")).contains("No stores found"));
            openDown("subscriptions", 503);
            assertEquals("An error occurred. Please try again.", dialogMessage());
            openDown("contact-sharing", 503);
            assertEquals("We couldn't get your referral link. Please try again.", dialogMessage());
            assertTrue(AppStarter.texts(openDown("loyalty", 503)).contains("We are setting up your rewards account. Please check back soon."));

            BackendServer.outage(0);
            RecyclerView carousel = ugcCarousel(AppStarter.launch(null).get());
            while (nextStarted() != null) ;
            BackendServer.outage(503);
            ((android.view.View) carousel.getParent()).findViewById(R.id.viewAll).performClick();
            assertTrue(AppStarter.texts(follow()).contains("Oops! Something went wrong."));
        } finally {
            integration("store-locator").add("stores", stores);
            integration("store-locator").addProperty("enabled", false);
            integration("swell").addProperty("enabled", false);
            integration("shoppable-instagram").addProperty("enabled", false);
        }
    }

    /** F2: signed out, the subscriptions ask for the log-in and list the customer's subscriptions once signed in there; a
     * cancelled log-in closes them. */
    @Test
    public void subscriptionsListAfterTheLogIn() throws Exception {
        UserRepository.INSTANCE.clear();
        Activity list = open("subscriptions");
        Intent login = nextStarted();
        assertEquals("co.belvirex.app.account.modules.userauthentication.UserAuthenticationActivity", login.getComponent().getClassName());
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> UserRepository.INSTANCE.authenticateUser("ada@example.com", "analytical-engine", continuation));
        shadowOf(list).receiveResult(login, Activity.RESULT_OK, null);
        AppStarter.settle();
        assertTrue(AppStarter.texts(list).toString(), AppStarter.texts(list).containsAll(List.of("Active", "Classic Cotton Tee")));

        UserRepository.INSTANCE.clear();
        list = open("subscriptions");
        login = nextStarted();
        shadowOf(list).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertTrue(list.isFinishing());
    }

    /** S5: the SMS opt-in presents itself once its frequency has passed; closed, it waits that long again; once the page
     * hands the shopper's text to the SMS app (the opt-in) it stays away. */
    @Test
    public void smsOptInIsNotPresentedAgain() throws Exception {
        PreferencesHelper prefs = PreferencesHelper.getInstance();
        prefs.setFirstLaunch(false);
        prefs.setAdTrackingOptIn(AdTrackingOptIn.ENABLED_WITH_CONSENT);
        prefs.setFirstLaunchDate(new org.joda.time.LocalDateTime().minusDays(8).toString());
        prefs.setSmsOptInCloseDate(null);
        prefs.setHasAlreadyOptedInToSMS(false);
        prefs.setLocalCheckout(null);
        BelvirexBaseApplication.Companion.requireInstance().getRepositoryComponent().getCartRepository().clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        integration("attentive").addProperty("enabled", true);
        // without the referral integration, whose data source the app keeps once read, for the referral test
        integration("talkable-v2").addProperty("enabled", false);
        try {
            AppStarter.launch(null);
            ActivityController<Activity> optIn = presented();
            close(optIn);
            AppStarter.launch(null);
            assertEquals(null, nextStarted());

            prefs.setSmsOptInCloseDate(new org.joda.time.LocalDateTime().minusDays(8).toString());
            AppStarter.launch(null);
            optIn = presented();
            android.webkit.WebView page = view(optIn.get().getWindow().getDecorView(), android.webkit.WebView.class);
            assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/web/sms-signup.html"));
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request("sms:+15555550100?body=Send%20me%20Belvirex%20offers"));
            AppStarter.settle();
            assertEquals("sms", nextStarted().getData().getScheme());
            close(optIn);
            prefs.setSmsOptInCloseDate(new org.joda.time.LocalDateTime().minusDays(8).toString());
            AppStarter.launch(null);
            assertEquals(null, nextStarted());
        } finally {
            integration("attentive").addProperty("enabled", false);
            integration("talkable-v2").addProperty("enabled", true);
        }
    }

    /** The SMS opt-in that the start presented through its route, running. */
    private static ActivityController<Activity> presented() throws Exception {
        Intent route = nextStarted();
        assertEquals("sms-optin", route.getStringExtra("destination"));
        controller(route);
        ActivityController<Activity> optIn = controller(nextStarted());
        assertEquals("co.belvirex.app.smsoptin.SmsOptInActivity", optIn.get().getClass().getName());
        return optIn;
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> controller(Intent started) throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) Class.forName(started.getComponent().getClassName()), started).setup();
        AppStarter.settle();
        return controller;
    }

    /** Closes the screen with the back button, as the shopper does. */
    private static void close(ActivityController<Activity> controller) throws Exception {
        ((androidx.activity.ComponentActivity) controller.get()).getOnBackPressedDispatcher().onBackPressed();
        controller.pause().stop().destroy();
        AppStarter.settle();
    }

    private static <T extends android.view.View> T view(android.view.View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = view(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A page's request for the URL (a tapped link). */
    private static android.webkit.WebResourceRequest request(String url) {
        return new android.webkit.WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Map.of(); }
        };
    }

    /** H5: a notification without an attachment shows its product's image (the product of its variant). */
    @Test
    public void aNotificationShowsItsProductsImage() throws Exception {
        Activity main = AppStarter.launch(null).get();
        com.bumptech.glide.Glide.get(main).clearMemory();
        Thread clear = new Thread(() -> com.bumptech.glide.Glide.get(main).clearDiskCache());
        clear.start();
        clear.join();
        BackendServer.requested().clear();
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(2);
        for (int i = 0; i < 20 && !BackendServer.requested().contains("/images/classic-tee-1.png"); i++) {
            AppStarter.texts(main);
            AppStarter.settle();
        }
        assertTrue(AppStarter.texts(main).contains("Back in stock"));
        assertTrue(BackendServer.requested().toString(), BackendServer.requested().contains("/images/classic-tee-1.png"));
    }

    /** H1: a store whose theme has only v1 colours shows home's tabs in them. */
    @Test
    public void homeTabsTakeTheV1Colours() throws Exception {
        JsonObject theme = BackendServer.theme();
        JsonElement colors = theme.remove("colors"), v1 = theme.get("colorsV1");
        theme.add("colorsV1", com.google.gson.JsonParser.parseString("{\"colorPrimary\": \"#0A7E3C\", \"colorSecondary\": \"#C0392B\","
                + " \"colorBackground\": \"#FFF8E7\", \"colorText\": \"#2B2B2B\"}"));
        try {
            Activity home = AppStarter.launch(null).get();
            com.google.android.material.tabs.TabLayout tabs = home.findViewById(co.belvirex.app.dashboard.R.id.tabLayout);
            assertEquals(android.graphics.Color.parseColor("#FFF8E7"), ((android.graphics.drawable.ColorDrawable) tabs.getBackground()).getColor());
            assertEquals(android.graphics.Color.parseColor("#2B2B2B"), tabs.getTabTextColors().getColorForState(new int[] {android.R.attr.state_selected}, 0));
        } finally {
            theme.add("colors", colors);
            theme.add("colorsV1", v1);
        }
    }

    /** H6: with the barcode scanner and photo search on, home's and the collections tab's search bars offer them; the
     * collections tab's scan hands the code on to a search, whose products list opens. */
    @Test
    public void collectionsSearchBarScansABarcode() throws Exception {
        com.google.gson.JsonArray integrations = BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations");
        JsonObject scanner = com.google.gson.JsonParser.parseString("{\"name\": \"barcode-scanner\", \"enabled\": true}").getAsJsonObject();
        JsonObject syte = com.google.gson.JsonParser.parseString("{\"name\": \"syte\", \"enabled\": true}").getAsJsonObject();
        integrations.add(scanner);
        integrations.add(syte);
        try {
            assertNotNull(shown(AppStarter.launch(null).get(), "Scan barcode"));
            Activity collections = Robolectric.buildActivity(GenericActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), GenericActivity.class).putExtra("destination", "collections")).setup().get();
            AppStarter.settle();
            assertNotNull(shown(collections, "Search by photo"));
            while (nextStarted() != null) ;
            shown(collections, "Scan barcode").performClick();
            Intent scan = nextStarted();
            assertEquals("co.belvirex.app.search.modules.barcodeScanner.BarcodeScannerActivity", scan.getComponent().getClassName());
            shadowOf(collections).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scannedCode", "0490001234567"));
            AppStarter.settle();
            Intent results = nextStarted();
            assertEquals("co.belvirex.app.search.modules.productsList.ProductsListActivity", results.getComponent().getClassName());
            assertEquals("0490001234567", results.<co.belvirex.commondomain.models.SearchInfo>getParcelableExtra("search_info").getSearchQuery());
        } finally {
            integrations.remove(scanner);
            integrations.remove(syte);
        }
    }

    /** The visible view that the content description names, or null. */
    private static android.view.View shown(Activity activity, String description) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, description, android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.stream().filter(android.view.View::isShown).findFirst().orElse(null);
    }

    /** A9: a new subscription address: without a street the form refuses it as the view model says; a full one is saved at
     * Recharge and listed among the addresses. */
    @Test
    public void subscriptionAddressIsCheckedAndSaved() throws Exception {
        signIn();
        AppStarter.click(open("subscriptions"), "$45.00");
        AppStarter.click(follow(), "Change");
        Activity addresses = follow();
        AppStarter.click(addresses, "Add New Address");
        Activity form = follow();
        type(form, R.id.fullName, "Grace Hopper");
        type(form, R.id.city, "Arlington");
        type(form, R.id.state, "VA");
        type(form, R.id.zipCode, "22201");
        AppStarter.click(form, "Save address");
        assertEquals("Please enter your street address.", dialogMessage());

        type(form, R.id.street, "1 Navy Yard");
        AppStarter.click(form, "Save address");
        assertTrue(form.isFinishing());
        shadowOf(addresses).receiveResult(form.getIntent(), Activity.RESULT_OK, null);
        AppStarter.settle();
        assertTrue(AppStarter.texts(addresses).toString(), AppStarter.texts(addresses).toString().contains("1 Navy Yard"));
    }
}
