package co.belvirex.app;

import static co.belvirex.app.AppStarter.nextStarted;
import static co.belvirex.app.AppStarter.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import co.belvirex.stubs.BackendServer;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home and content (H1-H3, H6, H7): the screens the main screen opens show what the backend's data says. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void backend() {
        AppStarter.backend();
    }

    @After
    public void backendUp() {
        // Undoes the outage that notificationsListAndOpen turns on with outage(500), so no later
        // test sees a failing backend.
        BackendServer.outage(0);
    }

    /** Opens a route as GenericNavigator does: the generic activity with the route as its destination. */
    private static Activity route(String destination) throws Exception {
        AppStarter.launch(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GenericActivity.class).putExtra("destination", destination);
        Activity activity = Robolectric.buildActivity(GenericActivity.class, intent).setup().get();
        // Settling runs pending work, so the texts and the WebView reflect the backend's data
        // before the caller reads them.
        AppStarter.settle();
        return activity;
    }

    /**
     * This is a depth-first search that returns the first WebView under the view, or null when
     * there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** H1: home shows the blocks of the settings' pages with the catalogue's products; a product opens its page. */
    @Test
    public void homeShowsTheBlocksAndOpensAProduct() throws Exception {
        Activity activity = AppStarter.launch(null).get();
        List<String> texts = AppStarter.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("Home", "Sale", "Tops", "Classic Cotton Tee", "$25.00")));
        while (nextStarted() != null) ;

        // The loop above drained the intents started during launch, so nextStarted returns the one
        // this click starts.
        AppStarter.click(activity, "Classic Cotton Tee");
        Intent product = nextStarted();
        assertEquals("co.belvirex.app.productdetails.modules.details.ProductDetailsActivity", product.getComponent().getClassName());
    }

    /** H4: a custom block on home (Sale tab, under a countdown block) adds its product to the cart when its page posts the add message. */
    @Test
    public void aCustomBlockAddsToTheCart() throws Exception {
        Activity activity = AppStarter.launch(null).get();
        AppStarter.click(activity, "Sale");
        WebView block = webView(activity.getWindow().getDecorView());
        // When no WebView is found, comparing null gives a failed assertion that prints the
        // screen's texts instead of throwing a NullPointerException.
        assertEquals(AppStarter.texts(activity).toString(), store() + "/web/tee-block.html", block == null ? null : shadowOf(block).getLastLoadedUrl());
        assertTrue(AppStarter.texts(activity).contains("Sale ends in")); // the countdown block
        while (nextStarted() != null) ;

        // what the page's button posts (Robolectric's WebView runs no script)
        Object bridge = shadowOf(block).getJavascriptInterface("CustomBlockJavascriptInterface");
        // This is the message the page's add button would post: one unit of variant 5002, the
        // variant the cart is then expected to show as "Classic Cotton Tee".
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, "{\"id\":\"add-1\",\"type\":\"action\",\"name\":\"cart/add\","
                + "\"data\":{\"lineItems\":[{\"variantId\":\"5002\",\"quantity\":1}]}}");
        // Settling lets the bridge's work finish, so the cart screen's start has been recorded
        // before it is read.
        AppStarter.settle();
        Intent cart = nextStarted();
        assertEquals("co.belvirex.app.cart.modules.cart.CartActivity", cart.getComponent().getClassName());
        Activity cartScreen = Robolectric.buildActivity(co.belvirex.app.cart.modules.cart.CartActivity.class, cart).setup().get();
        AppStarter.settle();
        assertTrue(AppStarter.texts(cartScreen).toString(), AppStarter.texts(cartScreen).contains("Classic Cotton Tee"));
    }

    /** H2: a blocks page shows its title; an unknown page shows the error. */
    @Test
    public void aBlocksPageShowsItsPage() throws Exception {
        assertTrue(AppStarter.texts(route("blocks-page/page-lookbook")).contains("Lookbook"));
        assertFalse(AppStarter.texts(route("blocks-page/no-such-page")).contains("Lookbook"));
    }

    /** Posts a message to a custom block's bridge, as its page's script does (Robolectric's WebView runs no script). */
    private static void post(WebView block, String message) throws Exception {
        Object bridge = shadowOf(block).getJavascriptInterface("CustomBlockJavascriptInterface");
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, message);
        AppStarter.settle();
    }

    /** H2/H4: a blocks page shows its custom block, whose add message puts its product in the cart. */
    @Test
    public void aBlocksPageCustomBlockAddsToTheCart() throws Exception {
        WebView block = webView(route("blocks-page/page-lookbook").getWindow().getDecorView());
        assertEquals(store() + "/web/tee-block.html", block == null ? null : shadowOf(block).getLastLoadedUrl());
        while (nextStarted() != null) ;
        co.belvirex.app.utils.repositories.cart.CartRepositoryInterface cart =
                BelvirexBaseApplication.Companion.requireInstance().getRepositoryComponent().getCartRepository();
        // The count is read after the block has loaded, so the rise checked below comes only from
        // the posted message. It must be exactly one because the message adds quantity 1.
        int before = cart.getItemsCount();
        post(block, "{\"id\":\"add-1\",\"type\":\"action\",\"name\":\"cart/add\",\"data\":{\"lineItems\":[{\"variantId\":\"5002\",\"quantity\":1}]}}");
        assertEquals("co.belvirex.app.cart.modules.cart.CartActivity", nextStarted().getComponent().getClassName());
        assertEquals(before + 1, cart.getItemsCount());
    }

    /** H4: a signed-in customer's custom block puts a product in one of their wishlists; without a customer it is refused. */
    @Test
    public void aCustomBlockAddsToAWishlist() throws Exception {
        String add = "{\"id\":\"w-1\",\"type\":\"action\",\"name\":\"wishlist/item/add\",\"data\":{\"productId\":\"4001\",\"variantId\":\"5002\",\"wishlistId\":\"7001-1\"}}";
        // With no signed-in user, the first add must be refused and leave variant 5002 out of
        // every wishlist.
        co.belvirex.app.utils.repositories.user.UserRepository.INSTANCE.clear();
        post(webView(route("blocks-page/page-lookbook").getWindow().getDecorView()), add);
        assertFalse(co.belvirex.app.utils.repositories.wishlist.WishlistRepository.INSTANCE.isProductInAnyList(null, "5002"));

        // authenticateUser is a suspend function, so it is run to completion here, with the lambda
        // passing in the continuation, before the page is opened again.
        kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                co.belvirex.app.utils.repositories.user.UserRepository.INSTANCE.authenticateUser("ada@example.com", "analytical-engine", continuation));
        // The page is routed again after sign-in, so this post goes to a freshly built block.
        post(webView(route("blocks-page/page-lookbook").getWindow().getDecorView()), add);
        assertTrue(co.belvirex.app.utils.repositories.wishlist.WishlistRepository.INSTANCE.isProductInAnyList(null, "5002"));
    }

    /** H3: a web-bridge page loads its content URL. */
    @Test
    public void aWebBridgePageLoadsItsContent() throws Exception {
        WebView page = webView(route("hybrid-pages/page-faq").getWindow().getDecorView());
        // Only the start of the URL is checked, so anything appended after the content URL still
        // passes.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(store() + "/web/faq.html"));
    }

    /** H5: the notifications tab lists this app's sent notifications; one opens its product; a failed load says so. */
    @Test
    public void notificationsListAndOpen() throws Exception {
        Activity activity = route("notifications");
        List<String> texts = AppStarter.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("New arrivals are in", "Back in stock")));
        // Drafts and another app's notifications must be filtered out of the list.
        assertFalse(texts.toString(), texts.contains("Draft: summer sale") || texts.contains("Another app's message"));
        while (nextStarted() != null) ;

        AppStarter.click(activity, "Back in stock");
        assertEquals("co.belvirex.app.productdetails.modules.details.ProductDetailsActivity", nextStarted().getComponent().getClassName());

        // This comes after the listing and click checks because it breaks every later load in this
        // test. The @After method clears it.
        BackendServer.outage(500);
        assertTrue(AppStarter.texts(route("notifications")).contains("Your notifications could not be loaded. Please try again."));
    }

    /** H6: the collections screen lists the menu's collections; one opens its products, one with sub-items lists them. */
    @Test
    public void collectionsListAndOpen() throws Exception {
        Activity activity = route("collections");
        List<String> texts = AppStarter.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("New Arrivals", "Sale")));
        while (nextStarted() != null) ;

        AppStarter.click(activity, "New Arrivals");
        // Only the kind of screen is checked here, not which activity opens.
        assertTrue(nextStarted().getComponent().getClassName().endsWith("Activity"));

        // The same activity is reused. The previous nextStarted consumed the first click's intent,
        // so this returns the sub-items screen.
        AppStarter.click(activity, "Shop");
        Intent subItems = nextStarted();
        assertEquals("co.belvirex.app.collectionlist.subitems.SubItemsActivity", subItems.getComponent().getClassName());
        Activity shop = Robolectric.buildActivity(co.belvirex.app.collectionlist.subitems.SubItemsActivity.class, subItems).setup().get();
        AppStarter.settle();
        assertTrue(AppStarter.texts(shop).toString(), AppStarter.texts(shop).containsAll(List.of("Tops", "Accessories")));
    }

    /** H7: a link to a web page opens the web view screen, which loads it. */
    @Test
    public void aWebLinkOpensTheWebView() throws Exception {
        // This launches with a web link instead of null, so the link handling picks the screen.
        AppStarter.launch(store() + "/web/legal.html");
        Intent web = nextStarted();
        assertEquals("co.belvirex.app.modules.webview.WebViewActivity", web.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(co.belvirex.app.modules.webview.WebViewActivity.class, web).setup().get();
        AppStarter.settle();
        assertEquals(store() + "/web/legal.html", shadowOf(webView(screen.getWindow().getDecorView())).getLastLoadedUrl());
    }
}
