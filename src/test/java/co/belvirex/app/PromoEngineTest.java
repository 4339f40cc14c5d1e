package co.belvirex.app;

import static co.belvirex.app.AppStarter.nextStarted;
import static co.belvirex.app.AppStarter.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import co.belvirex.stubs.BackendServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The promo engine (P2, C1): the data's promotion, 20% off the Sale collection, with the settings' promo-engine
 * integration on and the store's matching automatic discount. The app reads the engine once a run, so it is on in
 * this class from the start (off in the others).
 */
@RunWith(RobolectricTestRunner.class)
public class PromoEngineTest {

    /**
     * The promo-engine integration and the store's discount are both set before any launch. The
     * app reads the engine only once a run, so setting them inside a test would come too late.
     */
    @BeforeClass
    public static void backend() {
        AppStarter.backend();
        for (JsonElement integration : BackendServer.app().getAsJsonObject("settings").getAsJsonArray("integrations")) {
            if (integration.getAsJsonObject().get("name").getAsString().equals("promo-engine")) integration.getAsJsonObject().addProperty("enabled", true);
        }
        // The discount matches the data's promotion of 20% off the "sale" collection. The store's
        // checkout then charges the same reduced price the app shows.
        BackendServer.discounts().add(JsonParser.parseString("{\"title\": \"Sale 20% off\", \"percentage\": 20, \"collection\": \"sale\"}"));
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** P2: a card of the promotion's collection shows its banner and the price less 20%, the price struck through; a product outside it shows neither. */
    @Test
    public void aPromotionsCardsShowTheBannerAndTheReducedPrice() throws Exception {
        AppStarter.launch(store() + "/collections/tops");
        Activity list = ProductsTest.startedActivity();
        View polo = ProductsTest.card(list, "Striped Polo");
        assertEquals(View.VISIBLE, polo.findViewById(R.id.promoBannerImageOverlay).getVisibility());
        // $40.00 less 20% is $32.00. The compare price keeps the full $40.00.
        assertEquals(List.of("20% off sale", "$32.00", "$40.00"), List.of(text(polo, R.id.promoBannerImageOverlay), text(polo, R.id.itemPrice), text(polo, R.id.itemComparePrice)));
        // The strike-through is a paint flag rather than text, so it is tested as a bit of
        // getPaintFlags.
        assertTrue((((TextView) polo.findViewById(R.id.itemComparePrice)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        View tee = ProductsTest.card(list, "Classic Cotton Tee");
        // The tee is outside the promotion, so it has no banner and keeps its full $25.00.
        assertEquals(View.GONE, tee.findViewById(R.id.promoBannerImageOverlay).getVisibility());
        assertEquals("$25.00", text(tee, R.id.itemPrice));
    }

    /**
     * C1: the cart's row of a promoted item and the subtotal take the reduced price, and the store's checkout charges the same.
     * Each add makes the checkout again from the items added (the engine's cart comes later): after a second add it holds both.
     */
    @Test
    public void theCartTakesThePromotionsPriceAsTheCheckoutDoes() throws Exception {
        CartTest.addFromProductPage("wool-beanie");
        CartTest.addFromProductPage("classic-tee");
        Activity cart = CartTest.openCart();
        // The row is matched by its item name among the RecyclerView's direct children, so the
        // order of the rows does not matter.
        View row = AppStarter.first(cart.getWindow().getDecorView(), v -> v.getParent() instanceof androidx.recyclerview.widget.RecyclerView && v.findViewById(R.id.itemName) != null
                && text(v, R.id.itemName).equals("Wool Beanie"));
        // $20.00 less 20% is $16.00.
        assertEquals(List.of("$16.00", "$20.00", "20% off sale"), List.of(text(row, R.id.itemPrice), text(row, R.id.itemComparePrice), text(row, R.id.itemDiscount)));
        // $16.00 for the beanie plus $25.00 for the tee is $41.00. The payment due equals the
        // subtotal.
        assertEquals(List.of("$41.00", "$41.00"), List.of(text(cart.getWindow().getDecorView(), co.belvirex.app.cart.R.id.subtotal), text(cart.getWindow().getDecorView(), co.belvirex.app.cart.R.id.paymentDue)));
        AppStarter.click(cart, "Checkout");
        // The web checkout must charge the app's total, showing that the store's discount and the
        // engine agree.
        CartTest.payOnWebCheckout(nextStarted(), "41.00 USD");
    }
}
