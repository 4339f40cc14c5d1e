/*
 * Launches the app cold under Robolectric against the stubbed backend and checks the two ways the
 * start can end: a resumed main screen whose view texts include the menu entries from the
 * settings, or an error message when the backend answers with an outage. The backend is set up
 * once for the class, and each test ends by lifting any outage so later tests see a working
 * backend.
 */
package co.belvirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import co.belvirex.stubs.BackendServer;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S1: the start builds the app's components, loads the settings from the backend and shows their menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() {
        AppStarter.backend();
    }

    @After
    public void backendUp() {
        // Zero is the working state that every test relies on; without this reset the 400 set by
        // the error test would fail the start of whichever test runs next.
        BackendServer.outage(0);
    }

    @Test
    public void appStartsOnItsMainScreenWithTheMenuOfItsSettings() throws Exception {
        Activity activity = AppStarter.launch(null).get();

        BelvirexBaseApplication application = BelvirexBaseApplication.Companion.requireInstance();
        // The singleton must be the very instance Robolectric created, not a second application
        // object.
        assertSame(RuntimeEnvironment.getApplication(), application);
        assertNotNull(application.getAppComponent().getCustomBlockActionListener());
        assertTrue(application.getAppStartUpRepository().isInitialized());
        assertTrue(activity instanceof MainActivity);
        assertEquals(Lifecycle.State.RESUMED, ((MainActivity) activity).getLifecycle().getCurrentState());
        List<String> texts = AppStarter.texts(activity);
        assertTrue(texts.toString(), texts.containsAll(List.of("Belvirex", "Home", "Search", "Notifications", "Cart", "Account")));
    }

    @Test
    public void aBackendErrorAtTheStartIsShown() throws Exception {
        BackendServer.outage(400);

        List<String> texts = AppStarter.texts(AppStarter.launch(null).get());

        assertTrue(texts.toString(), texts.contains("Something went wrong. Please try again."));
    }
}
