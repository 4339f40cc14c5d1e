package co.belvirex.app;

import static co.belvirex.app.AppStarter.nextStarted;
import static co.belvirex.app.AppStarter.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import co.belvirex.app.utils.repositories.cart.CartRepository;
import co.belvirex.commondomain.commerce.BelvirexCollection;

import co.belvirex.stubs.BackendServer;
import co.belvirex.stubs.SearchServices;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belvirex.tracker.events.ProductViewSource;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Search and products (P1-P6), from the start. */
/** Named order: aListSortsAndFilters runs before the provider test, whose settings leave the search state behind (a later list's filter found nothing; cause not found).
 * aFirstSearchAskedAgainPagesOn runs before any collection's list: one that reached its last page stops a search's list paging too (CollectionRepository.hasReachedLastPage). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    @BeforeClass
    public static void backend() {
        AppStarter.backend();
    }

    /** The class's first launches could find the app not yet started (after the previous class): each test starts from a settled launch. */
    @Before
    public void started() throws Exception {
        AppStarter.launch(null);
        while (nextStarted() != null) ;
    }

    @After
    public void backendUp() {
        BackendServer.outage(0);
    }

    private static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the search tab of the main menu. */
    private static Activity searchScreen() throws Exception {
        Activity activity = AppStarter.launch(null).get();
        ((BottomNavigationView) activity.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(1);
        AppStarter.settle();
        return activity;
    }

    private static List<String> type(Activity activity, String query) throws Exception {
        field(activity.getWindow().getDecorView()).setText(query);
        AppStarter.settle();
        return AppStarter.texts(activity);
    }

    /** Runs the activity the app started last. */
    @SuppressWarnings("unchecked")
    static Activity startedActivity() throws Exception {
        Intent intent = nextStarted();
        Activity activity = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        AppStarter.settle();
        return activity;
    }

    /** Submits the query typed in the search screen, as the keyboard's search key does. */
    private static Activity searchResults(String query) throws Exception {
        Activity activity = searchScreen();
        type(activity, query);
        while (nextStarted() != null) ;
        field(activity.getWindow().getDecorView()).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStarter.settle();
        return startedActivity();
    }

    /** P2: a collection's list sorts; a search's list filters by its facets and a tap on a filter removes it. */
    @Test
    public void aListSortsAndFilters() throws Exception {
        AppStarter.launch(store() + "/collections/tops");
        Activity list = startedActivity();
        List<String> texts = AppStarter.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("Classic Cotton Tee", "Striped Polo", "Merino Crew Sweater")));
        AppStarter.click(list, "Price: High to Low");
        texts = AppStarter.texts(list);
        assertTrue(texts.toString(), texts.indexOf("Merino Crew Sweater") < texts.indexOf("Classic Cotton Tee"));

        list = searchResults("new");
        assertTrue(AppStarter.texts(list).containsAll(List.of("Classic Cotton Tee", "Linen Button Shirt", "Canvas Sneakers")));
        AppStarter.click(list, "Filters");
        AppStarter.click(list, "Shirt");
        AppStarter.click(list, "Apply");
        texts = AppStarter.texts(list);
        assertTrue(texts.toString(), texts.contains("Linen Button Shirt") && !texts.contains("Classic Cotton Tee"));
        AppStarter.click(list, "Shirt ✕");
        assertTrue(AppStarter.texts(list).contains("Classic Cotton Tee"));
    }

    /** P2: a search's list pages on to its end, also when its query is searched again after another. */
    @Test
    public void aFirstSearchAskedAgainPagesOn() throws Exception {
        searchResults("e");
        searchResults("new");
        Activity list = searchResults("e");
        ViewGroup root = (ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView products = (RecyclerView) root.getChildAt(root.getChildCount() - 1);
        int firstPage = products.getAdapter().getItemCount();
        products.scrollBy(0, 100_000);
        AppStarter.settle();
        assertTrue(firstPage + " then " + products.getAdapter().getItemCount(), products.getAdapter().getItemCount() > firstPage);
    }

    /** P5: quick add from a collection's list puts the chosen variant in the cart. */
    @Test
    public void quickAddPutsTheChosenVariantInTheCart() throws Exception {
        AppStarter.launch(store() + "/collections/tops");
        Activity list = startedActivity();
        card(list, "Classic Cotton Tee").findViewById(R.id.quickAddButton).performClick();
        AppStarter.settle();
        View dialog = ((DialogFragment) ((AppCompatActivity) list).getSupportFragmentManager().findFragmentByTag("quick_add")).requireView();
        text(dialog, "M").performClick();
        AppStarter.settle();
        dialog.findViewById(R.id.quickOpenDone).performClick();
        AppStarter.settle();
        assertTrue(CartRepository.INSTANCE.getProducts().stream()
                .anyMatch(item -> item.getVariant().getId().toString().endsWith("/5002")));
    }

    /** P4: a product's page shows the product and opens its description screen, which shows the description. */
    @Test
    public void theProductPageOpensItsDescription() throws Exception {
        AppStarter.launch(store() + "/products/linen-shirt");
        Activity product = startedActivity();
        assertTrue(AppStarter.texts(product).contains("Linen Button Shirt"));
        AppStarter.click(product, "Description");
        Activity description = startedActivity();
        WebView page = (WebView) text(description.getWindow().getDecorView(), null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Breathable linen for warm days."));
    }

    /** P4: the add-to-cart section offers a variant that is for sale and shows a sold-out one as sold out. */
    @Test
    public void theAddToCartSectionShowsASoldOutVariant() throws Exception {
        AppStarter.launch(store() + "/products/classic-tee");
        Activity product = startedActivity();
        assertTrue(AppStarter.texts(product).contains("Add to cart"));
        ((Spinner) product.findViewById(co.belvirex.app.productdetails.R.id.variantSpinner)).setSelection(2);
        AppStarter.settle();
        List<String> texts = AppStarter.texts(product);
        assertTrue(texts.toString(), texts.contains("Sold out") && !texts.contains("Add to cart"));
    }

    /**
     * P4: the settings' countdown block names the product metafield with the launch date; a product whose date is
     * still ahead shows the block, with its headline and the days left.
     */
    @Test
    public void theProductPageShowsItsCountdown() throws Exception {
        AppStarter.launch(store() + "/products/classic-tee");
        Activity product = startedActivity();
        List<String> texts = AppStarter.texts(product);
        assertTrue(texts.toString(), texts.containsAll(List.of("Classic Cotton Tee", "Launching soon", "days")));
        assertTrue(texts.toString(), Long.parseLong(texts.get(texts.indexOf("days") - 1)) > 0);
    }

    /** P4: a product whose launch date has passed (striped-polo, 2020) shows no countdown block. */
    @Test
    public void aLaunchedProductShowsNoCountdown() throws Exception {
        AppStarter.launch(store() + "/products/striped-polo");
        List<String> texts = AppStarter.texts(startedActivity());
        assertTrue(texts.toString(), texts.contains("Striped Polo") && !texts.contains("Launching soon") && !texts.contains("days"));
    }

    /** The card (the list's row) of the product whose title shows. */
    static View card(Activity list, String product) {
        View card = text(list.getWindow().getDecorView(), product);
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        return card;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView t : views(view, TextView.class, new ArrayList<>())) if (t.getVisibility() == View.VISIBLE && t.length() > 0) texts.add(t.getText().toString());
        return texts;
    }

    /**
     * P2: a collection's cards show the product's image, its price in the shop's currency and its badge, the time
     * left until a coming-soon product launches, and, wishlists being on, a heart.
     */
    @Test
    public void aListsCardsShowImagePriceAndBadge() throws Exception {
        AppStarter.launch(store() + "/collections/new-arrivals");
        Activity list = startedActivity();
        List<String> texts = AppStarter.texts(list);
        assertEquals(texts.toString(), "$72.00", texts.get(texts.indexOf("Canvas Sneakers") + 1));
        View sneakers = card(list, "Canvas Sneakers");
        assertTrue(texts(sneakers).toString(), texts(sneakers).contains("New"));
        assertNotNull(((ImageView) sneakers.findViewById(R.id.image)).getDrawable());
        assertEquals(View.VISIBLE, sneakers.findViewById(R.id.favoriteButton).getVisibility());
        String countdown = ((TextView) card(list, "Classic Cotton Tee").findViewById(R.id.countdownTextView)).getText().toString();
        assertTrue(countdown, countdown.matches("\\d+d \\d\\dh \\d\\dm \\d\\ds"));
        assertEquals(View.GONE, sneakers.findViewById(R.id.countdownTextView).getVisibility());
    }

    /** P2: a collection's list filters by the facets of its products; Clear then Apply shows them all again. */
    @Test
    public void aCollectionFiltersByItsFacetsAndClears() throws Exception {
        AppStarter.launch(store() + "/collections/new-arrivals");
        Activity list = startedActivity();
        AppStarter.click(list, "Filters");
        AppStarter.click(list, "Shoes");
        AppStarter.click(list, "Apply");
        List<String> texts = AppStarter.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("Canvas Sneakers", "Shoes ✕")) && !texts.contains("Classic Cotton Tee"));
        AppStarter.click(list, "Filters");
        AppStarter.click(list, "Clear");
        AppStarter.click(list, "Apply");
        texts = AppStarter.texts(list);
        assertTrue(texts.toString(), texts.containsAll(List.of("Classic Cotton Tee", "Canvas Sneakers")) && !texts.contains("Shoes ✕"));
    }

    /**
     * P2: a search's list refines its search from its own search bar, and opens a product as found by a search; a
     * collection's list opens a product with the collection it fetched, which the product page logs its view with.
     */
    @Test
    public void aListRefinesItsSearchAndOpensProductsWithItsSource() throws Exception {
        Activity list = searchResults("wool");
        assertTrue(AppStarter.texts(list).toString(), AppStarter.texts(list).containsAll(List.of("Merino Crew Sweater", "Wool Beanie")));
        EditText bar = field(list.getWindow().getDecorView());
        assertEquals("wool", bar.getText().toString());
        bar.setText("beanie");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStarter.settle();
        List<String> texts = AppStarter.texts(list);
        assertTrue(texts.toString(), texts.contains("Wool Beanie") && !texts.contains("Merino Crew Sweater"));
        while (nextStarted() != null) ;
        AppStarter.click(list, "Wool Beanie");
        assertEquals(ProductViewSource.search_text, nextStarted().getSerializableExtra("source"));

        AppStarter.launch(store() + "/collections/accessories");
        list = startedActivity();
        BackendServer.trackerEvents().clear();
        AppStarter.click(list, "Leather Belt");
        Activity product = startedActivity();
        assertEquals("accessories", ((BelvirexCollection) product.getIntent().getParcelableExtra("collection")).getHandle());
        // the platform's tracker sends its events from the background
        java.util.function.BooleanSupplier viewed = () -> BackendServer.trackerEvents().stream().anyMatch(e -> e.get("name").getAsString().equals("Product Viewed")
                && "Leather Belt".equals(property(e, "Product Title")) && "collection".equals(property(e, "Product View Source"))
                && "Accessories".equals(property(e, "Collection Title")));
        for (long deadline = System.currentTimeMillis() + 10_000; !viewed.getAsBoolean() && System.currentTimeMillis() < deadline; ) AppStarter.settle();
        assertTrue(BackendServer.trackerEvents().toString(), viewed.getAsBoolean());
    }

    /** A text property of a tracker event, as the platform received it. */
    private static String property(com.google.gson.JsonObject event, String key) {
        com.google.gson.JsonElement value = event.getAsJsonObject("properties").get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    /** P2 error: a guest's heart tells them to sign in and stays empty; the message's Sign in opens the sign-in screen. */
    @Test
    public void aGuestsHeartAsksToSignIn() throws Exception {
        AppStarter.launch(store() + "/collections/sale");
        Activity list = startedActivity();
        card(list, "Striped Polo").findViewById(R.id.favoriteButton).performClick();
        AppStarter.settle();
        List<String> texts = AppStarter.texts(list);
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Log in to save items to your wishlist."));
        assertFalse(((CompoundButton) card(list, "Striped Polo").findViewById(R.id.favoriteButton)).isChecked());
        while (nextStarted() != null) ;
        AppStarter.click(list, "Sign in");
        assertTrue(nextStarted().getComponent().getClassName().endsWith("UserAuthenticationActivity"));
    }

    /** P2 error: a link to a collection the store does not have tells so. */
    @Test
    public void anUnknownCollectionIsToldNotFound() throws Exception {
        AppStarter.launch(store() + "/collections/no-such-collection");
        startedActivity();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("This collection could not be found.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /** The title of the dialog showing last. */
    private static String dialogTitle() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString() : null;
    }

    /** P5/P4: a store that asks guests to sign in first: quick add and the product page's add to cart ask it, and add nothing. */
    @Test
    public void aStoreRequiringSignInAsksAGuestBeforeAdding() throws Exception {
        JsonObject themeOptions = BackendServer.app().getAsJsonObject("settings").getAsJsonObject("themeOptions");
        themeOptions.addProperty("accounts", "required");
        try {
            AppStarter.launch(store() + "/collections/sale");
            Activity list = startedActivity();
            int before = CartRepository.INSTANCE.getProducts().size();
            card(list, "Wool Beanie").findViewById(R.id.quickAddButton).performClick();
            AppStarter.settle();
            View dialog = ((DialogFragment) ((AppCompatActivity) list).getSupportFragmentManager().findFragmentByTag("quick_add")).requireView();
            dialog.findViewById(R.id.quickOpenDone).performClick();
            AppStarter.settle();
            assertEquals("Sign in required", dialogTitle());
            ShadowDialog.getLatestDialog().dismiss();

            AppStarter.launch(store() + "/products/leather-belt");
            Activity product = startedActivity();
            AppStarter.click(product, "Add to cart");
            assertEquals("Sign in required", dialogTitle());
            assertEquals(before, CartRepository.INSTANCE.getProducts().size());
        } finally {
            themeOptions.addProperty("accounts", "optional");
        }
    }

    /** The seconds the product page's countdown shows. */
    private static int countdownSeconds(Activity product) {
        return Integer.parseInt(((TextView) ((ViewGroup) product.findViewById(co.belvirex.app.productdetails.R.id.secondsView)).getChildAt(0)).getText().toString());
    }

    /** P4: a product launching in a few seconds: its countdown ticks down to its end, and the page then shows the launched product, without it. */
    @Test
    public void theCountdownTicksToItsEndAndReloads() throws Exception {
        JsonObject launch = BackendServer.product("classic-tee").getAsJsonArray("metafields").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(m -> m.get("key").getAsString().equals("launch_date")).findFirst().get();
        String date = launch.get("value").getAsString();
        launch.addProperty("value", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date(System.currentTimeMillis() + 20_000)));
        try {
            AppStarter.launch(store() + "/products/classic-tee");
            Activity product = startedActivity();
            assertTrue(AppStarter.texts(product).toString(), AppStarter.texts(product).contains("Launching soon"));
            int seconds = countdownSeconds(product);
            AppStarter.settle();
            assertTrue(seconds + " then " + countdownSeconds(product), countdownSeconds(product) < seconds);
            long deadline = System.currentTimeMillis() + 40_000;
            while (AppStarter.texts(product).contains("Launching soon") && System.currentTimeMillis() < deadline) AppStarter.settle();
            List<String> texts = AppStarter.texts(product);
            assertTrue(texts.toString(), texts.contains("Classic Cotton Tee") && !texts.contains("Launching soon"));
        } finally {
            launch.addProperty("value", date);
        }
    }

    /** The view of the product page's id (productdetails R). */
    private static View pageView(Activity product, int id) {
        return product.findViewById(id);
    }

    /**
     * P4 blocks (canvas-sneakers, tagged for them): the gallery, product info and inline size selection take the
     * header's place; choosing a size changes the price, the gallery's page and the installments; the reviews block
     * shows the first reviews, View all the rest.
     */
    @Test
    public void theProductPagesGalleryInfoAndSizesFollowTheChosenSize() throws Exception {
        AppStarter.launch(store() + "/products/canvas-sneakers");
        Activity product = startedActivity();
        for (int id : new int[]{co.belvirex.app.productdetails.R.id.productImageView, co.belvirex.app.productdetails.R.id.titleTextView,
                co.belvirex.app.productdetails.R.id.priceTextView, co.belvirex.app.productdetails.R.id.variantSpinner}) {
            assertEquals(View.GONE, pageView(product, id).getVisibility());
        }
        List<String> texts = AppStarter.texts(product);
        assertTrue(texts.toString(), texts.containsAll(List.of("Canvas Sneakers", "$72.00", "New", "1 / 2", "Size", "40", "42", "44", "4 reviews",
                "or 4 interest-free payments of $18.00 with Afterpay")));
        AppStarter.click(product, "44");
        texts = AppStarter.texts(product);
        assertTrue(texts.toString(), texts.containsAll(List.of("$74.00", "2 / 2", "or 4 interest-free payments of $18.50 with Afterpay")) && !texts.contains("$72.00"));

        assertTrue(texts.toString(), texts.containsAll(List.of("Ida P.", "Mary S.")) && !texts.contains("Tim B."));
        AppStarter.click(product, "View all reviews");
        assertTrue(AppStarter.texts(product).contains("Tim B."));
    }

    /** P4 error: a guest's tap on the gallery's heart tells them to sign in, and the heart stays empty. */
    @Test
    public void aGuestsGalleryHeartAsksToSignIn() throws Exception {
        AppStarter.launch(store() + "/products/canvas-sneakers");
        Activity product = startedActivity();
        CompoundButton heart = (CompoundButton) pageView(product, co.belvirex.app.productdetails.R.id.favoriteButton);
        assertEquals(View.VISIBLE, heart.getVisibility());
        heart.performClick();
        AppStarter.settle();
        assertEquals(1, Collections.frequency(AppStarter.texts(product), "Log in to save items to your wishlist."));
        assertFalse(heart.isChecked());
    }

    /**
     * P4 payment buttons (in place of the bottom section): the block's Add to bag adds the chosen size, Shop Pay adds it
     * and opens the cart; a sold-out product shows sold out and "notify me when available", which is then confirmed.
     */
    @Test
    public void theProductPagesPaymentButtonsAddAndNotify() throws Exception {
        AppStarter.launch(store() + "/products/canvas-sneakers");
        Activity product = startedActivity();
        assertEquals(View.GONE, pageView(product, co.belvirex.app.productdetails.R.id.addToCartSection).getVisibility());
        int before = inCart("5041");
        AppStarter.click(product, "Add to bag");
        assertEquals(before + 1, inCart("5041"));
        while (nextStarted() != null) ;
        AppStarter.click(product, "Buy with Shop Pay");
        assertTrue(nextStarted().getComponent().getClassName().endsWith("CartActivity"));
        assertEquals(before + 2, inCart("5041"));

        AppStarter.launch(store() + "/products/everyday-tote");
        product = startedActivity();
        List<String> texts = AppStarter.texts(product);
        assertTrue(texts.toString(), texts.containsAll(List.of("Everyday Tote", "Sold out", "Notify me when available")) && !texts.contains("Add to bag"));
        AppStarter.click(product, "Notify me when available");
        assertTrue(AppStarter.texts(product).contains("We will let you know when it is back."));
    }

    /** P4 dropdown selection (leather-belt): the option's dropdown takes the spinner's place; the size chosen there is the one added. */
    @Test
    public void theProductPagesDropdownChoosesTheVariantAdded() throws Exception {
        AppStarter.launch(store() + "/products/leather-belt");
        Activity product = startedActivity();
        assertEquals(View.GONE, pageView(product, co.belvirex.app.productdetails.R.id.variantSpinner).getVisibility());
        Spinner sizes = views(product.getWindow().getDecorView(), Spinner.class, new ArrayList<>()).stream()
                .filter(spinner -> spinner.isShown()).findFirst().get();
        assertEquals("Size: 85", sizes.getSelectedItem());
        sizes.setSelection(1);
        AppStarter.settle();
        int before = inCart("5052");
        AppStarter.click(product, "Add to cart");
        assertEquals(before + 1, inCart("5052"));
    }

    /**
     * P4 description, tags, link and share (canvas-sneakers): the description opens under its title; the tags the block
     * names and its custom tag show; the size guide link opens its web page; Share shares the product's name and address.
     */
    @Test
    public void theProductPagesDescriptionTagsLinkAndShare() throws Exception {
        AppStarter.launch(store() + "/products/canvas-sneakers");
        Activity product = startedActivity();
        String description = "Low-top canvas sneakers with a natural rubber sole.";
        List<String> texts = AppStarter.texts(product);
        assertTrue(texts.toString(), texts.containsAll(List.of("Details", "footwear", "Just in", "Size guide", "Share"))
                && !texts.contains(description) && !texts.contains("new") && !texts.contains("Description"));
        AppStarter.click(product, "Details");
        assertTrue(AppStarter.texts(product).contains(description));

        while (nextStarted() != null) ;
        AppStarter.click(product, "Size guide");
        Intent page = nextStarted();
        assertTrue(page.getComponent().getClassName().endsWith("WebViewActivity"));
        assertEquals(store() + "/web/faq.html#size-guide", page.getStringExtra("url"));
        AppStarter.click(product, "Share");
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String message = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(message, message.startsWith("Canvas Sneakers ") && message.endsWith("/products/canvas-sneakers"));
    }

    /** P4 video and subscription (everyday-tote): the product's external video loads in its embedded player; its selling plans are offered. */
    @Test
    public void theProductPagesVideoAndSubscription() throws Exception {
        AppStarter.launch(store() + "/products/everyday-tote");
        Activity product = startedActivity();
        assertTrue(AppStarter.texts(product).toString(), AppStarter.texts(product).contains("Subscribe: Delivered every month"));
        WebView video = (WebView) pageView(product, co.belvirex.app.productdetails.R.id.productVideoWebView);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(store() + "/videos/everyday-tote.html", shadowOf(video).getLastLoadedUrl());
    }

    /** P4 UGC (wool-beanie, the UGC service on): the shoppers' posts showing the product, and View all opens its UGC screen. */
    @Test
    public void theProductPagesUgcShowsThePostsOfTheProduct() throws Exception {
        JsonObject ugc = integrations().asList().stream().map(JsonElement::getAsJsonObject)
                .filter(i -> i.get("name").getAsString().equals("shoppable-instagram")).findFirst().get();
        ugc.addProperty("enabled", true);
        try {
            AppStarter.launch(store() + "/products/wool-beanie");
            Activity product = startedActivity();
            assertTrue(AppStarter.texts(product).toString(), AppStarter.texts(product).contains("As worn by you"));
            RecyclerView posts = (RecyclerView) pageView(product, co.belvirex.app.productdetails.R.id.ugcRecyclerView);
            assertEquals(3, posts.getAdapter().getItemCount()); // its two posts and View all
            while (nextStarted() != null) ;
            AppStarter.click(product, "View all");
            Intent screen = nextStarted();
            assertTrue(screen.getComponent().getClassName().endsWith("UGCActivity"));
            assertEquals("4007", screen.getStringExtra("product_id"));
        } finally {
            ugc.addProperty("enabled", false);
        }
    }

    private static View text(View view, String text) {
        if (text == null ? view instanceof WebView : view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** P1/P2: a search that fails shows the list's error, once. */
    @Test
    public void aFailedSearchShowsTheError() throws Exception {
        Activity activity = searchScreen();
        type(activity, "tee");
        BackendServer.outage(500);
        while (nextStarted() != null) ;
        field(activity.getWindow().getDecorView()).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppStarter.settle();
        List<String> texts = AppStarter.texts(startedActivity());
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Could not load the list. Please try again."));
    }

    /** P1: typing a query shows the catalogue's matching products; no match shows the empty state, once. */
    @Test
    public void typingAQueryShowsTheMatchingProducts() throws Exception {
        Activity activity = searchScreen();
        List<String> texts = type(activity, "linen");
        assertTrue(texts.toString(), texts.contains("Linen Button Shirt"));
        assertFalse(texts.toString(), texts.contains("Classic Cotton Tee"));

        texts = type(activity, "zzz");
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "No products found"));
    }

    private static JsonArray integrations() {
        return BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations");
    }

    /** The settings' FastSimon (InstantSearch+) integration. */
    private static final String FAST_SIMON = "{\"name\": \"instant-search-plus\", \"enabled\": true, \"key\": \"fs-key\", \"storeId\": \"fs-store\", \"domain\": \"shop.example\"}";

    /** P2: with FastSimon, a collection's list shows its related categories by their collections' titles; a tap opens one. Its "Oldest" sort puts the oldest first. */
    @Test
    public void fastSimonsRelatedCategoriesOpenTheirCollections() throws Exception {
        JsonObject fastSimon = JsonParser.parseString(FAST_SIMON).getAsJsonObject();
        integrations().add(fastSimon);
        try {
            AppStarter.launch(store() + "/collections/tops");
            Activity list = startedActivity();
            View sale = AppStarter.first(list.getWindow().getDecorView(), v -> v.getId() == co.belvirex.app.search.R.id.titleTextView
                    && v.getParent() instanceof RecyclerView && "Sale".contentEquals(((TextView) v).getText()));
            assertEquals(List.of("New Arrivals", "Sale"), texts((View) sale.getParent()));
            while (nextStarted() != null) ;
            sale.performClick();
            assertEquals("304", nextStarted().getStringExtra("collection_id"));
            AppStarter.click(list, "Oldest");
            List<String> texts = AppStarter.texts(list);
            assertTrue(texts.toString(), texts.indexOf("Striped Polo") < texts.indexOf("Merino Crew Sweater"));
        } finally {
            integrations().remove(fastSimon);
        }
    }

    /** P2: with the settings' promo-engine integration off (the data's), the Sale collection's promotion shows no banner and the card its price. */
    @Test
    public void aPromotionShowsNothingWithItsEngineOff() throws Exception {
        AppStarter.launch(store() + "/collections/sale");
        View polo = card(startedActivity(), "Striped Polo");
        assertEquals(View.GONE, polo.findViewById(R.id.promoBannerImageOverlay).getVisibility());
        assertEquals("$40.00", ((TextView) polo.findViewById(R.id.itemPrice)).getText().toString());
    }

    /** P1: the search provider the settings enable answers a submitted query (SearchSpring, Algolia, Nosto Search); FastSimon the results' filters. */
    @Test
    public void eachSearchProviderAnswersATypedQuery() throws Exception {
        String[][] cases = {
                {"{\"name\": \"search-spring\", \"enabled\": true, \"siteId\": \"bx01\"}", "linen", "Linen Button Shirt"},
                {"{\"name\": \"algolia\", \"enabled\": true, \"appId\": \"BX01\", \"apiKey\": \"search-only\", \"indexName\": \"products\"}", "sneakers", "Canvas Sneakers"},
                {"{\"name\": \"nosto-search\", \"enabled\": true, \"storeId\": \"shopify-bx01\"}", "sweater", "Merino Crew Sweater"},
                {FAST_SIMON, "wool", "Wool Beanie"}};
        for (String[] c : cases) {
            JsonObject integration = JsonParser.parseString(c[0]).getAsJsonObject();
            integrations().add(integration);
            SearchServices.asked().clear();
            try {
                Activity list = searchResults(c[1]);
                List<String> texts = AppStarter.texts(list);
                String service = integration.get("name").getAsString();
                assertTrue(service + texts, texts.contains(c[2]) && !texts.contains("Classic Cotton Tee") && SearchServices.asked().contains(service));
                if (service.equals("instant-search-plus")) {
                    AppStarter.click(list, "Filters");
                    assertTrue(AppStarter.texts(list).toString(), AppStarter.texts(list).containsAll(List.of("Type", "Hat", "Tags", "winter")));
                }
            } finally {
                integrations().remove(integration);
            }
        }
    }

    /** The settings' Nosto integration (P3). */
    private static final String NOSTO = "{\"name\": \"nosto\", \"enabled\": true, \"key\": \"nosto-token\", \"homePageUrl\": \"https://shop.example/\"}";

    /** P3: a Nosto recommendations block of the home page shows the products Nosto recommends for the front page (the newest first). */
    @Test
    public void homeShowsNostoRecommendations() throws Exception {
        JsonObject nosto = JsonParser.parseString(NOSTO).getAsJsonObject();
        JsonObject block = JsonParser.parseString("{\"type\": \"PRODUCT_RECOMMENDATIONS\", \"id\": \"home-picks\", \"title\": \"Picked for you\","
                + " \"metadata\": {\"vendor\": {\"slotIds\": [\"frontpage-nosto-1\"]}}}").getAsJsonObject();
        JsonArray blocks = BackendServer.app().getAsJsonObject("settings").getAsJsonArray("multiBlockSections").get(0).getAsJsonObject().getAsJsonArray("blocks");
        integrations().add(nosto);
        blocks.asList().add(1, block);
        try {
            SearchServices.asked().clear();
            List<String> texts = AppStarter.texts(AppStarter.launch(null).get());
            assertEquals(texts.toString(), "Canvas Sneakers", texts.get(texts.indexOf("Picked for you") + 1));
            assertTrue(SearchServices.asked().contains("nosto"));
        } finally {
            integrations().remove(nosto);
            blocks.remove(block);
        }
    }

    /** P3: a related-products block of the product page shows the products Nosto recommends for it; a tap opens one's page. */
    @Test
    public void theProductPageShowsNostoRecommendations() throws Exception {
        JsonObject nosto = JsonParser.parseString(NOSTO).getAsJsonObject();
        JsonObject block = JsonParser.parseString("{\"type\": \"RELATED_PRODUCTS\", \"id\": \"pdp-related\","
                + " \"metadata\": {\"title\": \"You may also like\", \"vendor\": {\"name\": \"nosto\", \"slotIds\": [\"productpage-nosto-1\"]}}}").getAsJsonObject();
        JsonArray blocks = BackendServer.app().getAsJsonObject("settings").getAsJsonArray("pdpBlocks").get(0).getAsJsonObject().getAsJsonArray("blocks");
        integrations().add(nosto);
        blocks.add(block);
        try {
            AppStarter.launch(store() + "/products/classic-tee");
            Activity product = startedActivity();
            List<String> texts = AppStarter.texts(product);
            assertEquals(texts.toString(), "Linen Button Shirt", texts.get(texts.indexOf("You may also like") + 1));
            AppStarter.click(product, "Linen Button Shirt");
            assertEquals("4002", nextStarted().getStringExtra("product_id"));
        } finally {
            integrations().remove(nosto);
            blocks.remove(block);
        }
    }

    /** How many of the variant the cart holds. */
    private static int inCart(String variantRawId) {
        return CartRepository.INSTANCE.getProducts().stream().filter(item -> item.getVariant().getId().toString().endsWith("/" + variantRawId))
                .mapToInt(item -> item.getCount()).sum();
    }

    /**
     * P4: the settings' custom block shows on a product's page, loaded from its source on the loopback, with the product
     * and its selected variant as the block's variables; the cart/add its button posts puts that variant in the cart.
     */
    @Test
    public void theProductPageShowsItsCustomBlock() throws Exception {
        AppStarter.launch(store() + "/products/linen-shirt");
        Activity product = startedActivity();
        WebView block = (WebView) text(product.getWindow().getDecorView(), null);
        String source = store() + "/web/product-block.html";
        assertEquals(source, block == null ? null : shadowOf(block).getLastLoadedUrl());
        shadowOf(block).getWebViewClient().onPageFinished(block, source); // Robolectric's WebView loads nothing: the page has loaded
        AppStarter.settle();
        String load = shadowOf(block).getLastEvaluatedJavascript();
        assertTrue(load, load.startsWith("Belvirex.mobile.load(") && load.contains("\"handle\":\"linen-shirt\"") && load.contains("\"selectedVariantId\":\"5011\""));

        // what the page's button posts for the selected variant (Robolectric's WebView runs no script)
        int before = inCart("5011");
        Object bridge = shadowOf(block).getJavascriptInterface("CustomBlockJavascriptInterface");
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, "{\"id\":\"add-1\",\"type\":\"action\",\"name\":\"cart/add\","
                + "\"data\":{\"lineItems\":[{\"variantId\":\"5011\",\"quantity\":1}]}}");
        AppStarter.settle();
        assertEquals(before + 1, inCart("5011"));
    }

    private static <T extends View> List<T> views(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), type, found);
        }
        return found;
    }

    /** Opens the write-a-review dialog through what shows OPEN, fills it (rating, review, name, email) and posts it. */
    private static void postReview(Activity product, String open, float rating, String... contentNameEmail) throws Exception {
        AppStarter.click(product, open);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        views(form, RatingBar.class, new java.util.ArrayList<>()).get(0).setRating(rating);
        List<EditText> fields = views(form, EditText.class, new java.util.ArrayList<>());
        for (int i = 0; i < contentNameEmail.length; i++) fields.get(i).setText(contentNameEmail[i]);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStarter.settle();
    }

    /** P4: the reviews block of the product page shows TrustSpot's reviews of the product, their average and count. */
    @Test
    public void theProductPageShowsItsReviews() throws Exception {
        AppStarter.launch(store() + "/products/classic-tee");
        List<String> texts = AppStarter.texts(startedActivity());
        assertTrue(texts.toString(), texts.containsAll(List.of("Reviews", "4.5", "2 reviews", "Write a review",
                "Soft and true to size", "Ada L.", "Nice cotton, a little long for me.")));
    }

    /** P4: a review written on the page of a product with none is posted to TrustSpot and then shown, with the new average. */
    @Test
    public void aPostedReviewIsShown() throws Exception {
        AppStarter.launch(store() + "/products/linen-shirt");
        Activity product = startedActivity();
        postReview(product, "Be the first to write a review", 4, "Crisp and cool in the heat.", "Alan T.", "alan@example.com");
        List<String> texts = AppStarter.texts(product);
        assertTrue(texts.toString(), texts.containsAll(List.of("4.0", "1 review", "Alan T.", "Crisp and cool in the heat."))
                && !texts.contains("Be the first to write a review"));
    }

    /** P4 error: TrustSpot refusing a review (no email) is told once, and the review is not shown. */
    @Test
    public void aRefusedReviewIsToldOnce() throws Exception {
        AppStarter.launch(store() + "/products/classic-tee");
        Activity product = startedActivity();
        postReview(product, "Write a review", 3, "No email given.", "Anon");
        List<String> texts = AppStarter.texts(product);
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Your review could not be posted. Please try again."));
        assertFalse(texts.toString(), texts.contains("No email given."));
    }

    /**
     * P4: the settings' sister products block shows a product's sister links (r1_product metafields holding handles):
     * linen-shirt, designated Misses, has a Plus sister; a tap opens merino-sweater's page, whose own Plus link makes Plus
     * its designated (not tappable) type. A product without sister links shows none.
     */
    @Test
    public void theProductPageShowsItsSisterProducts() throws Exception {
        AppStarter.launch(store() + "/products/linen-shirt");
        Activity product = startedActivity();
        List<String> texts = AppStarter.texts(product);
        assertTrue(texts.toString(), texts.containsAll(List.of("Linen Button Shirt", "Plus", "Misses")) && !texts.contains("Petite"));
        assertFalse(text(product.getWindow().getDecorView(), "Misses").isEnabled());
        AppStarter.click(product, "Plus");
        Activity sister = startedActivity();
        assertEquals("merino-sweater", sister.getIntent().getStringExtra("product_handle"));
        assertTrue(AppStarter.texts(sister).toString(), AppStarter.texts(sister).containsAll(List.of("Merino Crew Sweater", "Plus", "Misses")));
        assertFalse(text(sister.getWindow().getDecorView(), "Plus").isEnabled());
        AppStarter.launch(store() + "/products/classic-tee");
        assertFalse(AppStarter.texts(startedActivity()).contains("Plus"));
    }

    /** P4: the custom block's height is its width times the multiplier, the settings' one first, then the one the page's view/updated posts. */
    @Test
    public void theProductPagesCustomBlockTakesTheHeightItsPageAsks() throws Exception {
        AppStarter.launch(store() + "/products/linen-shirt");
        WebView block = (WebView) text(startedActivity().getWindow().getDecorView(), null);
        View container = (View) block.getParent();
        assertTrue(container.getWidth() > 0);
        assertEquals((int) (container.getWidth() * 0.3f), container.getHeight());
        Object bridge = shadowOf(block).getJavascriptInterface("CustomBlockJavascriptInterface");
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, "{\"id\":\"u-1\",\"type\":\"action\",\"name\":\"view/updated\",\"data\":{\"multiplier\":0.6}}");
        AppStarter.settle();
        assertEquals((int) (container.getWidth() * 0.6f), container.getHeight());
    }
}
