package co.belvirex.app;

import static co.belvirex.app.AppStarter.first;
import static co.belvirex.app.AppStarter.nextStarted;
import static co.belvirex.app.AppStarter.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.belvirex.app.cart.modules.cart.CartActivity;
import co.belvirex.app.models.checkout.Checkout;
import co.belvirex.app.productdetails.modules.details.ProductDetailsActivity;
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository;
import co.belvirex.stubs.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * LaunchDarkly's flags, from the start: the loopback's flag data turns a flag on (the app asks for the flags when it
 * comes to the foreground), and each flag's branch shows; without the flags file each flag is its fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureFlagsTest {

    /**
     * The loopback backend starts once for the class; every test here shares it and its mutable
     * flag data.
     */
    @BeforeClass
    public static void backend() {
        AppStarter.backend();
    }

    /** The cart and checkout repositories are singletons of the JVM: each test starts with an empty cart and no checkout. */
    @Before
    public void emptyCart() {
        // Both repositories outlive a test, so a line added by one test would otherwise show up in
        // the next test's cart and totals.
        BelvirexBaseApplication.Companion.requireInstance().getRepositoryComponent().getCartRepository().clear();
        CheckoutRepository.INSTANCE.clear();
    }

    /** LaunchDarkly serves the flags file again, every flag as the file has it (off). */
    @After
    public void flagsAsInTheFile() throws Exception {
        // turnOn edits the served flag data in place, and one test swaps in a file with no flags,
        // so after each test the original file is reloaded and every flag is off again.
        BackendServer.flagsFile("flags.json");
    }

    /**
     * Edits the live flag data the backend serves. The app reads it the next time it comes to the
     * foreground, so call this before the launch that should see the flag. An unknown flag name
     * fails here with a NullPointerException.
     */
    private static void turnOn(String flag) {
        BackendServer.flags().getAsJsonObject("flags").getAsJsonObject(flag).addProperty("on", true);
    }

    /** Follows a product link and taps "Add to cart" on its page. */
    private static void addFromProductPage(String handle) throws Exception {
        AppStarter.launch(store() + "/products/" + handle);
        Activity page = Robolectric.buildActivity(ProductDetailsActivity.class, nextStarted()).setup().get();
        AppStarter.settle();
        AppStarter.click(page, "Add to cart");
    }

    /** Starts the app and opens the cart from the menu's Cart tab. */
    private static Activity openCart() throws Exception {
        // The launch may start other screens first. Draining them means the intent after the tab
        // selection is the cart's.
        Activity main = AppStarter.launch(null).get();
        while (nextStarted() != null) ;
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(3);
        AppStarter.settle();
        Activity cart = Robolectric.buildActivity(CartActivity.class, nextStarted()).setup().get();
        AppStarter.settle();
        return cart;
    }

    /** Puts the cart to Shopify as the checkout's cart (the cart's Checkout), leaving the web checkout it opens. */
    private static Checkout checkOut(Activity cart) throws Exception {
        // Tapping Checkout sends the cart to the store and starts the web checkout. Those started
        // intents are drained, so the web checkout never runs; only the repository's checkout is
        // returned.
        AppStarter.click(cart, "Checkout");
        while (nextStarted() != null) ;
        return CheckoutRepository.INSTANCE.getCheckout();
    }

    /** The row of the cart's list that shows the text. */
    private static View row(Activity cart, String text) {
        // Only a direct child of a RecyclerView counts as a row, and a TextView inside it must
        // match the whole text. The first such row in view order wins, and the result is null if
        // none matches.
        return first(cart.getWindow().getDecorView(), v -> v.getParent() instanceof RecyclerView
                && first(v, t -> t instanceof TextView && text.contentEquals(((TextView) t).getText())) != null);
    }

    /** A request to the loopback store's Storefront API, as another of the shopper's devices makes it; returns the answer. */
    private static String storefront(String query) throws Exception {
        // The request reaches the store's Storefront endpoint directly, as another device would,
        // so the app's own cart is not involved in the change.
        HttpURLConnection c = (HttpURLConnection) new URL(store() + "/api/2024-04/graphql").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/graphql");
        c.getOutputStream().write(query.getBytes(StandardCharsets.UTF_8));
        // For an error status, getInputStream throws instead of returning the body, so a refused
        // request fails the test at this point.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** With Shopify as the cart's source of truth, the cart the app starts with is Shopify's: a line changed there shows its new quantity. */
    @Test
    public void theCartIsReadFromShopifyAfterALineChangesThere() throws Exception {
        turnOn("cart-shopify-source-of-truth");
        addFromProductPage("wool-beanie");
        Checkout checkout = checkOut(openCart());
        // The Storefront line id is the line item's id under the CartLine gid prefix. Only the
        // first line is raised to quantity 3.
        String answer = storefront("mutation { cartLinesUpdate(cartId: \"" + checkout.getId() + "\", lines: [{id: \"gid://shopify/CartLine/"
                + checkout.getLineItems().get(0).getId() + "\", quantity: 3}]) { cart { lines(first: 5) { edges { node { quantity } } } } } }");
        assertTrue(answer, answer.contains("\"quantity\":3"));

        // The cart is opened again so it is read back from the store after the outside change.
        List<String> texts = AppStarter.texts(openCart());
        assertTrue(texts.toString(), texts.containsAll(List.of("3 items", "Wool Beanie", "3")));
        // The subtotal is the text right after the "Subtotal" label: 3 × $20.00 = $60.00.
        assertEquals(texts.toString(), "$60.00", texts.get(texts.indexOf("Subtotal") + 1));
    }

    /** With the cart's price strikethrough, a line read from Shopify shows its cost, and its compare-at cost struck through. */
    @Test
    public void aCartLineShowsItsCompareAtPriceStruckThrough() throws Exception {
        turnOn("cart-shopify-source-of-truth");
        turnOn("cart-price-strikethrough");
        addFromProductPage("wool-beanie");
        Activity cart = openCart();
        // One tap on the row's plus raises the beanie to 2 before checkout, so the store's line
        // carries quantity 2.
        row(cart, "Wool Beanie").findViewById(co.belvirex.app.cart.R.id.addItemCount).performClick();
        AppStarter.settle();
        checkOut(cart);

        View line = row(openCart(), "Wool Beanie");
        TextView price = line.findViewById(co.belvirex.app.cart.R.id.itemPrice), compareAt = line.findViewById(co.belvirex.app.cart.R.id.itemComparePrice);
        // Both prices are for the line: 2 × $20.00 = $40.00, and 2 × $28.00 = $56.00 compare-at.
        assertEquals("$40.00", price.getText().toString());
        assertEquals("$56.00", compareAt.getText().toString());
        // The struck-through price must also be visible; the paint flag alone would pass on a
        // hidden view.
        assertTrue((compareAt.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0 && compareAt.getVisibility() == View.VISIBLE);
    }

    /** With the PLP override, a submitted search opens the app config's PLP page with the search instead of the products list. */
    @Test
    public void thePlpOverrideShowsASearchOnItsPage() throws Exception {
        turnOn("plp-override");
        Activity main = AppStarter.launch(null).get();
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(1);
        AppStarter.settle();
        EditText field = (EditText) first(main.getWindow().getDecorView(), v -> v instanceof EditText);
        field.setText("linen");
        // Intents started while typing are drained, so the next one is the submitted search's.
        AppStarter.settle();
        while (nextStarted() != null) ;
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStarter.settle();

        Intent started = nextStarted();
        // The override opens the generic web page screen rather than the products list.
        assertEquals(GenericActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(GenericActivity.class, started).setup().get();
        AppStarter.settle();
        String loaded = shadowOf((WebView) first(page.getWindow().getDecorView(), v -> v instanceof WebView)).getLastLoadedUrl();
        // The search travels as the page URL's searchQuery parameter.
        assertEquals(store() + "/web/plp.html?searchQuery=linen", loaded);
    }

    /** With a minimum custom block SDK version (2.0.0 for Android), the cart's custom block of version 1.2.0 is not shown. */
    @Test
    public void aCustomBlockBelowTheMinimumVersionIsNotShown() throws Exception {
        turnOn("custom-block-sdk-version");
        addFromProductPage("wool-beanie");
        RecyclerView list = openCart().findViewById(co.belvirex.app.cart.R.id.recyclerView);
        // The custom block sits at the end of the cart's list, and only bound rows have views, so
        // the list scrolls to its last item first.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppStarter.settle();
        assertNull(first(list, v -> v instanceof WebView));
    }

    /** Without the flags file LaunchDarkly serves no flags: each is its fallback, e.g. no minimum custom block version (the cart's block shows). */
    @Test
    public void withoutTheFlagsFileEachFlagIsItsFallback() throws Exception {
        // This file is restored by the @After method, so later tests get the flags back.
        BackendServer.flagsFile("no-flags.json");
        addFromProductPage("wool-beanie");
        RecyclerView list = openCart().findViewById(co.belvirex.app.cart.R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppStarter.settle();
        WebView block = (WebView) first(list, v -> v instanceof WebView);
        assertNotNull(block);
        // With no minimum version, the 1.2.0 block is bound and loads its page.
        assertTrue(shadowOf(block).getLastLoadedUrl().startsWith(store() + "/web/free-shipping.html"));
    }
}
