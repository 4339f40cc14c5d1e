/*
 * Drives the app under Robolectric against a local backend, logging a customer in through the
 * account tab's compose fields and then using the wishlist picker, the collection cards' hearts,
 * the cart's favourite swipe button and the favourites screen. Activities the app starts are read
 * back in order through nextStarted and built by started, so helpers drain leftover intents before
 * they launch anything. Wishlist state on the backend is also set up and checked directly by
 * running the data source's suspending calls with runBlocking. Tests that add lists, items or cart
 * products undo them in finally blocks, and the outage switch is cleared after every test.
 */
package co.belvirex.app;

import static co.belvirex.app.AppStarter.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import co.belvirex.app.utils.dataSources.wishlist.BelvirexWishlistDataSource;
import co.belvirex.app.utils.repositories.cart.CartRepository;
import co.belvirex.app.utils.repositories.user.UserRepository;
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository;
import co.belvirex.app.wishlists.WishlistsActivity;
import co.belvirex.datamodel.models.wishlist.Wishlist;
import co.belvirex.app.cart.modules.cart.CartFragment;
import co.belvirex.app.cart.modules.cart.CartFragmentShowSwipeButtonObserverInstantiateSwipeButtonClosure1x2;
import co.belvirex.stubs.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Wishlists (P6), the customer's wishlist on log-in (A5) and favourites to the cart (C4), through the "belvirex-wishlist" lists. */
@RunWith(RobolectricTestRunner.class)
public class WishlistTest {

    /**
     * Started once for the whole class, so every test talks to the same backend and sees whatever
     * earlier tests left in it.
     */
    @BeforeClass
    public static void backend() {
        AppStarter.backend();
    }

    @After
    public void settle() throws InterruptedException {
        // Cleared here as well as in the tests, so an assertion that fails while an outage is on
        // does not leave every later test facing a failing backend.
        BackendServer.outage(0);
        AppStarter.settle();
    }

    /** P6: a collection's heart opens the picker, which adds the product to the list the wishlists screen shows; the heart then takes it out. */
    @Test
    public void thePickerAddsToAListAndTheHeartRemoves() throws Exception {
        // The account activity is kept so the Wishlist screen can be opened from it later.
        Activity account = logIn("ada@example.com", "analytical-engine");
        View picker = picker("Classic Cotton Tee");
        // The default list must already be ticked and still empty, so pressing done next adds the
        // product to it without any row being tapped.
        assertTrue(texts(picker).toString(), texts(picker).containsAll(List.of("✓ My Favorites (0)", "Create a new wishlist")));
        picker.findViewById(R.id.quickOpenDone).performClick();
        AppStarter.settle();
        assertTrue(wishlists(account).containsAll(List.of("My Favorites", "Classic Cotton Tee")));
        // A new collection screen is built after the addition, so its heart reflects the saved
        // product and this click takes it out.
        heart(collection(), "Classic Cotton Tee").performClick();
        AppStarter.settle();
        assertFalse(wishlists(account).contains("Classic Cotton Tee"));
    }

