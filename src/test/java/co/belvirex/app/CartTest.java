package co.belvirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.belvirex.app.cart.modules.cart.CartActivity;
import co.belvirex.stubs.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Cart and checkout (C1-C6), from the start. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @BeforeClass
    public static void backend() {
        AppStarter.backend();
    }

    @After
    public void backendUp() {
        BackendServer.outage(0);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String store() {
        return "http://" + System.getProperty("belvirex.storeDomain");
    }

    /** Follows a product link and taps "Add to cart" on its page. */
    private static void addFromProductPage(String handle) throws Exception {
        AppStarter.launch(store() + "/products/" + handle);
        Intent product = nextStarted();
        Activity page = Robolectric.buildActivity(co.belvirex.app.productdetails.modules.details.ProductDetailsActivity.class, product).setup().get();
        AppStarter.settle();
        AppStarter.click(page, "Add to cart");
    }

    /** Opens the cart from the menu's Cart tab. */
    private static Activity openCart() throws Exception {
        Activity main = AppStarter.launch(null).get();
        while (nextStarted() != null) ;
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(3);
        AppStarter.settle();
        Intent cart = nextStarted();
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(CartActivity.class, cart).setup().get();
        AppStarter.settle();
        return activity;
    }

    /** Taps the view with the id in the row that shows the text. */
    private static void tapInRow(Activity activity, String text, int id) throws Exception {
        View row = row(activity.getWindow().getDecorView(), text);
        row.findViewById(id).performClick();
        AppStarter.settle();
    }

    private static View row(View view, String text) {
        if (view.getParent() instanceof androidx.recyclerview.widget.RecyclerView && shows(view, text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The cart repository is a singleton of the JVM: each test starts with an empty cart. */
    @Before
    public void emptyCart() {
        BelvirexBaseApplication.Companion.requireInstance().getRepositoryComponent().getCartRepository().clear();
    }

    /** C1: an item added on the product page shows in the cart from the menu at the catalogue's price; + and - change the count and the subtotal, - at one removes it. */
    @Test
    public void theCartListsItemsAndChangesQuantities() throws Exception {
        addFromProductPage("classic-tee");
        Activity cart = openCart();
        List<String> texts = AppStarter.texts(cart);
        assertTrue(texts.toString(), texts.containsAll(List.of("Classic Cotton Tee", "$25.00")));

        tapInRow(cart, "Classic Cotton Tee", co.belvirex.app.cart.R.id.addItemCount);
        texts = AppStarter.texts(cart);
        assertTrue(texts.toString(), texts.containsAll(List.of("2", "$50.00")));

        tapInRow(cart, "Classic Cotton Tee", co.belvirex.app.cart.R.id.decreaseItemCount);
        tapInRow(cart, "Classic Cotton Tee", co.belvirex.app.cart.R.id.decreaseItemCount);
        texts = AppStarter.texts(cart);
        assertTrue(texts.toString(), texts.contains("Your cart is empty") && !texts.contains("Classic Cotton Tee"));
    }
}
