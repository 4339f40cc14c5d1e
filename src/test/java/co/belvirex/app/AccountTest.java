package co.belvirex.app;

import static co.belvirex.app.AppStarter.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import co.belvirex.app.models.RecentlyViewedItem;
import co.belvirex.app.utils.helpers.PreferencesHelper;
import co.belvirex.app.utils.repositories.user.UserRepository;
import co.belvirex.stubs.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Account (A1-A9): the account tab's log-in, sign-up, my account, delete, opt-out, reset, and the address form. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void backend() {
        // One stub backend serves every test in the class.
        AppStarter.backend();
    }

    /** Runs what the test left posted (a LiveData whose posted value is dropped with the looper never posts again). */
    @After
    public void settle() throws InterruptedException {
        // Puts the outage setting back to 0 before settling, so the queued work runs without the
        // setting a test left behind.
        BackendServer.outage(0);
        AppStarter.settle();
    }

    /** The app from its start, signed out, on the account tab of the menu. */
    private static Activity accountTab() throws Exception {
        return accountTab(null, null);
    }

    /** The app from its start on the account tab of the menu, the customer of that email signed in. */
    private static Activity accountTab(String email, String password) throws Exception {
        // Each test starts signed out, whatever the previous test left.
        UserRepository.INSTANCE.clear();
        Activity activity = AppStarter.launch(null).get();
        // Signs in before the tab is selected, so the tab opens on My Account rather than on the
        // log-in page.
        if (email != null) assertTrue(signIn(email, password));
        ((BottomNavigationView) activity.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(4);
        settle(activity);
        return activity;
    }

    /**
     * AppStarter.settle, with the compose views laid out after each step as drawing would do it (the host draws
     * nothing here, and a text field's stale layout fails when it gets the focus).
     */
    private static void settle(Activity activity) throws InterruptedException {
        // Returns once the main looper has stayed idle for 1.5 s, or after 20 s in all. Any busy
        // pass restarts the quiet window.
        long quietSince = System.currentTimeMillis(), deadline = quietSince + 20_000;
        while (System.currentTimeMillis() - quietSince < 1_500 && System.currentTimeMillis() < deadline) {
            // Compose text fields fail on a stale layout, so the layout is refreshed on every
            // pass.
            layout(activity.getWindow().getDecorView());
            if (!shadowOf(Looper.getMainLooper()).isIdle()) quietSince = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // The real sleep gives background threads time to post their results to the main
            // looper.
            Thread.sleep(20);
        }
    }

    private static void layout(View view) {
        if (view instanceof ViewRootForTest) ((ViewRootForTest) view).measureAndLayoutForTest();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) layout(((ViewGroup) view).getChildAt(i));
        }
    }

    // Compose screens: their texts and actions are read from the semantics tree of the window's compose views.
    private static List<SemanticsNode> nodes(View view, List<SemanticsNode> out) {
        // Layout comes first, so the semantics tree reflects the current content.
        if (view instanceof ViewRootForTest) ((ViewRootForTest) view).measureAndLayoutForTest();
        if (view instanceof ViewRootForTest) walk(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), out);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) nodes(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static void walk(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) walk(child, out);
    }

    private static List<String> texts(SemanticsNode node) {
        List<String> texts = new ArrayList<>();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString part : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) texts.add(part.getText());
        }
        return texts;
    }

    /** What the screen shows: the texts of its views and of its compose content. */
    private static List<String> screen(Activity activity) {
        List<String> texts = AppStarter.texts(activity);
        for (SemanticsNode node : nodes(activity.getWindow().getDecorView(), new ArrayList<>())) texts.addAll(texts(node));
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static SemanticsNode node(Activity activity, String text, androidx.compose.ui.semantics.SemanticsPropertyKey<?> action) {
        for (SemanticsNode node : nodes(activity.getWindow().getDecorView(), new ArrayList<>())) {
            // A node matches when it supports the action and its first text equals the given text.
            // A null text matches any node with a toggle state, that is, a switch.
            if (node.getConfig().contains(action) && (text == null ? node.getConfig().contains(SemanticsProperties.INSTANCE.getToggleableState())
                    : texts(node).indexOf(text) == 0)) return node;
        }
        // The failure lists everything on screen, so a renamed label shows up in the message.
        throw new AssertionError("nothing on screen shows " + text + ": " + screen(activity));
    }

    /** Taps the compose element that shows the text first (a switch when text is null). */
    @SuppressWarnings("unchecked")
    private static void tap(Activity activity, String text) throws InterruptedException {
        ((AccessibilityAction<Function0<Boolean>>) node(activity, text, SemanticsActions.INSTANCE.getOnClick()).getConfig()
                .get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
        settle(activity);
    }

    /** Types the value into the compose text field labelled label. */
    @SuppressWarnings("unchecked")
    private static void type(Activity activity, String label, String value) throws InterruptedException {
        ((AccessibilityAction<Function1<AnnotatedString, Boolean>>) node(activity, label, SemanticsActions.INSTANCE.getSetText()).getConfig()
                .get(SemanticsActions.INSTANCE.getSetText())).getAction().invoke(new AnnotatedString(value, List.of(), List.of()));
        settle(activity);
    }

    /** A1: the account tab of the menu shows the log-in page. */
    @Test
    public void theAccountTabShowsTheLogIn() throws Exception {
        List<String> texts = screen(accountTab());
        assertTrue(texts.toString(), texts.containsAll(List.of("Email", "Password", "Log in", "Forgot password?")));
    }

    /** A2: a customer of the store logs in with email and password; the account shows them. */
    @Test
    public void aCustomerLogsIn() throws Exception {
        Activity activity = accountTab();
        type(activity, "Email", "grace@example.com");
        type(activity, "Password", "cobol-1959");
        tap(activity, "Log in");
        assertTrue(UserRepository.INSTANCE.isUserLoggedIn());
        assertTrue(screen(activity).toString(), screen(activity).contains("Hi, Grace"));
    }

    /** A2: an empty password, a wrong password and an invalid email are each told, and nobody is signed in. */
    @Test
    public void logInErrorsAreShown() throws Exception {
        Activity activity = accountTab();
        type(activity, "Email", "grace@example.com");
        tap(activity, "Log in");
        assertTrue(screen(activity).toString(), screen(activity).contains("Please enter your password."));
        // The email typed earlier stays in its field, so each step changes one input.
        type(activity, "Password", "wrong-password");
        tap(activity, "Log in");
        assertTrue(screen(activity).toString(), screen(activity).contains("Unidentified customer"));
        // The password is filled in here, so only the email's format can fail.
        type(activity, "Email", "grace.example.com");
        tap(activity, "Log in");
        assertTrue(screen(activity).toString(), screen(activity).contains("Please enter a valid email address."));
        assertFalse(UserRepository.INSTANCE.isUserLoggedIn());
    }

    /** A3: a new customer signs up: the store keeps the customer and they are signed in. */
    @Test
    public void aNewCustomerSignsUp() throws Exception {
        Activity activity = accountTab();
        tap(activity, "Sign up");
        type(activity, "First name", "Alan");
        type(activity, "Last name", "Turing");
        type(activity, "Email", "alan@example.com");
        type(activity, "Password", "enigma-1936");
        tap(activity, "Create account");
        assertTrue(screen(activity).toString(), screen(activity).contains("Hi, Alan"));
        // Signing in again from a cleared repository proves the store kept the account, not only
        // the app.
        UserRepository.INSTANCE.clear();
        assertTrue(signIn("alan@example.com", "enigma-1936"));
    }

    /** A6: a signed-in customer's account shows the menu and the products they viewed; one opens its page. */
    @Test
    public void myAccountShowsTheMenuAndRecentlyViewed() throws Exception {
        PreferencesHelper.getInstance().setRecentlyViewedItems(List.of(new RecentlyViewedItem("4002", System.currentTimeMillis())));
        Activity activity = accountTab("ada@example.com", "analytical-engine");
        List<String> texts = screen(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("Hi, Ada", "Orders", "Recently viewed", "Linen Button Shirt", "Log out")));
        while (nextStarted() != null) ;
        // Earlier intents were drained, so the next one is the one this tap starts.
        tap(activity, "Linen Button Shirt");
        Intent product = nextStarted();
        assertEquals("co.belvirex.app.productdetails.modules.details.ProductDetailsActivity", product.getComponent().getClassName());
        // The product is opened by its full gid, built from the stored id 4002.
        assertEquals("gid://shopify/Product/4002", product.getStringExtra("product_id"));
    }

    /** A6: My Account lists each feature that the settings turn on (rewards with a Swell account, invite friends, subscriptions). */
    @Test
    public void myAccountMenuListsTheFeaturesThatAreOn() throws Exception {
        // These changes edit the stub's settings in place. The finally block undoes them for the
        // other tests.
        JsonArray integrations = BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations");
        JsonObject recharge = JsonParser.parseString("{\"name\": \"recharge\", \"enabled\": true}").getAsJsonObject();
        integrations.add(recharge);
        JsonObject swell = null;
        for (com.google.gson.JsonElement i : integrations) if (i.getAsJsonObject().get("name").getAsString().equals("swell")) swell = i.getAsJsonObject();
        // The stub's integrations must already list swell; otherwise swell is null here.
        swell.addProperty("enabled", true);
        try {
            Activity activity = accountTab("ada@example.com", "analytical-engine");
            List<String> texts = screen(activity);
            assertTrue(texts.toString(), texts.containsAll(List.of("Rewards", "Orders", "Invite friends", "Subscriptions", "Wishlist")));
            assertFalse(texts.toString(), texts.contains("Manage subscriptions"));
            while (nextStarted() != null) ;
            tap(activity, "Subscriptions");
            assertEquals("co.belvirex.app.subscriptions.modules.subscriptions.SubscriptionsActivity", nextStarted().getComponent().getClassName());

            // With both turned off, a freshly loaded tab must lose the Rewards and Subscriptions
            // entries.
            swell.addProperty("enabled", false);
            integrations.remove(recharge);
            texts = screen(accountTab("ada@example.com", "analytical-engine"));
            assertFalse(texts.toString(), texts.contains("Rewards") || texts.contains("Subscriptions"));
        } finally {
            // JsonArray.remove returns false when recharge is already gone, so removing it a
            // second time does nothing.
            integrations.remove(recharge);
            swell.addProperty("enabled", false);
        }
    }

    /** A6: the page of a product that the signed-in customer opens puts it first among My Account's recently viewed. */
    @Test
    public void anOpenedProductIsRecentlyViewed() throws Exception {
        // 4002 was viewed now. The product opened next must appear before it.
        PreferencesHelper.getInstance().setRecentlyViewedItems(List.of(new RecentlyViewedItem("4002", System.currentTimeMillis())));
        UserRepository.INSTANCE.clear();
        AppStarter.launch(null);
        assertTrue(signIn("ada@example.com", "analytical-engine"));
        AppStarter.launch(AppStarter.store() + "/products/merino-sweater");
        // Robolectric only records started intents, so the product page is built from the intent
        // here.
        Robolectric.buildActivity(co.belvirex.app.productdetails.modules.details.ProductDetailsActivity.class, nextStarted()).setup();
        AppStarter.settle();
        Activity activity = AppStarter.launch(null).get();
        ((BottomNavigationView) activity.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(4);
        settle(activity);
        List<String> texts = screen(activity);
        // indexOf gives -1 for a missing text, which fails the first comparison.
        assertTrue(texts.toString(), texts.indexOf("Merino Crew Sweater") > texts.indexOf("Recently viewed")
                && texts.indexOf("Merino Crew Sweater") < texts.indexOf("Linen Button Shirt"));
    }

    /** A7: a customer deletes their account: the store no longer has it and the app is signed out. */
    @Test
    public void aCustomerDeletesTheAccount() throws Exception {
        Activity activity = accountTab("katherine@example.com", "orbit-1962");
        tap(activity, "Delete account");
        // The second "Delete account" is the one that the first tap brings up.
        tap(activity, "Delete account");
        assertFalse(UserRepository.INSTANCE.isUserLoggedIn());
        // Failing to sign in proves the store no longer has the account, not only that the app
        // signed out.
        assertFalse(signIn("katherine@example.com", "orbit-1962"));
    }

    /** The settings' customer metafield that keeps the data opt-out (A8). */
    private static final String OPT_OUT_METAFIELD = "{\"metafields\": [{\"type\": \"Customer\", \"namespace\": \"privacy\", \"key\": \"data_sharing\","
            + " \"contexts\": [\"DataOptOut\"], \"contextsSchemas\": [{\"context\": \"DataOptOut\", \"type\": \"json\","
            + " \"fields\": [{\"key\": \"optedOut\", \"type\": \"boolean\"}]}]}]}";

    /** A8: where the settings name the opt-out metafield, the log-in page opens the opt-out, whose switch is kept. */
    @Test
    public void theDataOptOutIsKept() throws Exception {
        JsonObject config = BackendServer.app().getAsJsonObject("settings").getAsJsonObject("config");
        // Puts the metafield into settings.config.shopify. The finally block removes it.
        config.add("shopify", JsonParser.parseString(OPT_OUT_METAFIELD));
        // Starts opted in, so that one tap on the switch opts out.
        PreferencesHelper.getInstance().setOptedOutOfThirdPartyTracking(false);
        try {
            Activity activity = accountTab();
            while (nextStarted() != null) ;
            tap(activity, "Do not sell or share my personal information");
            Intent optOut = nextStarted();
            Activity page = Robolectric.buildActivity(GenericActivity.class, optOut).setup().get();
            settle(page);
            // A null text taps the page's switch.
            tap(page, null);
            assertTrue(PreferencesHelper.getInstance().isOptedOutOfThirdPartyTracking());
        } finally {
            config.remove("shopify");
            PreferencesHelper.getInstance().setOptedOutOfThirdPartyTracking(false);
        }
    }

    /** A8 for a signed-in customer: My Account opens the opt-out; opting out sets the customer's metafield in the store. */
    @Test
    public void aSignedInCustomerOptsOut() throws Exception {
        JsonObject config = BackendServer.app().getAsJsonObject("settings").getAsJsonObject("config");
        config.add("shopify", JsonParser.parseString(OPT_OUT_METAFIELD));
        PreferencesHelper.getInstance().setOptedOutOfThirdPartyTracking(false);
        try {
            Activity activity = accountTab("ada@example.com", "analytical-engine");
            while (nextStarted() != null) ;
            tap(activity, "Do not sell or share my personal information");
            Activity page = Robolectric.buildActivity(GenericActivity.class, nextStarted()).setup().get();
            settle(page);
            tap(page, null);
            // Reads the customer back from the store, so the check covers the metafield the store
            // saved.
            UserRepository.INSTANCE.clear();
            assertTrue(signIn("ada@example.com", "analytical-engine"));
            assertTrue(UserRepository.INSTANCE.getBelvirexCustomer().getHasOptedOut());
        } finally {
            config.remove("shopify");
            PreferencesHelper.getInstance().setOptedOutOfThirdPartyTracking(false);
        }
    }

    /** A4: "Forgot password?" asks for the email and sends the store's reset for it. */
    @Test
    public void forgotPasswordSendsTheReset() throws Exception {
        Activity activity = accountTab();
        tap(activity, "Forgot password?");
        // Forgot password uses a view-based dialog, so it is driven through its views rather than
        // through semantics.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(co.belvirex.commonui.R.id.input)).setText("grace@example.com");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(activity);
        assertTrue(screen(activity).toString(), screen(activity).contains("Check your email for a link to reset your password."));
    }

    /** A2 through the identity provider the settings name (Multipass): it checks the password, its token signs the customer in. */
    @Test
    public void aCustomerLogsInThroughTheIdentityProvider() throws Exception {
        JsonArray integrations = BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations");
        // baseUrl points the identity provider at the stub backend. The mappings name the request
        // and response fields it exchanges.
        JsonObject idp = JsonParser.parseString("{\"name\": \"multipass-v2\", \"enabled\": true, \"key\": \"belvirex-test\", \"certificateName\": \"body-building\","
                + " \"baseUrl\": \"http://" + System.getProperty("belvirex.storeDomain") + "/idp/\", \"authPath\": \"login\", \"newUserPath\": \"users\","
                + " \"requestMapping\": {\"username\": \"email\", \"password\": \"password\", \"firstName\": \"first_name\", \"lastName\": \"last_name\"},"
                + " \"responseMapping\": {\"token\": \"token\", \"userException\": \"message\"}}").getAsJsonObject();
        integrations.add(idp);
        try {
            Activity activity = accountTab();
            type(activity, "Email", "grace@example.com");
            type(activity, "Password", "wrong-password");
            tap(activity, "Log in");
            // This message differs from the store's "Unidentified customer", which shows that the
            // identity provider answered.
            assertTrue(screen(activity).toString(), screen(activity).contains("Invalid email or password"));
            type(activity, "Password", "cobol-1959");
            tap(activity, "Log in");
            assertTrue(UserRepository.INSTANCE.isUserLoggedIn());
            assertTrue(screen(activity).toString(), screen(activity).contains("Hi, Grace"));
        } finally {
            integrations.remove(idp);
        }
    }

    /** A2 through Belvirex's Multipass: the log-in loads the store's Multipass page in the background; once it has loaded, My Account shows. */
    @Test
    public void aMultipassLogInEndsOnMyAccount() throws Exception {
        JsonArray integrations = BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations");
        JsonObject multipass = JsonParser.parseString("{\"name\": \"multipass\", \"enabled\": true, \"key\": \"belvirex-test\"}").getAsJsonObject();
        integrations.add(multipass);
        try {
            Activity activity = accountTab();
            type(activity, "Email", "grace@example.com");
            type(activity, "Password", "cobol-1959");
            tap(activity, "Log in");
            // The customer is not shown until the background Multipass page has loaded.
            assertFalse(screen(activity).toString(), screen(activity).contains("Hi, Grace"));
            java.lang.reflect.Field field = co.belvirex.app.utils.navigation.BackgroundWebViewNavigator.class.getDeclaredField("webView");
            field.setAccessible(true);
            // The field is static, hence get(null).
            android.webkit.WebView page = (android.webkit.WebView) field.get(null);
            String url = shadowOf(page).getLastLoadedUrl();
            assertTrue(url, url.startsWith(AppStarter.store() + "/account/login/multipass/"));
            shadowOf(page).getWebViewClient().onPageFinished(page, url); // Robolectric's WebView loads nothing: the page has loaded
            settle(activity);
            assertTrue(screen(activity).toString(), screen(activity).contains("Hi, Grace"));
        } finally {
            integrations.remove(multipass);
        }
    }

    /** A10: My Account's Orders lists the customer's orders (date, items, total); one opens its status page; a customer with none is told. */
    @Test
    public void ordersListTheCustomersOrders() throws Exception {
        Activity orders = myOrders("ada@example.com", "analytical-engine");
        // An empty string when no order shows $55.00, so the next assertion fails with the list in
        // its message.
        String order = AppStarter.texts(orders).stream().filter(text -> text.contains("$55.00")).findFirst().orElse("");
        assertTrue(AppStarter.texts(orders).toString(), order.contains("Feb 14, 2024") && order.contains("Classic Cotton Tee"));
        AppStarter.click(orders, order);
        Intent status = nextStarted();
        assertEquals("co.belvirex.app.modules.webview.WebViewActivity", status.getComponent().getClassName());
        assertEquals(AppStarter.store() + "/orders/5101", status.getStringExtra("url"));

        // Grace has no orders, so the empty message must appear.
        assertTrue(AppStarter.texts(myOrders("grace@example.com", "cobol-1959")).contains("You haven't placed any orders yet."));
    }

    /** The orders screen that My Account's Orders opens (through the main graph's "orders" route), the customer signed in. */
    private static Activity myOrders(String email, String password) throws Exception {
        Activity activity = accountTab(email, password);
        while (nextStarted() != null) ;
        tap(activity, "Orders");
        Intent route = nextStarted();
        assertEquals("orders", route.getStringExtra("destination"));
        // The route activity starts the orders screen. That intent is taken by the nextStarted
        // below.
        Robolectric.buildActivity(GenericActivity.class, route).setup();
        Activity orders = Robolectric.buildActivity(co.belvirex.app.order.MyOrdersActivity.class, nextStarted()).setup().get();
        AppStarter.settle();
        return orders;
    }

    /** A5: on log-in the guest's cart joins the cart the platform keeps for the customer (cart sync). */
    @Test
    public void logInMergesTheGuestCart() throws Exception {
        JsonArray integrations = BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations");
        JsonObject cartSync = JsonParser.parseString("{\"name\": \"cart-sync\", \"enabled\": true}").getAsJsonObject();
        integrations.add(cartSync);
        // The cart must be empty before the guest adds one item.
        cart().clear();
        try {
            AppStarter.launch("http://" + System.getProperty("belvirex.storeDomain") + "/products/classic-tee");
            Activity page = Robolectric.buildActivity(co.belvirex.app.productdetails.modules.details.ProductDetailsActivity.class, nextStarted()).setup().get();
            AppStarter.settle();
            AppStarter.click(page, "Add to cart");
            // accountTab clears the user, so the item is added as a guest.
            Activity activity = accountTab();
            assertEquals(1, cart().getItemsCount());
            type(activity, "Email", "grace@example.com");
            type(activity, "Password", "cobol-1959");
            tap(activity, "Log in");
            // Two items means the guest's item joined one more item from the customer's cart.
            assertEquals(2, cart().getItemsCount());
        } finally {
            integrations.remove(cartSync);
        }
    }

    private static co.belvirex.app.utils.repositories.cart.CartRepositoryInterface cart() {
        return BelvirexBaseApplication.Companion.requireInstance().getRepositoryComponent().getCartRepository();
    }

    /** Signs in through the app's user repository (the store checks the password); true when it does. */
    private static boolean signIn(String email, String password) {
        try {
            // runBlocking drives the suspend call from Java. A non-null result means the store
            // accepted the password.
            return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> UserRepository.INSTANCE.authenticateUser(email, password, continuation)) != null;
        } catch (Exception e) {
            // Any failure, a rejected password included, counts as not signed in.
            return false;
        }
    }
}