    /** P6: the picker stays through a rotation: it still shows the lists, and its done button adds the product (which the heart then takes out again). */
    @Test
    public void thePickerStaysThroughARotation() throws Exception {
        Activity account = logIn("ada@example.com", "analytical-engine");
        while (nextStarted() != null) ;
        // Leftover intents from the log-in were drained first, so the nextStarted call below
        // returns this link's intent and not an older one.
        AppStarter.launch("http://" + System.getProperty("belvirex.storeDomain") + "/collections/tops");
        Intent intent = nextStarted();
        // The controller is built here rather than through started because the test needs it to
        // recreate the activity.
        @SuppressWarnings("unchecked") org.robolectric.android.controller.ActivityController<Activity> list =
                Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        AppStarter.settle();
        heart(list.get(), "Merino Crew Sweater").performClick();
        AppStarter.settle();
        // recreate destroys and rebuilds the activity as a configuration change does, so the
        // picker has to come back from the fragment manager's saved state under the same tag.
        list.recreate();
        AppStarter.settle();
        // Looked up on the recreated activity; a dialog fetched before recreate would belong to
        // the destroyed instance.
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) list.get()).getSupportFragmentManager().findFragmentByTag("wishlist_selector");
        assertTrue(dialog != null && dialog.getView() != null && texts(dialog.requireView()).contains("Create a new wishlist"));
        dialog.requireView().findViewById(R.id.quickOpenDone).performClick();
        AppStarter.settle();
        assertTrue(wishlists(account).contains("Merino Crew Sweater"));
        // Takes the sweater back out so the shared backend lists end as they began.
        heart(collection(), "Merino Crew Sweater").performClick();
        AppStarter.settle();
    }

    /** P6 error: the wishlist service failing is told in the picker, and nothing is added. */
    @Test
    public void theFailingServiceIsTold() throws Exception {
        Activity account = logIn("ada@example.com", "analytical-engine");
        View picker = picker("Striped Polo");
        // Switched on only after the picker is open, so loading the picker succeeds and only the
        // addition made by done meets the failure.
        BackendServer.outage(503);
        picker.findViewById(R.id.quickOpenDone).performClick();
        AppStarter.settle();
        assertTrue(texts(picker).toString(), texts(picker).contains("Something went wrong. Please try again."));
        // Cleared before the wishlists screen is read, since that screen loads its lists from the
        // same backend.
        BackendServer.outage(0);
        assertFalse(wishlists(account).contains("Striped Polo"));
    }

    /** P6: a product in two lists: its heart asks which lists to take it out of, and the remove button takes it out of both. */
    @Test
    public void theHeartOfAProductInTwoListsAsksAndRemoves() throws Exception {
        logIn("ada@example.com", "analytical-engine");
        // Made directly through the data source; the finally block deletes it again so later tests
        // start with My Favorites as the customer's only list.
        Wishlist gifts = call((scope, c) -> BelvirexWishlistDataSource.INSTANCE.createNewWishlist("Gifts", c));
        try {
            // The product goes into every list the customer has, here My Favorites and Gifts, so
            // its heart has two lists to choose between.
            for (Wishlist list : lists()) call((scope, c) -> BelvirexWishlistDataSource.INSTANCE.addItemToWishlist("4003", "merino-sweater", "", "5021", list, c));
            heart(collection(), "Merino Crew Sweater").performClick();
            AppStarter.settle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ListAdapter names = dialog.getListView().getAdapter();
            // Compared as sets so the test holds whichever order the dialog lists the two names
            // in.
            assertEquals(Set.of("My Favorites", "Gifts"), Set.of(names.getItem(0), names.getItem(1)));
            // No row is ticked before the positive button, yet both lists must lose the product,
            // so the test expects every list to start selected.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppStarter.settle();
            // lists() fetches again from the backend, so this checks what the service keeps rather
            // than what a screen shows.
            for (Wishlist list : lists()) assertTrue(list.getItems().toString(), list.getItems().stream().noneMatch(i -> i.getProductId().equals("4003")));
        } finally {
            call((scope, c) -> BelvirexWishlistDataSource.INSTANCE.deleteWishlist(gifts.getListId(), c));
        }
    }

    /** P6 error: the wishlist service failing when the heart takes a product out of its list is told once. */
    @Test
    public void aFailedRemovalIsToldOnce() throws Exception {
        logIn("ada@example.com", "analytical-engine");
        // The first fetched list is taken as My Favorites, the only list the customer has when
        // earlier tests have cleaned up.
        Wishlist favorites = lists().get(0);
        call((scope, c) -> BelvirexWishlistDataSource.INSTANCE.addItemToWishlist("4003", "merino-sweater", "", "5021", favorites, c));
        try {
            Activity list = collection();
            CompoundButton heart = (CompoundButton) heart(list, "Merino Crew Sweater");
            // A freshly built card must show the heart checked, proving the app sees the addition
            // made behind its back before the failing click.
            assertTrue(heart.isChecked());
            BackendServer.outage(503);
            heart.performClick();
            AppStarter.settle();
            BackendServer.outage(0);
            // Counting occurrences rather than testing containment makes a message shown twice
            // fail the test.
            assertEquals(AppStarter.texts(list).toString(), 1, Collections.frequency(AppStarter.texts(list), "Your wish list could not be updated. Please try again."));
            // The failed removal must leave exactly one entry for the product, neither dropping it
            // nor adding it again.
            assertEquals(1, lists().get(0).getItems().stream().filter(i -> i.getProductId().equals("4003")).count());
        } finally {
            BackendServer.outage(0);
            // Removes the variant that was added, so the list ends as it began even when an
            // assertion above fails.
            call((scope, c) -> BelvirexWishlistDataSource.INSTANCE.removeVariantsFromWishlist("4003", null, List.of("5021"), favorites, c));
        }
    }

    /** P6: the picker's "Create a new wishlist" row opens the wishlists screen (no screen in the tree creates a list). */
    @Test
    public void theCreateRowOpensTheWishlists() throws Exception {
        logIn("ada@example.com", "analytical-engine");
        View picker = picker("Linen Button Shirt");
        // find returns null when no view has this exact text, and the click then throws.
        find(picker, "Create a new wishlist").performClick();
        AppStarter.settle();
        // started builds the activity named by the intent the row fired, so its class shows which
        // screen the row opened.
        Activity wishlists = started();
        assertEquals(WishlistsActivity.class, wishlists.getClass());
        assertTrue(AppStarter.texts(wishlists).contains("My Favorites"));
    }

    /** P6: a store with its own variant selector: the picker shows the customer's lists and leaves out the variants to choose. */
    @Test
    public void aStoreWithItsOwnVariantSelectorLeavesTheVariantsOutOfThePicker() throws Exception {
        // This edits the configuration object the backend serves, so the finally block has to put
        // the flag back for the tests that follow.
        JsonObject config = BackendServer.app().getAsJsonObject("settings").getAsJsonObject("config");
        config.addProperty("hasCustomVariantSelector", true);
        try {
            logIn("ada@example.com", "analytical-engine");
            View picker = picker("Merino Crew Sweater");
            assertTrue(texts(picker).toString(), texts(picker).stream().anyMatch(t -> t.contains("My Favorites")));
            // GONE, not merely INVISIBLE, is required: the variant options must take no room in
            // the picker.
            assertEquals(View.GONE, picker.findViewById(R.id.quickOpenOptions).getVisibility());
        } finally {
            config.addProperty("hasCustomVariantSelector", false);
        }
    }

    /** P6 from the cart: a cart item's favourite swipe button opens the picker with the customer's lists. */
    @Test
    public void theCartsFavouriteButtonOpensThePicker() throws Exception {
        // Emptied first so the tee added below is the cart's only item, at position 0.
        CartRepository.INSTANCE.clear();
        try {
            logIn("ada@example.com", "analytical-engine");
            AppStarter.launch("http://" + System.getProperty("belvirex.storeDomain") + "/products/classic-tee");
            AppStarter.click(started(), "Add to cart");
            // The cart activity's first fragment is assumed to be the CartFragment; the cast fails
            // if another fragment comes first.
            CartFragment fragment = (CartFragment) ((AppCompatActivity) cart()).getSupportFragmentManager().getFragments().get(0);
            // Invokes the favourite swipe button's action directly for the item at position 0,
            // with no swipe gesture on the list.
            new CartFragmentShowSwipeButtonObserverInstantiateSwipeButtonClosure1x2(fragment).invoke(0);
            AppStarter.settle();
            // Unlike the collection's picker, this one is a child fragment of the CartFragment, so
            // it is found through the child fragment manager.
            View picker = ((DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("wishlist_selector")).requireView();
            assertTrue(texts(picker).toString(), texts(picker).contains("✓ My Favorites (0)"));
        } finally {
            CartRepository.INSTANCE.clear();
        }
    }

    /** P6 from the cart: the favourite button of an item in two lists asks which lists to take it out of, and removes it from both. */
    @Test
    public void theCartsFavouriteButtonOfAnItemInTwoListsAsksAndRemoves() throws Exception {
        CartRepository.INSTANCE.clear();
        logIn("ada@example.com", "analytical-engine");
        Wishlist gifts = call((scope, c) -> BelvirexWishlistDataSource.INSTANCE.createNewWishlist("Gifts", c));
        try {
            for (Wishlist list : lists()) call((scope, c) -> BelvirexWishlistDataSource.INSTANCE.addItemToWishlist("4001", "classic-tee", "", "5001", list, c));
            // Reloads the repository's wishlist cache, because the additions above went straight
            // to the data source and not through the repository.
            call((scope, c) -> WishlistRepository.INSTANCE.initializeWishlistCache(c));
            AppStarter.launch("http://" + System.getProperty("belvirex.storeDomain") + "/products/classic-tee");
            AppStarter.click(started(), "Add to cart");
            CartFragment fragment = (CartFragment) ((AppCompatActivity) cart()).getSupportFragmentManager().getFragments().get(0);
            new CartFragmentShowSwipeButtonObserverInstantiateSwipeButtonClosure1x2(fragment).invoke(0);
            AppStarter.settle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // One row for each of the two lists the tee was added to.
            assertEquals(2, dialog.getListView().getAdapter().getCount());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppStarter.settle();
            for (Wishlist list : lists()) assertTrue(list.getItems().toString(), list.getItems().stream().noneMatch(i -> i.getProductId().equals("4001")));
        } finally {
            call((scope, c) -> BelvirexWishlistDataSource.INSTANCE.deleteWishlist(gifts.getListId(), c));
            CartRepository.INSTANCE.clear();
        }
    }

    /** A5: on log-in the customer's kept wishlist is loaded: the cart offers its one favourite. */
    @Test
    public void logInLoadsTheCustomersWishlist() throws Exception {
        // Clears the cached wishlist first, so the favourites checked next can only come from the
        // load that log-in triggers.
        WishlistRepository.INSTANCE.onLogout();
        logIn("grace@example.com", "cobol-1959");
        assertEquals(List.of("5012"), WishlistRepository.INSTANCE.getAllFavoriteVariantIds());
        // The cart's favourites counter must show that single favourite as the text 1.
        assertEquals("1", ((TextView) cart().findViewById(co.belvirex.app.cart.R.id.favoritesNumberTextView)).getText().toString());
    }

    /** C4: the cart's favourites row opens the favourites; one's variant is picked and it goes to the cart. */
    @Test
    public void aFavouriteGoesToTheCart() throws Exception {
        CartRepository.INSTANCE.clear();
        try {
            logIn("grace@example.com", "cobol-1959");
            // The favourites row fires an intent, which started then builds into the favourites
            // activity.
            cart().findViewById(co.belvirex.app.cart.R.id.addItemsFromFavLayout).performClick();
            Activity favourites = started();
            AppStarter.click(favourites, "Linen Button Shirt");
            // Clicking the product opens a quick-add dialog under this tag; its done button
            // confirms the variant, and the add-to-cart button then moves the favourite into the
            // cart.
            DialogFragment dialog = (DialogFragment) ((AppCompatActivity) favourites).getSupportFragmentManager().findFragmentByTag("quick_add_favorite_to_cart_request");
            dialog.requireView().findViewById(R.id.quickOpenDone).performClick();
            AppStarter.settle();
            favourites.findViewById(co.belvirex.app.cart.R.id.addToCartButton).performClick();
            AppStarter.settle();
            assertEquals(1, CartRepository.INSTANCE.getProducts().size());
            // The variant id's string form ends in the numeric id, so only that suffix is compared
            // with the favourite's 5012.
            assertTrue(CartRepository.INSTANCE.getProducts().get(0).getVariant().getId().toString().endsWith("/5012"));
        } finally {
            CartRepository.INSTANCE.clear();
        }
    }

    /** The logged-in customer's lists as the loopback keeps them. */
    private static List<Wishlist> lists() throws InterruptedException {
        // Each call asks the backend afresh, so callers see changes made through the screens.
        return call((scope, c) -> BelvirexWishlistDataSource.INSTANCE.fetchAllWishlists(c));
    }

    /** Runs a wishlist data source call (a suspending function) to its end. */
    private static <T> T call(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        // runBlocking blocks the test thread until the suspending call finishes and returns its
        // result, rethrowing any exception it ends with. The lambda passes its Continuation on as
        // the data source method's last argument, which is how Java calls a Kotlin suspend
        // function.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** The app from its start, the customer logged in on the account tab's log-in page. */
    private static Activity logIn(String email, String password) throws Exception {
        // Clears any logged-in user so the account tab shows the log-in page rather than an
        // earlier test's account.
        UserRepository.INSTANCE.clear();
        Activity activity = AppStarter.launch(null).get();
        ((BottomNavigationView) activity.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(4);
        // The compose-aware settle is needed here: the log-in page's text fields must have
        // laid-out semantics nodes before they can be typed into.
        settle(activity);
        type(activity, "Email", email);
        type(activity, "Password", password);
        AppStarter.click(activity, "Log in");
        settle(activity);
        // Log-in must be complete before any test goes on.
        assertTrue(UserRepository.INSTANCE.isUserLoggedIn());
        return activity;
    }

    /** The texts of My Account's "Wishlist" screen. */
    private static List<String> wishlists(Activity account) throws Exception {
        while (nextStarted() != null) ;
        // Pending intents were drained just above, so started builds the screen this click opens
        // and not one queued earlier.
        AppStarter.click(account, "Wishlist");
        return AppStarter.texts(started());
    }

    /** The wishlist picker that the product's heart in the "tops" collection opens. */
    private static View picker(String product) throws Exception {
        // Each call builds a fresh collection screen, so the hearts reflect the lists as they
        // stand now.
        Activity list = collection();
        heart(list, product).performClick();
        AppStarter.settle();
        // requireView throws if the tagged dialog fragment has no view yet.
        return ((DialogFragment) ((AppCompatActivity) list).getSupportFragmentManager().findFragmentByTag("wishlist_selector")).requireView();
    }

    /**
     * Drains stale intents, deep-links to the tops collection on the store domain given as a
     * system property, and returns the activity that link starts.
     */
    private static Activity collection() throws Exception {
        while (nextStarted() != null) ;
        AppStarter.launch("http://" + System.getProperty("belvirex.storeDomain") + "/collections/tops");
        return started();
    }

    /** The heart of the product's card. */
    private static View heart(Activity list, String product) {
        // Searches the whole window for the product's title. If the title is not on screen, find
        // gives null and the climb below throws.
        View card = find(list.getWindow().getDecorView(), product);
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        // The climb stops at the card, the view whose parent is the RecyclerView, so the heart
        // found belongs to that product's card and not another's.
        return card.findViewById(R.id.favoriteButton);
    }

    /** The cart, opened from the menu's Cart tab. */
    private static Activity cart() throws Exception {
        // The main activity is launched again and the intents it queues are drained, so the intent
        // read after the tab switch is the cart's.
        Activity main = AppStarter.launch(null).get();
        while (nextStarted() != null) ;
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(3);
        AppStarter.settle();
        return started();
    }

    private static Activity started() throws Exception {
        // Takes the oldest started intent not yet read; when nothing was started it is null and
        // the next line throws.
        Intent intent = nextStarted();
        @SuppressWarnings("unchecked") Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume and makes it visible, as a
        // real launch would.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        AppStarter.settle();
        return activity;
    }

    /**
     * Depth-first search for a TextView whose text equals text exactly. contentEquals compares the
     * CharSequence, so styled text matches too. Returns the first match, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Collects every TextView's text under view in depth-first order, the view itself first;
     * buttons are TextViews, so their labels are included.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    /** AppStarter.settle, the compose views laid out at each step as drawing would (a text field's stale layout fails on focus). */
    private static void settle(Activity activity) throws InterruptedException {
        // Loops until the main looper has stayed idle for 1.5 seconds in a row, or 20 seconds have
        // passed in all. For example, work still queued at 0.4 s restarts the quiet clock there,
        // so the loop ends no earlier than 1.9 s.
        long quietSince = System.currentTimeMillis(), deadline = quietSince + 20_000;
        while (System.currentTimeMillis() - quietSince < 1_500 && System.currentTimeMillis() < deadline) {
            // Measures and lays out every compose root each round, as drawing would; the collected
            // nodes themselves are discarded.
            nodes(activity.getWindow().getDecorView(), new ArrayList<>());
            if (!shadowOf(Looper.getMainLooper()).isIdle()) quietSince = System.currentTimeMillis();
            // idleFor advances the paused looper's clock by 20 ms and runs whatever falls due; the
            // real sleep gives work on other threads time to post its results.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Walks the view tree and, for each compose root found, lays it out and appends all of its
     * semantics nodes to out; roots nested deeper add their own nodes as the walk reaches them.
     */
    private static List<SemanticsNode> nodes(View view, List<SemanticsNode> out) {
        if (view instanceof ViewRootForTest) {
            ((ViewRootForTest) view).measureAndLayoutForTest();
            List<SemanticsNode> queue = new ArrayList<>(List.of(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode()));
            // The queue grows while it is read, so every descendant is visited breadth first
            // without recursion.
            for (int i = 0; i < queue.size(); i++) queue.addAll(queue.get(i).getChildren());
            out.addAll(queue);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) nodes(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    /** Types the value into the compose text field labelled label. */
    @SuppressWarnings("unchecked")
    private static void type(Activity activity, String label, String value) throws InterruptedException {
        // Nodes are collected afresh so the configuration read reflects the current composition.
        for (SemanticsNode node : nodes(activity.getWindow().getDecorView(), new ArrayList<>())) {
            SemanticsConfiguration c = node.getConfig();
            // A node matches when it accepts SetText and the first entry of its text equals the
            // label.
            if (c.contains(SemanticsActions.INSTANCE.getSetText()) && c.contains(SemanticsProperties.INSTANCE.getText())
                    && c.get(SemanticsProperties.INSTANCE.getText()).get(0).getText().equals(label)) {
                ((AccessibilityAction<Function1<AnnotatedString, Boolean>>) c.get(SemanticsActions.INSTANCE.getSetText())).getAction()
                        .invoke(new AnnotatedString(value, List.of(), List.of()));
                // Settles after typing so the next lookup sees the recomposed tree.
                settle(activity);
                return;
            }
        }
        throw new AssertionError("no field " + label);
    }
}
