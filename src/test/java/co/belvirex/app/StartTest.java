package co.belvirex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsOnItsMainScreen() throws Exception {
        Activity activity = AppStarter.launch(null).get();

        assertSame(RuntimeEnvironment.getApplication(), BelvirexBaseApplication.Companion.getInstance());
        assertTrue(activity instanceof MainActivity);
        assertEquals(Lifecycle.State.RESUMED, ((MainActivity) activity).getLifecycle().getCurrentState());
        assertTrue(AppStarter.texts(activity).contains("Belvirex"));
    }
}
