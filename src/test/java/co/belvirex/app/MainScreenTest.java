/*
 * Drives the app's main screen end to end under Robolectric, against a stub backend.
 * AppStarter.launch starts the main activity, with or without a link. settle lets queued work run.
 * nextStarted yields the next intent the app started, and null once none are left. texts and click
 * read and tap the visible views. Tests that change the backend's shared JSON or the app's
 * preferences and repositories put the old values back in a finally block, so each later test sees
 * the default data. Tests that check a started intent first drain the queue, so an earlier start
 * is not taken for theirs.
 */
package co.belvirex.app;

import static co.belvirex.app.AppStarter.nextStarted;
import static co.belvirex.app.AppStarter.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import co.belvirex.app.analytics.enums.AdTrackingOptIn;
import co.belvirex.app.utils.enums.MainActivityRoute;
import co.belvirex.app.utils.enums.MainFragmentRoute;
import co.belvirex.app.utils.helpers.PreferencesHelper;
import co.belvirex.app.utils.repositories.user.UserRepository;
import co.belvirex.app.utils.services.MessagingService;
import co.belvirex.stubs.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.messaging.RemoteMessage;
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
import org.robolectric.shadows.ShadowDialog;

/** The main screen's jobs S2-S8, from the start. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Starts the stub backend once for the whole class, so every test shares its data; this is why
     * tests restore what they change.
     */
    @BeforeClass
    public static void backend() {
        AppStarter.backend();
    }

    @After
    public void backendUp() {
        // outage(0) ends any backend failure a test switched on, so the next test's launch reaches
        // the backend again.
        BackendServer.outage(0);
    }

    /**
     * Works only for a MainActivity whose main_container holds a NavHostFragment; any other
     * activity fails the cast. Tests compare the route of its current destination.
     */
    private static NavController navController(Activity activity) {
        return ((NavHostFragment) ((MainActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.main_container)).getNavController();
    }

    /**
     * Reads the body of an AlertDialog-style dialog from android.R.id.message; a dialog without
     * that view makes this throw, so callers that scan every shown dialog filter those out first.
     */
    private static String message(Dialog dialog) {
        return ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** S2: the start shows home; each menu entry opens its screen, in place or as its activity. */
    @Test
    public void theMenuOpensItsEntries() throws Exception {
        // A null link is a plain start, which lands on the home destination.
        Activity activity = AppStarter.launch(null).get();
        NavController nav = navController(activity);
        assertEquals("home", nav.getCurrentDestination().getRoute());
        BottomNavigationView menu = activity.findViewById(R.id.main_bottom_navigation);

        // Menu item id 2 switches the nav graph in place to notifications, while id 3 starts the
        // cart as its own activity.
        menu.setSelectedItemId(2);
        AppStarter.settle();
        assertEquals("notifications", nav.getCurrentDestination().getRoute());
        assertTrue(AppStarter.texts(activity).contains("Notifications"));

        menu.setSelectedItemId(3);
        AppStarter.settle();
        // The cart leaves the nav destination unchanged, so the check reads the started intent
        // instead.
        assertEquals("co.belvirex.app.cart.modules.cart.CartActivity", nextStarted().getComponent().getClassName());
    }

    /** S2: each destination of the main graph opens: its fragment shows, or its activity starts and runs. */
    @Test
    @SuppressWarnings("unchecked")
    public void everyDestinationOfTheGraphOpens() throws Exception {
        NavController nav = navController(AppStarter.launch(null).get());
        for (MainFragmentRoute route : MainFragmentRoute.values()) {
            // Routes with {id} or {url} arguments cannot be navigated as they stand, so each
            // placeholder is filled first. For example "hybrid-pages/{id}" becomes
            // "hybrid-pages/page-faq", and "{url}" becomes the stub store's legal page. The
            // assertion still compares with the unfilled route, because the destination keeps its
            // template.
            nav.navigate(route.getRoute().replace("hybrid-pages/{id}", "hybrid-pages/page-faq")
                    .replace("phoenix-pages/{id}", "phoenix-pages/page-rewards").replace("blocks-page/{id}", "blocks-page/page-lookbook")
                    .replace("{url}", store() + "/web/legal.html"));
            AppStarter.settle();
            assertEquals(route.getRoute(), nav.getCurrentDestination().getRoute());
        }
        for (MainActivityRoute route : MainActivityRoute.values()) {
            // Activity routes start an activity rather than change the destination. Each started
            // intent is built and set up, which proves its class loads and its screen starts; the
            // class name is the failure message.
            nav.navigate(route.getRoute());
            Intent started = nextStarted();
            assertTrue(started.getComponent().getClassName(), Robolectric.buildActivity(
                    (Class<Activity>) Class.forName(started.getComponent().getClassName()), started).setup().get() != null);
            // Settling after each route lets the next navigate start from an idle main looper.
            AppStarter.settle();
        }
    }

    /** S2 by side drawer: settings without tab titles show no tabs but the drawer's entries; one opens its screen, back leaves it for home. */
    @Test
    public void theSideDrawerOpensItsEntries() throws Exception {
        // Without showTabTitles in the platform's navigation config the app hides the bottom tabs
        // and uses the drawer. The removed element is kept so finally can put it back.
        JsonObject navigation = BackendServer.platform().getAsJsonObject("appConfig").getAsJsonObject("navigation");
        JsonElement tabTitles = navigation.remove("showTabTitles");
        try {
            MainActivity activity = (MainActivity) AppStarter.launch(null).get();
            assertEquals(android.view.View.GONE, activity.findViewById(R.id.main_bottom_navigation).getVisibility());
            android.view.ViewGroup toolbar = activity.findViewById(R.id.main_toolbar);
            // Clicks each ImageButton child of the toolbar, which reaches the drawer's toggle
            // without knowing its id.
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
            }
            AppStarter.settle();
            DrawerLayout drawer = activity.findViewById(R.id.main_drawer);
            // The drawer only opens as frames are drawn, so slide draws frames until it reports
            // open.
            assertTrue(slide(activity, true));
            assertTrue(AppStarter.texts(activity).toString(), AppStarter.texts(activity).containsAll(List.of("Home", "Search", "Notifications", "Account")));

            // Tapping an entry navigates in place, and the drawer then has to close. slide(false)
            // draws until it is shut, and returns false on success.
            AppStarter.click(activity, "Notifications");
            assertEquals("notifications", navController(activity).getCurrentDestination().getRoute());
            assertFalse(slide(activity, false));
            // Back from an entry opened through the drawer returns to home.
            activity.getOnBackPressedDispatcher().onBackPressed();
            AppStarter.settle();
            assertEquals("home", navController(activity).getCurrentDestination().getRoute());
        } finally {
            // Runs even when an assertion fails, so later tests keep the tab layout.
            navigation.add("showTabTitles", tabTitles);
        }
    }

    /** Draws the window as frames would (Robolectric draws none; a drawer slides as it is drawn) until the drawer is open or shut; whether it is open. */
    private static boolean slide(Activity activity, boolean open) {
        // Each frame draws the decor view, which lets the drawer advance its slide, and then moves
        // the main looper 16 ms ahead.
        DrawerLayout drawer = activity.findViewById(R.id.main_drawer);
        android.view.View decor = activity.getWindow().getDecorView();
        // The bitmap is at least 1x1 because Bitmap.createBitmap rejects zero sizes, which a view
        // that has not been laid out would give.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888));
        // At most 100 frames, about 1.6 s of looper time. The loop stops as soon as the state
        // matches. If it never does, the returned state is the opposite of what was asked, and the
        // caller's assertion fails.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(GravityCompat.START) != open; i++) {
            decor.draw(frame);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    /** S3: a product link opens the product (by handle or id; a collection named for products opens the collection), an AppsFlyer link its deep link value, a discount link keeps its code and opens its redirect, an unknown link stays home. */
    @Test
    public void linksOpenTheirTargets() throws Exception {
        while (nextStarted() != null) ;
        // The variant query does not change the target: the product's page still opens, with its
        // handle in the extras.
        AppStarter.launch(store() + "/products/classic-tee?variant=40001");
        Intent product = nextStarted();
        assertEquals("co.belvirex.app.productdetails.modules.details.ProductDetailsActivity", product.getComponent().getClassName());
        assertTrue(product.getExtras().toString(), product.getExtras().toString().contains("classic-tee"));

        // A collection whose handle contains "products" must still open as a collection, with
        // collectionHandle=new-products.
        AppStarter.launch(store() + "/collections/new-products");
        assertTrue(nextStarted().getExtras().toString().contains("collectionHandle=new-products"));
        AppStarter.launch(store() + "/product_id/4002");
        assertEquals("gid://shopify/Product/4002", nextStarted().getStringExtra("product_id"));

        // One link does two things: the code WELCOME10 is kept in the pending discounts, and the
        // redirect /collections/tops opens the products list for tops.
        AppStarter.launch(store() + "/discount/WELCOME10?redirect=/collections/tops");
        Intent collection = nextStarted();
        assertEquals("co.belvirex.app.search.modules.productsList.ProductsListActivity", collection.getComponent().getClassName());
        assertTrue(collection.getExtras().toString().contains("tops"));
        assertTrue(pendingDiscounts().contains("WELCOME10"));

        // deep_link_value is URL-encoded so that the inner link's colon and slashes stay one query
        // parameter. The app opens that inner product link.
        AppStarter.launch(store() + "/?af_deeplink=true&deep_link_value=" + java.net.URLEncoder.encode(store() + "/products/linen-shirt", "UTF-8"));
        assertTrue(nextStarted().getExtras().toString().contains("linen-shirt"));

        // A tcr parameter names a route, handed to GenericActivity as its "destination" extra.
        AppStarter.launch(store() + "/?tcr=notifications");
        Intent route = nextStarted();
        assertEquals("co.belvirex.app.GenericActivity", route.getComponent().getClassName());
        assertEquals("notifications", route.getStringExtra("destination"));

        // An unrecognised link starts nothing and leaves the main screen on home.
        Activity unknown = AppStarter.launch("belvirex://nothing-here").get();
        assertNull(nextStarted());
        assertEquals("home", navController(unknown).getCurrentDestination().getRoute());
    }

    /** S3 as Android opens links: the package manager resolves a store link to the app, which opens its product; a link that reaches the running app opens its own. */
    @Test
    public void linksResolveToTheAppAndReachItWhileRunning() throws Exception {
        while (nextStarted() != null) ;
        // The intent has no component. The assertion below reads the component from this same
        // Intent object, so launchIntent must resolve the intent through the package manager and
        // set it there.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://shop.example/products/linen-shirt")).addCategory(Intent.CATEGORY_BROWSABLE);
        org.robolectric.android.controller.ActivityController<? extends Activity> running = AppStarter.launchIntent(link);
        assertEquals(MainActivity.class.getName(), link.getComponent().getClassName());
        assertTrue(nextStarted().getExtras().toString().contains("linen-shirt"));

        // newIntent delivers the second link to the activity already running rather than to a new
        // launch; this link uses the app's custom scheme.
        running.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("belvirex://open/products/classic-tee")));
        AppStarter.settle();
        Intent product = nextStarted();
        assertEquals("co.belvirex.app.productdetails.modules.details.ProductDetailsActivity", product.getComponent().getClassName());
        assertTrue(product.getExtras().toString().contains("classic-tee"));
    }

    /**
     * The repository's get is a suspend call; runBlocking runs it on the test thread, and the
     * lambda's continuation is handed straight to it.
     */
    private static java.util.Set<String> pendingDiscounts() throws Exception {
        return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> BelvirexBaseApplication.Companion.requireInstance().getRepositoryComponent()
                        .getPendingDiscountsRepository().get(continuation));
    }

    /** S4: a country of the toolbar's picker, once confirmed, is the shop's country and the app reloads in its currency. */
    @Test
    public void theToolbarSwitchesTheCountry() throws Exception {
        // With multicurrency on, the toolbar offers the country picker; finally switches it off
        // again.
        JsonObject themeOptions = BackendServer.app().getAsJsonObject("settings").getAsJsonObject("themeOptions");
        themeOptions.addProperty("enableMulticurrency", true);
        try {
            MainActivity activity = (MainActivity) AppStarter.launch(null).get();
            // Menu item id 1 leads to the confirm dialog for the Canadian store, whose message
            // names its currency, CAD.
            shadowOf(activity).clickMenuItem(1);
            AppStarter.settle();
            AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(message(confirm), message(confirm).contains("CAD"));
            // Confirming stores CA as the country and restarts MainActivity with
            // isAppReloadingCurrencyChanged set to true.
            confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppStarter.settle();

            assertEquals("CA", PreferencesHelper.getInstance().getBelvirexCountry().getCountryCode());
            Intent reload = nextStarted();
            assertEquals(MainActivity.class.getName(), reload.getComponent().getClassName());
            assertTrue(reload.getBooleanExtra("isAppReloadingCurrencyChanged", false));
        } finally {
            themeOptions.addProperty("enableMulticurrency", false);
        }
    }

    /** S5: a new install gets the push pop-up at launch; declining it brings the ad-tracking pop-up, whose answer is kept and not asked again. */
    @Test
    public void launchPopUpsAskAndKeepTheAnswers() throws Exception {
        // Clearing the tracking answer makes this launch look like a new install to the launch
        // pop-ups.
        PreferencesHelper.getInstance().setAdTrackingOptIn(null);
        AppStarter.launch(null);
        Dialog push = ShadowDialog.getLatestDialog();
        // The push pop-up comes first; declining it records when it was declined.
        assertEquals("Turn on notifications to hear about new arrivals first.", message(push));
        ((AlertDialog) push).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppStarter.settle();
        assertNotNull(PreferencesHelper.getInstance().getLastPushDeclinedMillis());

        // The identity check ensures the latest dialog is a new one and not the push pop-up again.
        AlertDialog tracking = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tracking != push);
        tracking.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStarter.settle();
        assertEquals(AdTrackingOptIn.ENABLED_WITH_CONSENT, PreferencesHelper.getInstance().getAdTrackingOptIn());

        // The question's text is kept so the relaunch can count how many times it was shown. The
        // filter skips dialogs without a message view, and a count of 1 means it was not asked
        // again.
        String asked = message(tracking);
        AppStarter.launch(null);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(android.R.id.message) != null && asked.equals(message(d))).count());
    }

    /** S5: a checkout started and left is offered at launch with its items' images; the pop-up's button opens that checkout. */
    @Test
    public void theAbandonedCheckoutPopUpOpensTheCheckout() throws Exception {
        // Marking the push as declined and tracking as answered keeps those pop-ups away, so the
        // latest dialog at launch is the checkout one.
        PreferencesHelper.getInstance().setLastPushDeclinedMillis(System.currentTimeMillis());
        PreferencesHelper.getInstance().setAdTrackingOptIn(AdTrackingOptIn.ENABLED_WITH_CONSENT);
        try {
            AppStarter.launch(store() + "/products/classic-tee");
            // Opening the product page and adding to the cart leaves one item in the cart.
            Activity page = Robolectric.buildActivity(co.belvirex.app.productdetails.modules.details.ProductDetailsActivity.class, nextStarted()).setup().get();
            AppStarter.settle();
            AppStarter.click(page, "Add to cart");
            // The drains between steps discard earlier starts, so each nextStarted is the screen
            // just opened: tab 3 starts the cart, and Checkout starts the checkout.
            Activity main = AppStarter.launch(null).get();
            while (nextStarted() != null) ;
            ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(3);
            AppStarter.settle();
            Activity cart = Robolectric.buildActivity(co.belvirex.app.cart.modules.cart.CartActivity.class, nextStarted()).setup().get();
            AppStarter.settle();
            AppStarter.click(cart, "Checkout");
            while (nextStarted() != null) ;

            // The next launch offers the checkout that was left. Its list holds one image, for the
            // single item added.
            AppStarter.launch(null);
            Dialog popUp = ShadowDialog.getLatestDialog();
            RecyclerView images = popUp.findViewById(co.belvirex.commonui.R.id.productsRecyclerView);
            assertEquals(1, images.getAdapter().getItemCount());
            popUp.findViewById(co.belvirex.commonui.R.id.primaryButton).performClick();
            AppStarter.settle();
            assertEquals(co.belvirex.app.checkout.modules.webcheckout.WebCheckoutActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            // Clears the preferences, cart and checkout so that later launches neither skip their
            // pop-ups nor offer this checkout.
            PreferencesHelper.getInstance().setLastPushDeclinedMillis(null);
            PreferencesHelper.getInstance().setAdTrackingOptIn(null);
            BelvirexBaseApplication.Companion.requireInstance().getRepositoryComponent().getCartRepository().clear();
            co.belvirex.app.utils.repositories.checkout.CheckoutRepository.INSTANCE.clear();
        }
    }

    /** S1: where the backend's minimum version requires an update that the Play Store has, Google Play's immediate update starts. */
    @Test
    public void aRequiredMinimumVersionStartsAnImmediateUpdate() throws Exception {
        JsonObject minVersion = BackendServer.platform().getAsJsonObject("minVersions").getAsJsonObject("android");
        // The fake Play update manager reports an immediate update, version code 143, that is 5
        // days stale. It replaces the app's manager for this test, and finally restores a real one
        // from AppUpdateManagerFactory.
        FakeAppUpdateManager playStore = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        playStore.setUpdateAvailable(143, AppUpdateType.IMMEDIATE);
        playStore.setClientVersionStalenessDays(5);
        BelvirexBaseApplication.Companion.requireInstance().setAppUpdateManager(playStore);
        // Level 2 on the android minimum version is what makes this launch require the update;
        // level 0 is put back afterwards.
        minVersion.addProperty("level", 2);
        try {
            AppStarter.launch(null);
            assertTrue(playStore.isImmediateFlowVisible());
        } finally {
            minVersion.addProperty("level", 0);
            BelvirexBaseApplication.Companion.requireInstance().setAppUpdateManager(
                    com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(RuntimeEnvironment.getApplication()));
        }
    }

    /** S6: a signed-in customer on the account tab logs out from the toolbar; the user and the cart are cleared. */
    @Test
    public void logOutClearsTheUser() throws Exception {
        MainActivity activity = (MainActivity) AppStarter.launch(null).get();
        // authenticateUser is a suspend call run to completion here, so the user is signed in
        // before the account tab opens.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> UserRepository.INSTANCE.authenticateUser("ada@example.com", "analytical-engine", continuation));
        assertTrue(UserRepository.INSTANCE.isUserLoggedIn());
        ((BottomNavigationView) activity.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(4);
        AppStarter.settle();
        assertEquals("account", navController(activity).getCurrentDestination().getRoute());

        // Looks up the logout item by the id R.string.main_logout. clickMenuItem returns false
        // when no item has that id, so this also checks that the account tab shows it.
        assertTrue(shadowOf(activity).clickMenuItem(R.string.main_logout));
        AppStarter.settle();
        assertFalse(UserRepository.INSTANCE.isUserLoggedIn());
        assertEquals(0, BelvirexBaseApplication.Companion.requireInstance().getRepositoryComponent().getCartRepository().getItemsCount());
    }

    /** S7: a platform push becomes a notification that opens its collection; a malformed one opens home. */
    @Test
    public void aPushBecomesANotificationThatOpensItsTarget() throws Exception {
        AppStarter.launch(null);
        // Discards the launch's own start, so the later nextStarted sees only the notification's
        // target.
        nextStarted();
        MessagingService service = Robolectric.setupService(MessagingService.class);
        service.onNewToken("fcm-token-1");
        // A data-only message: type "collection" with collectionId 302 is what makes the tap open
        // a products list.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("notification_id", "n-301")
                .addData("title", "Tops are in").addData("body", "New tees and shirts").addData("type", "collection")
                .addData("collectionId", "302").build());

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // getSavedIntent gives the intent the notification's PendingIntent would start. Running
        // MainActivity with it is what a tap does.
        android.app.Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Tops are in", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildActivity(MainActivity.class, tap).setup();
        AppStarter.settle();
        Intent collection = nextStarted();
        assertEquals("co.belvirex.app.search.modules.productsList.ProductsListActivity", collection.getComponent().getClassName());

        while (nextStarted() != null) ;
        // The destination is not valid JSON, so nothing is started and home shows.
        Intent malformed = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("notification_id", "n-302").putExtra("type", "custom").putExtra("destination", "{not json");
        Activity home = Robolectric.buildActivity(MainActivity.class, malformed).setup().get();
        AppStarter.settle();
        assertNull(nextStarted());
        assertEquals("home", navController(home).getCurrentDestination().getRoute());
    }

    /** S8: the first launch of a store with onboarding shows it; "Start shopping" opens the main screen. */
    @Test
    public void theFirstLaunchShowsOnboarding() throws Exception {
        JsonObject app = BackendServer.app();
        // The store name is saved before being replaced, so finally can restore it along with the
        // onboarding flag.
        String store = app.get("shopifyStore").getAsString();
        JsonObject themeOptions = app.getAsJsonObject("settings").getAsJsonObject("themeOptions");
        app.addProperty("shopifyStore", "urbanplanet");
        themeOptions.addProperty("onboardingEnabled", true);
        try {
            // The first-launch flag together with onboardingEnabled makes the launch start
            // OnboardingActivity.
            PreferencesHelper.getInstance().setFirstLaunch(true);
            AppStarter.launch(null);
            Intent onboarding = nextStarted();
            assertEquals("co.belvirex.app.onboarding.OnboardingActivity", onboarding.getComponent().getClassName());
            Activity welcome = Robolectric.buildActivity(co.belvirex.app.onboarding.OnboardingActivity.class, onboarding).setup().get();
            assertTrue(AppStarter.texts(welcome).contains("Start shopping"));
            // The start button leaves onboarding by starting MainActivity.
            welcome.findViewById(R.id.onboarding_start).performClick();
            assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            app.addProperty("shopifyStore", store);
            themeOptions.addProperty("onboardingEnabled", false);
        }
    }
}
