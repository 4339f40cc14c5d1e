package co.belvirex.app;

import static co.belvirex.app.AppStarter.first;
import static co.belvirex.app.AppStarter.nextStarted;
import static co.belvirex.app.AppStarter.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.content.DialogInterface;

import co.belvirex.app.cart.modules.cart.CartActivity;
import co.belvirex.stubs.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cart and checkout (C1-C6), from the start. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Each test class starts the backend itself, before its first test creates the application.
     */
    @BeforeClass
    public static void backend() {
        AppStarter.backend();
    }

    @After
    public void backendUp() {
        // A test that failed during an outage does not leave the backend failing for the next one.
        BackendServer.outage(0);
    }

    /** Follows a product link and taps "Add to cart" on its page. */
    static void addFromProductPage(String handle) throws Exception {
        // A product link opens the launcher, which starts the product page. That start is only
        // recorded, so it is built here from the recorded intent.
        AppStarter.launch(store() + "/products/" + handle);
        Intent product = nextStarted();
        Activity page = Robolectric.buildActivity(co.belvirex.app.productdetails.modules.details.ProductDetailsActivity.class, product).setup().get();
        AppStarter.settle();
        AppStarter.click(page, "Add to cart");
    }

    /** Opens the cart from the menu's Cart tab. */
    static Activity openCart() throws Exception {
        // Launching records the starts of the app's start. These are drained first, so the next
        // intent read is the cart's.
        Activity main = AppStarter.launch(null).get();
        while (nextStarted() != null) ;
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(3);
        AppStarter.settle();
        Intent cart = nextStarted();
        // Selecting the Cart tab starts CartActivity, rather than showing it inside the main
        // screen.
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(CartActivity.class, cart).setup().get();
        AppStarter.settle();
        return activity;
    }

    /** Taps the view with the id in the row that shows the text. */
    private static void tapInRow(Activity activity, String text, int id) throws Exception {
        // The row is a direct child of a RecyclerView that shows the text. The id is then looked
        // up only inside that row.
        View row = first(activity.getWindow().getDecorView(), v -> v.getParent() instanceof androidx.recyclerview.widget.RecyclerView && shows(v, text) != null);
        row.findViewById(id).performClick();
        AppStarter.settle();
    }

    /** The first text view of the tree that shows the text. */
    private static View shows(View view, String text) {
        return first(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The cart and checkout repositories are singletons of the JVM: each test starts with an empty cart and no checkout. */
    @Before
    public void emptyCart() {
        BelvirexBaseApplication.Companion.requireInstance().getRepositoryComponent().getCartRepository().clear();
        co.belvirex.app.utils.repositories.checkout.CheckoutRepository.INSTANCE.clear();
        // Google Play hosts the in-app review after an order: its library's fake manager stands for it here
        co.belvirex.app.checkout.modules.processing.ProcessingActivity.Companion.setReviewManagerFactory(com.google.android.play.core.review.testing.FakeReviewManager::new);
    }

    /** C1: an item added on the product page shows in the cart from the menu at the catalogue's price; + and - change the count and the subtotal, - at one removes it. */
    @Test
    public void theCartListsItemsAndChangesQuantities() throws Exception {
        addFromProductPage("classic-tee");
        Activity cart = openCart();
        List<String> texts = AppStarter.texts(cart);
        // The classic tee costs $25.00 in the catalogue.
        assertTrue(texts.toString(), texts.containsAll(List.of("Classic Cotton Tee", "$25.00")));

        tapInRow(cart, "Classic Cotton Tee", co.belvirex.app.cart.R.id.addItemCount);
        texts = AppStarter.texts(cart);
        // Two tees at $25.00 give a subtotal of $50.00.
        assertTrue(texts.toString(), texts.containsAll(List.of("2", "$50.00")));

        tapInRow(cart, "Classic Cotton Tee", co.belvirex.app.cart.R.id.decreaseItemCount);
        // The first tap takes the count from 2 to 1. The second, at one, removes the item.
        tapInRow(cart, "Classic Cotton Tee", co.belvirex.app.cart.R.id.decreaseItemCount);
        texts = AppStarter.texts(cart);
        assertTrue(texts.toString(), texts.contains("Your cart is empty") && !texts.contains("Classic Cotton Tee"));
    }

    /** Types the text into the latest dialog's field and taps its positive button. */
    private static void enterInDialog(String text) throws Exception {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) first(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText(text);
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStarter.settle();
    }

    /** C2: the store's discount code and gift card apply to the cart's total; a wrong code is refused. */
    @Test
    public void discountCodeAndGiftCardApply() throws Exception {
        addFromProductPage("linen-shirt");
        Activity cart = openCart();
        AppStarter.click(cart, "Discount code");
        enterInDialog("NOPE");
        // A refused code shows only the generic error toast.
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
        List<String> texts = AppStarter.texts(cart);
        // The row keeps its "Discount code" label, and the refused code shows nowhere.
        assertTrue(texts.toString(), texts.contains("Discount code") && !texts.contains("NOPE"));

        AppStarter.click(cart, "Discount code");
        enterInDialog("WELCOME10");
        texts = AppStarter.texts(cart);
        // $58.00 less $5.80 gives $52.20. The linen shirt's $58.00 follows from the order
        // protection test, where $59.95 less $1.95 leaves $58.00.
        assertTrue(texts.toString(), texts.containsAll(List.of("WELCOME10", "$52.20")));

        AppStarter.click(cart, "Gift card");
        enterInDialog("GIFT-2024-7731");
        texts = AppStarter.texts(cart);
        // The gift card line shows the card's last four digits and a minus sign (U+2212). $52.20
        // less $25.00 leaves $27.20.
        assertTrue(texts.toString(), texts.containsAll(List.of("\u2022\u2022\u2022\u2022 7731 \u2212$25.00", "$27.20")));
    }

    /** An HTTP request to the loopback store, as the web checkout page's browser makes it; returns the body. */
    private static String http(String method, String url) throws Exception {
        // HttpURLConnection throws on an error status when the body is read, so a page that is not
        // there fails the test.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod(method);
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Runs the web checkout the intent opens: its page shows the total; paying there opens the completed order. */
    static Activity payOnWebCheckout(Intent web, String total) throws Exception {
        assertEquals(co.belvirex.app.checkout.modules.webcheckout.WebCheckoutActivity.class.getName(), web.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<?> controller = Robolectric.buildActivity(co.belvirex.app.checkout.modules.webcheckout.WebCheckoutActivity.class, web).setup();
        Activity checkout = (Activity) controller.get();
        AppStarter.settle();
        android.webkit.WebView page = (android.webkit.WebView) first(checkout.getWindow().getDecorView(), v -> v instanceof android.webkit.WebView);
        // Robolectric's WebView renders nothing. The page it was asked to load is fetched here to
        // check its body.
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, http("GET", url).contains("Total: " + total));

        // Pay now: the page's form posts to the thank-you page, which the web view then opens
        http("POST", url + "/thank_you");
        // Calling the app's WebViewClient by hand stands in for the web view opening the thank-you
        // page.
        shadowOf(page).getWebViewClient().onPageStarted(page, url + "/thank_you", null);
        AppStarter.settle();
        Intent done = nextStarted();
        assertEquals(co.belvirex.app.checkout.modules.processing.ProcessingActivity.class.getName(), done.getComponent().getClassName());
        Activity processing = Robolectric.buildActivity(co.belvirex.app.checkout.modules.processing.ProcessingActivity.class, done).setup().get();
        // Only the processing screen should answer the checkout-finished event from now on.
        controller.pause().stop().destroy(); // its observer of the repository's checkout-finished event goes with it
        AppStarter.settle();
        return processing;
    }

    /** C6: Checkout opens the web checkout on the store's page of the cart; paying there shows the completed order and empties the cart. */
    @Test
    public void checkoutRunsOnTheWebCheckout() throws Exception {
        addFromProductPage("wool-beanie");
        Activity cart = openCart();
        AppStarter.click(cart, "Checkout");
        // The wool beanie costs $20.00, as the page's total shows.
        Activity processing = payOnWebCheckout(nextStarted(), "20.00 USD");
        assertTrue(AppStarter.texts(processing).contains("Thank you for your order!"));
        assertEquals(0, BelvirexBaseApplication.Companion.requireInstance().getRepositoryComponent().getCartRepository().getItemsCount());
    }

    /** C6: a store throttling its checkouts puts the checkout in its queue: the queue dialog shows the cart's items while the app
     * polls the queue as it says, and at its turn the checkout goes on to the web checkout. */
    @Test
    public void aThrottledCheckoutWaitsInTheStoreQueue() throws Exception {
        // The queue setting is shared by the whole JVM, so finally sets it back to 0 even when an
        // assertion fails.
        BackendServer.checkoutQueue(2);
        try {
            addFromProductPage("wool-beanie");
            Activity cart = openCart();
            // The requests are cleared, so only polls made after Checkout are counted.
            BackendServer.requested().clear();
            AppStarter.click(cart, "Checkout");
            // Settling goes on, up to 20 rounds, until the third poll has been seen.
            for (int i = 0; i < 20 && BackendServer.requested().stream().filter("/queue/poll"::equals).count() < 3; i++) AppStarter.settle();
            // One more settle shows that no fourth poll follows.
            AppStarter.settle();
            assertEquals(3, BackendServer.requested().stream().filter("/queue/poll"::equals).count());
            android.app.Dialog queue = ShadowDialog.getLatestDialog();
            assertEquals("Many shoppers are checking out. You are in the queue.", ((TextView) queue.findViewById(R.id.titleTextView)).getText().toString());
            // The dialog lists the cart's one item, the wool beanie.
            assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) queue.findViewById(R.id.cartProductsRecyclerView)).getAdapter().getItemCount());
            // The dialog has closed at the checkout's turn, and the web checkout has been started.
            assertTrue(!queue.isShowing());
            payOnWebCheckout(nextStarted(), "20.00 USD");
        } finally {
            BackendServer.checkoutQueue(0);
        }
    }

    /** C6: with a payment method of the settings (PayPal) the cart offers it beside the web checkout; chosen, the app's review shows the items and amounts, and its submit goes on to pay on the web checkout. A failed checkout creation is told in the cart. */
    @Test
    public void theNativeCheckoutReviewsAndSubmits() throws Exception {
        // The backend's settings are changed in place, and a start reads them. finally removes the
        // method, so later tests see the settings as before.
        com.google.gson.JsonArray methods = BackendServer.app().getAsJsonObject("settings").getAsJsonArray("paymentMethods");
        JsonObject payPal = new JsonObject();
        payPal.addProperty("name", "PayPal");
        methods.add(payPal);
        try {
            addFromProductPage("wool-beanie");
            Activity cart = openCart();
            // With the backend failing, creating the checkout fails. The cart tells it in a toast
            // and starts nothing.
            BackendServer.outage(503);
            AppStarter.click(cart, "Checkout");
            assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
            assertEquals(null, nextStarted());
            BackendServer.outage(0);

            AppStarter.click(cart, "Checkout");
            android.widget.ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Entry 0 of the options is the web checkout. Entry 1 is the added method, under the
            // label the app gives it.
            assertEquals("Pay pal", options.getAdapter().getItem(1));
            // The clicked view may be null. Position and id are both 1.
            options.performItemClick(null, 1, 1);
            AppStarter.settle();
            Intent review = nextStarted();
            assertEquals(co.belvirex.app.checkout.modules.checkout.CheckoutActivity.class.getName(), review.getComponent().getClassName());
            Activity checkout = Robolectric.buildActivity(co.belvirex.app.checkout.modules.checkout.CheckoutActivity.class, review).setup().get();
            AppStarter.settle();
            List<String> texts = AppStarter.texts(checkout);
            // The app's review lists one beanie at $20.00, and nothing is added on top of it.
            assertTrue(texts.toString(), texts.containsAll(List.of("Pay pal", "Wool Beanie \u00d7 1", "1 item", "Subtotal $20.00", "Total $20.00")));

            AppStarter.click(checkout, "Continue to payment");
            Intent web = nextStarted();
            // The web checkout is told, in its intent, which payment method was chosen.
            assertEquals(co.belvirex.commondomain.enums.payment.PaymentType.PAY_PAL, web.getSerializableExtra("paymentType"));
            assertTrue(AppStarter.texts(payOnWebCheckout(web, "20.00 USD")).contains("Thank you for your order!"));
        } finally {
            methods.remove(payPal);
        }
    }

    /** Taps what shows the text in the latest dialog's window. */
    private static void clickInDialog(String text) throws Exception {
        // The text's nearest clickable ancestor is tapped. This needs such an ancestor in the
        // dialog.
        View shown = shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!shown.isClickable()) shown = (View) shown.getParent();
        shown.performClick();
        AppStarter.settle();
    }

    /** C4: tapping a cart item opens its variant picker; another size replaces the item's variant in the cart. */
    @Test
    public void aCartItemChangesItsVariant() throws Exception {
        addFromProductPage("classic-tee");
        Activity cart = openCart();
        AppStarter.click(cart, "Classic Cotton Tee");
        clickInDialog("M");
        clickInDialog("Update cart");
        List<String> texts = AppStarter.texts(cart);
        // The size that was there before no longer shows.
        assertTrue(texts.toString(), texts.containsAll(List.of("Classic Cotton Tee", "M")) && !texts.contains("S"));
    }

    /** C3: with the settings' order protection on, the cart shows its toggle; turning it on adds the quoted protection to the subtotal; "Learn more" opens its dialog. */
    @Test
    public void orderProtectionIsQuotedAndToggled() throws Exception {
        JsonObject protection = null;
        // The settings' order protection integration is turned on in place. finally turns it off
        // again.
        for (com.google.gson.JsonElement i : BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations")) {
            if (i.getAsJsonObject().get("name").getAsString().equals("order-protection")) protection = i.getAsJsonObject();
        }
        protection.addProperty("enabled", true);
        try {
            addFromProductPage("linen-shirt");
            Activity cart = openCart();
            assertTrue(AppStarter.texts(cart).contains("Order protection"));
            // The toggle is found inside the order protection row.
            tapInRow(cart, "Order protection", co.belvirex.app.cart.R.id.isRouteProtectionActive);
            // $58.00 plus $1.95 of protection gives $59.95, and the protection counts as a second
            // item.
            assertTrue(AppStarter.texts(cart).containsAll(List.of("2 items", "$59.95")));
            AppStarter.click(cart, "Learn more");
            assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Order protection") != null);
            ((androidx.recyclerview.widget.RecyclerView) cart.findViewById(co.belvirex.app.cart.R.id.recyclerView)).scrollToPosition(2);
            AppStarter.settle();
            // The summary row lists the protection as its own line. Its capital P differs from the
            // toggle's label.
            List<String> texts = AppStarter.texts(cart);
            assertTrue(texts.toString(), texts.containsAll(List.of("Order Protection", "$1.95")));
        } finally {
            protection.addProperty("enabled", false);
        }
    }

    /** C5: the custom block of the settings' cart page shows after the items, loading its source. */
    @Test
    public void theCartShowsItsCustomBlock() throws Exception {
        addFromProductPage("wool-beanie");
        androidx.recyclerview.widget.RecyclerView list = openCart().findViewById(co.belvirex.app.cart.R.id.recyclerView);
        // The custom block comes after the items, so the list is scrolled to its last row to bind
        // it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppStarter.settle();
        String loaded = shadowOf((android.webkit.WebView) first(list, v -> v instanceof android.webkit.WebView)).getLastLoadedUrl();
        // Only the start of the address is checked, so whatever follows the page's path does not
        // matter.
        assertTrue(loaded, loaded.startsWith(store() + "/web/free-shipping.html"));
    }

    /** Posts what the block's page posts when the shopper saves a note (Robolectric's WebView runs no script). */
    private static void noteFromBlock(android.webkit.WebView block, String note) throws Exception {
        fromBlock(block, "cart/updateNote", "{\"note\":\"" + note + "\"}");
    }

    /** Posts the block's action message of that name and data, as its page's script does. */
    private static void fromBlock(android.webkit.WebView block, String name, String data) throws Exception {
        // This is the object the app added to the web view under that name. Its
        // postMessage(String) is reached by reflection.
        Object bridge = shadowOf(block).getJavascriptInterface("CustomBlockJavascriptInterface");
        // The message id joins the name and a hash of the data. The same name and data always give
        // the same id.
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, "{\"id\":\"" + name + "-" + data.hashCode() + "\",\"type\":\"action\","
                + "\"name\":\"" + name + "\",\"data\":" + data + "}");
        AppStarter.settle();
    }

    /** C5: the header block's collection message opens that collection's products list. */
    @Test
    public void theHeaderBlockOpensACollection() throws Exception {
        Activity cart = openCart();
        ViewGroup header = cart.findViewById(co.belvirex.app.cart.R.id.cartTopCustomBlockLayout);
        fromBlock((android.webkit.WebView) first(header, v -> v instanceof android.webkit.WebView), "collection/open", "{\"collectionId\":\"303\"}");
        Intent opened = nextStarted();
        assertEquals(co.belvirex.app.search.modules.productsList.ProductsListActivity.class.getName(), opened.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(co.belvirex.app.search.modules.productsList.ProductsListActivity.class, opened).setup().get();
        AppStarter.settle();
        List<String> texts = AppStarter.texts(list);
        assertTrue(texts.toString(), texts.contains("ACCESSORIES") && texts.contains("Leather Belt") && !texts.contains("Classic Cotton Tee"));
    }

    /** C5: the cart page's header block shows above the list, in a place of its own that an empty cart keeps; a note its page gives, and a changed one, go to the checkout already made, which the review shows. */
    @Test
    public void theHeaderBlockNotesTheCheckout() throws Exception {
        Runnable undo = offer("PayPal");
        try {
            addFromProductPage("wool-beanie");
            Activity cart = openCart();
            ViewGroup header = cart.findViewById(co.belvirex.app.cart.R.id.cartTopCustomBlockLayout);
            android.webkit.WebView block = (android.webkit.WebView) first(header, v -> v instanceof android.webkit.WebView);
            // The header has a block of its own, apart from the custom block after the items, with
            // its own page.
            assertTrue(shadowOf(block).getLastLoadedUrl().startsWith(store() + "/web/gift-note.html"));
            noteFromBlock(block, "Gift wrap, please");
            tapInRow(cart, "Wool Beanie", co.belvirex.app.cart.R.id.addItemCount); // the cart's checkout is made again
            noteFromBlock(block, "Leave at the door");
            // Option 1 is the PayPal method offered above.
            List<String> texts = reviewTexts(review(cart, 1));
            // The note given after the checkout was made again replaces the first one.
            assertTrue(texts.toString(), texts.contains("Leave at the door") && !texts.contains("Gift wrap, please"));

            tapInRow(cart, "Wool Beanie", co.belvirex.app.cart.R.id.decreaseItemCount);
            tapInRow(cart, "Wool Beanie", co.belvirex.app.cart.R.id.decreaseItemCount);
            assertTrue(AppStarter.texts(cart).contains("Your cart is empty"));
            // With the cart empty, the header still shows the very same web view.
            assertEquals(block, first(header, v -> v instanceof android.webkit.WebView && v.isShown()));
        } finally {
            undo.run();
        }
    }

    /** C4: with the settings' gift engine on, the cart's banner opens the gifts; the one the subtotal unlocks shows its prices and goes to the cart as a free gift. */
    @Test
    public void aGiftWithPurchaseIsChosenFromTheBanner() throws Exception {
        JsonObject options = BackendServer.app().getAsJsonObject("settings").getAsJsonObject("themeOptions");
        // Gson's parseString reads leniently, so the single quotes and the unquoted names are
        // accepted.
        options.add("giftEngineFields", com.google.gson.JsonParser.parseString("{enabled: true, cartBannerImageUrl: '" + store() + "/images/gift-banner.png', gifts: ["
                + "{productId: 'gid://shopify/Product/4007', thresholdAmount: 50}, {productId: 'gid://shopify/Product/4008', thresholdAmount: 100}]}"));
        try {
            addFromProductPage("linen-shirt");
            Activity cart = openCart();
            cart.findViewById(co.belvirex.app.cart.R.id.giftWithPurchaseBanner).performClick();
            AppStarter.settle();
            clickInDialog("Everyday Tote"); // locked below $100.00: not chosen
            clickInDialog("Wool Beanie");
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(shows(dialog, "$20.00") != null && shows(dialog, "$28.00") != null); // its price, and the compare-at price struck through
            clickInDialog("Add to cart");
            List<String> texts = AppStarter.texts(cart);
            // The gift is free: the subtotal stays at the shirt's $58.00, while the count goes to
            // 2.
            assertTrue(texts.toString(), texts.containsAll(List.of("2 items", "$58.00")));
            co.belvirex.app.models.cart.CartItem gift = BelvirexBaseApplication.Companion.requireInstance().getRepositoryComponent().getCartRepository().getProducts().stream().filter(i -> i.isFreeGift()).findFirst().get();
            assertEquals("Wool Beanie", gift.getProduct().getTitle());
            // The cart item marks the gift with the "_smgift" attribute set to "1".
            assertEquals("1", gift.getCustomAttributes().get("_smgift"));
        } finally {
            options.remove("giftEngineFields");
        }
    }

    /** C4: the gift picker's title names the lowest threshold; a chosen gift shows its sizes and price, and goes to the cart in the size picked. */
    @Test
    public void aGiftsVariantIsChosen() throws Exception {
        JsonObject options = BackendServer.app().getAsJsonObject("settings").getAsJsonObject("themeOptions");
        options.add("giftEngineFields", com.google.gson.JsonParser.parseString("{enabled: true, cartBannerImageUrl: '" + store() + "/images/gift-banner.png', gifts: ["
                + "{productId: 'gid://shopify/Product/4006', thresholdAmount: 50}, {productId: 'gid://shopify/Product/4008', thresholdAmount: 100}]}"));
        try {
            addFromProductPage("linen-shirt");
            Activity cart = openCart();
            cart.findViewById(co.belvirex.app.cart.R.id.giftWithPurchaseBanner).performClick();
            AppStarter.settle();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // Of the thresholds 50 and 100, the title names the lower one.
            assertTrue(shows(dialog, "Choose your free gift with orders over $50.00") != null);
            clickInDialog("Leather Belt");
            // The belt shows its sizes, among them 85, and its price.
            assertTrue(shows(dialog, "Size") != null && shows(dialog, "85") != null && shows(dialog, "$35.00") != null);
            clickInDialog("95");
            clickInDialog("Add to cart");
            co.belvirex.app.models.cart.CartItem gift = BelvirexBaseApplication.Companion.requireInstance().getRepositoryComponent().getCartRepository().getProducts().stream().filter(i -> i.isFreeGift()).findFirst().get();
            assertEquals("Leather Belt", gift.getProduct().getTitle());
            assertEquals("95", gift.getVariant().getTitle());
        } finally {
            options.remove("giftEngineFields");
        }
    }

    /** The settings' integration of that name, live. */
    private static JsonObject integration(String name) {
        for (com.google.gson.JsonElement i : BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations")) {
            // Missing integrations fail the test rather than return null.
            if (i.getAsJsonObject().get("name").getAsString().equals(name)) return i.getAsJsonObject();
        }
        throw new AssertionError(name);
    }

    /** Offers a payment method of the settings beside the web checkout, as long as the test runs (undone by the returned action). */
    private static Runnable offer(String method) {
        com.google.gson.JsonArray methods = BackendServer.app().getAsJsonObject("settings").getAsJsonArray("paymentMethods");
        JsonObject added = new JsonObject();
        added.addProperty("name", method);
        methods.add(added);
        // The returned action removes the added entry from the same live array.
        return () -> methods.remove(added);
    }

    /** Picks an entry of the latest dialog's list. */
    private static void pickInDialog(int position) throws Exception {
        android.widget.ListView list = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(null, position, position);
        AppStarter.settle();
    }

    /** Puts a wool beanie in the cart and, at its Checkout, ships to store: the locator's SoHo, its result handed to the cart. */
    private static Activity shipToSoho() throws Exception {
        addFromProductPage("wool-beanie");
        Activity cart = openCart();
        AppStarter.click(cart, "Checkout");
        pickInDialog(1); // Ship to store
        Intent pick = nextStarted();
        assertEquals(co.belvirex.app.storeLocator.modules.StoreLocatorActivity.class.getName(), pick.getComponent().getClassName());
        Activity locator = Robolectric.buildActivity(co.belvirex.app.storeLocator.modules.StoreLocatorActivity.class, pick).setup().get();
        AppStarter.settle();
        AppStarter.click(locator, "Belvirex SoHo");
        // The locator finishes with RESULT_OK once a store is tapped.
        assertEquals(Activity.RESULT_OK, shadowOf(locator).getResultCode());
        // Robolectric does not hand a result back by itself. The cart gets it here, under the
        // intent it started.
        shadowOf(cart).receiveResult(pick, Activity.RESULT_OK, null);
        AppStarter.settle();
        return cart;
    }

    /** C6 pickup: with store pick-up on, Checkout asks where to ship; the store picked in the locator goes with the checkout, which goes on to the review showing that store. */
    @Test
    public void aPickupCheckoutGoesOnWithTheStore() throws Exception {
        // Store pick-up is turned on before the start reads the settings, and finally turns it
        // off.
        integration("store-locator").addProperty("enabled", true);
        Runnable undo = offer("PayPal");
        try {
            Activity cart = shipToSoho();
            pickInDialog(1); // Pay pal
            Intent review = nextStarted();
            assertEquals(co.belvirex.app.checkout.modules.checkout.CheckoutActivity.class.getName(), review.getComponent().getClassName());
            Activity checkout = Robolectric.buildActivity(co.belvirex.app.checkout.modules.checkout.CheckoutActivity.class, review).setup().get();
            AppStarter.settle();
            List<String> texts = AppStarter.texts(checkout);
            assertTrue(texts.toString(), texts.containsAll(List.of("Belvirex SoHo", "Wool Beanie \u00d7 1")));
        } finally {
            undo.run();
            integration("store-locator").addProperty("enabled", false);
            // The selected store is held by a JVM-wide repository, so it is cleared for the next
            // test.
            co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository.INSTANCE.setSelectedStore(null);
        }
    }

    /** The pickup indicator's line-item property on the cart's checkout, as the store answers it. */
    private static String pickupProperty() {
        // The cart holds one item, so the first line item is the only one.
        return co.belvirex.app.utils.repositories.checkout.CheckoutRepository.INSTANCE.getCheckout().getLineItems().get(0).getCustomAttributes().get("_pickup_location");
    }

    /** C6 pickup: the store picked puts its inventory indicator, the line-item property of the settings' pickup indicator, on the cart's checkout;
     * shipping to the shopper after all puts the indicator's default. */
    @Test
    public void thePickupStoreMarksTheCheckoutsItems() throws Exception {
        integration("store-locator").addProperty("enabled", true);
        try {
            Activity cart = shipToSoho();
            // The SoHo store's indicator is "soho".
            assertEquals("soho", pickupProperty());

            AppStarter.click(cart, "Checkout");
            pickInDialog(0); // Ship to me
            // Shipping to the shopper replaces the store's indicator with the default.
            assertEquals("ship-to-me", pickupProperty());
        } finally {
            integration("store-locator").addProperty("enabled", false);
            co.belvirex.app.utils.repositories.storelocator.StoreLocatorRepository.INSTANCE.setSelectedStore(null);
        }
    }

    /** C6: a store that requires an account: a guest's Checkout opens the log-in, and once signed in there the checkout goes on to the
     * web checkout; a signed-in customer's Checkout goes straight on. */
    @Test
    public void aStoreRequiringAnAccountSignsInBeforeCheckout() throws Exception {
        JsonObject themeOptions = BackendServer.app().getAsJsonObject("settings").getAsJsonObject("themeOptions");
        addFromProductPage("wool-beanie");
        // This is set after the product page's start, so only the cart's start reads "required".
        themeOptions.addProperty("accounts", "required");
        try {
            Activity cart = openCart(); // the start reads the settings again
            AppStarter.click(cart, "Checkout");
            Intent login = nextStarted();
            assertEquals("co.belvirex.app.account.modules.userauthentication.UserAuthenticationActivity", login.getComponent().getClassName());
            // Nothing else has been started. The checkout waits for the log-in's result.
            assertEquals(null, nextStarted());
            // The suspending authenticateUser is run from Java by passing it the continuation that
            // runBlocking gives.
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> co.belvirex.app.utils.repositories.user.UserRepository.INSTANCE.authenticateUser("ada@example.com", "analytical-engine", continuation));
            // The log-in's result, handed back by hand, is what lets the checkout go on.
            shadowOf(cart).receiveResult(login, Activity.RESULT_OK, null);
            AppStarter.settle();
            assertEquals(co.belvirex.app.checkout.modules.webcheckout.WebCheckoutActivity.class.getName(), nextStarted().getComponent().getClassName());

            AppStarter.click(cart, "Checkout");
            assertEquals(co.belvirex.app.checkout.modules.webcheckout.WebCheckoutActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            themeOptions.addProperty("accounts", "optional");
            // The signed-in user is held by a JVM-wide repository, so it is signed out for later
            // tests.
            co.belvirex.app.utils.repositories.user.UserRepository.INSTANCE.clear();
        }
    }

    /** Opens the checkout review of the cart with the payment option of the list (the cart's Checkout, then the option). */
    private static Activity review(Activity cart, int option) throws Exception {
        AppStarter.click(cart, "Checkout");
        pickInDialog(option);
        Intent review = nextStarted();
        assertEquals(co.belvirex.app.checkout.modules.checkout.CheckoutActivity.class.getName(), review.getComponent().getClassName());
        Activity checkout = Robolectric.buildActivity(co.belvirex.app.checkout.modules.checkout.CheckoutActivity.class, review).setup().get();
        AppStarter.settle();
        return checkout;
    }

    /** The texts of the review scrolled to its end (the summary), then scrolled back to its start. */
    private static List<String> reviewTexts(Activity checkout) throws Exception {
        androidx.recyclerview.widget.RecyclerView items = checkout.findViewById(R.id.checkoutItems);
        // The summary is the review's last row, which is bound only once scrolled to.
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        AppStarter.settle();
        List<String> texts = AppStarter.texts(checkout);
        // The review is scrolled back, so taps that follow find its first rows.
        items.scrollToPosition(0);
        AppStarter.settle();
        return texts;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The review's shipping row opens the address form; the address typed there (country and state picked) is saved; its result goes back to the review. */
    private static Activity giveAddress(Activity checkout, int country) throws Exception {
        AppStarter.click(checkout, "Add a shipping address");
        Intent intent = nextStarted();
        assertEquals(co.belvirex.app.address.modules.shipping.ShippingAddressActivity.class.getName(), intent.getComponent().getClassName());
        Activity form = Robolectric.buildActivity(co.belvirex.app.address.modules.shipping.ShippingAddressActivity.class, intent).setup().get();
        AppStarter.settle();
        type(form, R.id.email, "ada@example.com");
        type(form, R.id.fullName, "Ada Lovelace");
        type(form, R.id.street, "12 Analytical Way");
        type(form, R.id.city, "New York");
        type(form, R.id.zipCode, "10001");
        AppStarter.click(form, "United States");
        pickInDialog(country); // raw/address_countries: United States, Canada, United Kingdom
        form.findViewById(R.id.state).performClick();
        AppStarter.settle();
        // Only the United States entry picks a state here.
        if (country == 0) pickInDialog(0); // New York
        AppStarter.click(form, "Save address");
        // The form finishes only when the address is accepted. A refused address leaves it open,
        // and no result is handed back.
        if (form.isFinishing()) {
            shadowOf(checkout).receiveResult(intent, Activity.RESULT_OK, null);
            AppStarter.settle();
        }
        return form;
    }

    /** Enters the card in the review's card dialog (Use this card is on once the card is valid). */
    private static void enterCard(Activity checkout, String number) throws Exception {
        ((androidx.recyclerview.widget.RecyclerView) checkout.findViewById(R.id.checkoutItems)).scrollToPosition(2); // the payment row
        AppStarter.settle();
        AppStarter.click(checkout, "Add a card");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        androidx.appcompat.app.AlertDialog cardDialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // "Use this card" is off until the card is valid.
        assertTrue(!cardDialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        // The expiry's year is two digits, three years ahead, so the card has not expired. A
        // current year ending in 30 gives "12/33".
        List<String> values = List.of(number, "12/" + (java.time.Year.now().getValue() % 100 + 3), "123");
        // Each field is found by its hint: "Card number", "MM/YY", "CVV".
        for (int i = 0; i < 3; i++) {
            int field = i;
            ((EditText) first(dialog, v -> v instanceof EditText && String.valueOf(((EditText) v).getHint()).equals(List.of("Card number", "MM/YY", "CVV").get(field)))).setText(values.get(i));
        }
        cardDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStarter.settle();
    }

    /** Taps Place order: the order is completed on the processing screen, which is returned. */
    private static Activity placeOrder(Activity checkout) throws Exception {
        AppStarter.click(checkout, "Place order");
        // Place order starts the processing screen, which completes the order.
        Intent processing = nextStarted();
        assertEquals(co.belvirex.app.checkout.modules.processing.ProcessingActivity.class.getName(), processing.getComponent().getClassName());
        Activity done = Robolectric.buildActivity(co.belvirex.app.checkout.modules.processing.ProcessingActivity.class, processing).setup().get();
        AppStarter.settle();
        return done;
    }

    /** C6 native: with card payments in the settings, the review takes the shipping address, one of the store's shipping methods for it and a test card; Place order pays and shows the thank-you screen, the cart is empty, and the first order presents the referral's contact sharing. */
    @Test
    public void aNativeCardCheckoutPlacesTheOrder() throws Exception {
        Runnable undo = offer("Native Credit Card");
        co.belvirex.app.utils.helpers.PreferencesHelper prefs = co.belvirex.app.utils.helpers.PreferencesHelper.instance;
        // The referral integration is set to present itself, and finally turns that off again.
        integration("talkable-v2").addProperty("auto-present", true);
        prefs.setHasAutoPresentedContactSharing(true); // not at the app's start
        try {
            addFromProductPage("wool-beanie");
            Activity checkout = review(openCart(), 1);
            // The referral data read at the start is dropped, so it is read again with
            // auto-present on.
            co.belvirex.app.referral.data.ReferralRepository.INSTANCE.resetDataSource(); // the settings read at the start
            prefs.setHasAutoPresentedContactSharing(false);
            // Both flags are reset after the start, so the order placed below counts as the first
            // one.
            prefs.setHasMadeFirstPurchase(false);
            // Place order stays off until an address is given.
            assertTrue(!checkout.findViewById(R.id.checkoutSubmit).isEnabled());
            giveAddress(checkout, 0);
            clickInDialog("Standard (3-5 days)");
            List<String> texts = AppStarter.texts(checkout);
            // The saved address shows in the review, with its lines separated by newlines.
            assertTrue(texts.toString(), texts.contains("Standard (3-5 days)") && texts.stream().anyMatch(t -> t.startsWith("Ada Lovelace\n12 Analytical Way\nNew York, New York")));
            // The $20.00 beanie plus $5.00 of standard shipping gives $25.00.
            assertTrue(reviewTexts(checkout).containsAll(List.of("Shipping $5.00", "Total $25.00")));
            // With an address and a shipping method but no card yet, Place order is still off.
            assertTrue(!checkout.findViewById(R.id.checkoutSubmit).isEnabled());

            enterCard(checkout, "4242424242424242");
            // The review shows the card by its last four digits.
            assertTrue(AppStarter.texts(checkout).contains("\u2022\u2022\u2022\u2022 4242"));
            Activity done = placeOrder(checkout);
            assertTrue(AppStarter.texts(done).toString(), AppStarter.texts(done).contains("Thank you for your order!"));
            assertTrue(prefs.getHasSeenInAppReviewDialog()); // asked once after the order
            assertEquals(0, BelvirexBaseApplication.Companion.requireInstance().getRepositoryComponent().getCartRepository().getItemsCount());
            // After the first order, the referral screen is started.
            assertEquals("co.belvirex.app.referral.ReferralActivity", nextStarted().getComponent().getClassName());
            assertTrue(prefs.getHasMadeFirstPurchase());
        } finally {
            undo.run();
            integration("talkable-v2").addProperty("auto-present", false);
        }
    }

    /** C6 native errors: an address in a country the store does not ship to is refused; a declined test card is told on the processing screen and the cart stays. */
    @Test
    public void aNativeCheckoutTellsRefusals() throws Exception {
        Runnable undo = offer("Native Credit Card");
        try {
            addFromProductPage("wool-beanie");
            Activity checkout = review(openCart(), 1);
            Activity form = giveAddress(checkout, 2);
            assertTrue(!form.isFinishing());
            // The form shows the refusal in a dialog.
            assertEquals("We don't ship to this country.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
            // The refused form is closed before the next address is given.
            form.finish();

            giveAddress(checkout, 0);
            clickInDialog("Express (1-2 days)");
            enterCard(checkout, "4000000000000002");
            placeOrder(checkout);
            // A declined card is told in a toast, and the cart keeps its one item.
            assertEquals("Your card was declined.", ShadowToast.getTextOfLatestToast());
            assertEquals(1, BelvirexBaseApplication.Companion.requireInstance().getRepositoryComponent().getCartRepository().getItemsCount());
        } finally {
            undo.run();
        }
    }

    /** C6 native, free: a gift card paying the whole order (item and shipping) leaves nothing to pay: no card is asked, and the order completes free. */
    @Test
    public void aFreeNativeOrderCompletes() throws Exception {
        Runnable undo = offer("Native Credit Card");
        try {
            addFromProductPage("wool-beanie");
            Activity cart = openCart();
            AppStarter.click(cart, "Gift card");
            enterInDialog("GIFT-2024-7731");
            Activity checkout = review(cart, 1);
            giveAddress(checkout, 0);
            clickInDialog("Standard (3-5 days)");
            List<String> texts = reviewTexts(checkout);
            // The $25.00 gift card covers the $20.00 beanie and $5.00 of shipping, so the total is
            // $0.00 and no card row shows.
            assertTrue(texts.toString(), texts.contains("Total $0.00") && !texts.contains("Add a card"));
            Activity done = placeOrder(checkout);
            assertTrue(AppStarter.texts(done).toString(), AppStarter.texts(done).contains("Thank you for your order!"));
        } finally {
            undo.run();
        }
    }

    /** C6 native, 3-D Secure: a card alone does not turn Place order on before the address and its shipping method; a card the bank challenges opens its verification page, whose Confirm places the order. */
    @Test
    public void aChallengedCardPaymentIsVerified() throws Exception {
        Runnable undo = offer("Native Credit Card");
        try {
            addFromProductPage("wool-beanie");
            Activity checkout = review(openCart(), 1);
            enterCard(checkout, "4000000000003220");
            // A card alone, without an address and a shipping method, leaves Place order off.
            assertTrue(!checkout.findViewById(R.id.checkoutSubmit).isEnabled());
            giveAddress(checkout, 0);
            clickInDialog("Standard (3-5 days)");
            assertTrue(checkout.findViewById(R.id.checkoutSubmit).isEnabled());
            Activity processing = placeOrder(checkout);

            Intent challenge = nextStarted();
            assertEquals(co.belvirex.app.checkout.modules.checkoutchallenge.SecurePaymentChallengeActivity.class.getName(), challenge.getComponent().getClassName());
            Activity verification = Robolectric.buildActivity(co.belvirex.app.checkout.modules.checkoutchallenge.SecurePaymentChallengeActivity.class, challenge).setup().get();
            android.webkit.WebView page = (android.webkit.WebView) first(verification.getWindow().getDecorView(), v -> v instanceof android.webkit.WebView);
            String url = shadowOf(page).getLastLoadedUrl();
            assertTrue(url, http("GET", url).contains("Verify your payment"));
            // Confirm: the page's form posts, and the bank hands back to the checkout's processing page
            java.net.HttpURLConnection confirm = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            // The page's Confirm form posts to the same address.
            confirm.setRequestMethod("POST");
            confirm.getInputStream().close();
            // HttpURLConnection follows redirects, so getURL is where the bank hands back. That
            // page, opened in the web view, finishes the verification.
            shadowOf(page).getWebViewClient().onPageStarted(page, confirm.getURL().toString(), null);
            assertTrue(verification.isFinishing());
            AppStarter.settle();
            // The processing screen built before the challenge completes the order.
            assertTrue(AppStarter.texts(processing).toString(), AppStarter.texts(processing).contains("Thank you for your order!"));
            assertEquals(0, BelvirexBaseApplication.Companion.requireInstance().getRepositoryComponent().getCartRepository().getItemsCount());
        } finally {
            undo.run();
        }
    }

    /** C2: with a code applied, the discount dialog lists it and adds another: both apply to the total. */
    @Test
    public void aSecondDiscountCodeApplies() throws Exception {
        addFromProductPage("linen-shirt");
        Activity cart = openCart();
        AppStarter.click(cart, "Discount code");
        enterInDialog("WELCOME10");
        // Tapping the applied code opens the dialog that lists it.
        AppStarter.click(cart, "WELCOME10");
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStarter.settle();
        // The positive button of that dialog opened the entry dialog for the second code.
        enterInDialog("FIVEOFF");
        List<String> texts = AppStarter.texts(cart);
        // Both codes show, joined, in the code row. $52.20 less $5.00 gives $47.20.
        assertTrue(texts.toString(), texts.containsAll(List.of("FIVEOFF, WELCOME10", "$47.20")));
    }
}
