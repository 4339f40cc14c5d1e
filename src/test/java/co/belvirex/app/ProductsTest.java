package co.belvirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import co.belvirex.stubs.BackendServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Search and products (P1-P6), from the start. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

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
}
