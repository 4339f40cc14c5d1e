package co.belvirex.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import androidx.navigation.fragment.NavHostFragment;

import co.belvirex.stubs.BackendServer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of the start, as Android does it: Robolectric creates the application, launches the launcher
 * activity (with the intent URI of -Duri when given, as a link would open it), lets the main looper settle, prints
 * the texts on screen and writes target/screen.png. The app's backend and Shopify store are the loopback replacement
 * in stubs/, which the settings the app's BuildConfig reads point at. Run: mvn -q test -Dtest=AppStarter [-Duri=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStarter {

    /** Starts the loopback backend and points the app's settings at it, before the application is created. */
    @BeforeClass
    public static void backend() {
        // Every address below derives from this one base, and it is set before Robolectric creates
        // the application, because the app's BuildConfig reads these properties at its start.
        String base = BackendServer.start();
        System.setProperty("belvirex.parseServer", base + "api/");
        System.setProperty("belvirex.storeDomain", base.replaceFirst("^http://", "").replaceFirst("/$", ""));
        System.setProperty("belvirex.fourSixtyUrl", base + "foursixty/api/v2/");
        // Each listed service gets its own path under the base, ending in a slash.
        for (String service : List.of("search-spring", "algolia", "instant-search-plus", "nosto-search", "nosto", "trust-spot", "launch-darkly")) {
            System.setProperty("belvirex.url." + service, base + service + "/");
        }
    }

    /** Lets the main looper run what the app's background work posts, until the screen has been quiet for a while. */
    public static void settle() throws InterruptedException {
        // The loop ends after 1.5 s without pending main-looper work, or after 20 s in all,
        // whichever comes first.
        long quietSince = System.currentTimeMillis(), deadline = quietSince + 20_000;
        while (System.currentTimeMillis() - quietSince < 1_500 && System.currentTimeMillis() < deadline) {
            // Pending work restarts the quiet period. Only a looper found idle lets the 1.5 s run
            // out.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) quietSince = System.currentTimeMillis();
            // Each pass runs 50 ms of the looper's clock, so delayed posts come due.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            // Real time passes too, which gives background threads the chance to post their
            // results.
            Thread.sleep(50);
        }
    }

    /** Launches the launcher activity the way a tap on the icon, or on a link when uri is given, does. */
    public static ActivityController<? extends Activity> launch(String uri) throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (uri != null && !uri.isEmpty()) {
            // An "intent:" URI carries its own action and extras. Any other link opens as
            // ACTION_VIEW of that URI.
            Intent link = uri.startsWith("intent:") ? Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // The link is aimed at the launcher activity, so launchIntent does no resolving for
            // it.
            link.setComponent(intent.getComponent());
            intent = link;
        }
        return launchIntent(intent);
    }

    /** Launches the activity of the intent: the one it names, else the one the package manager resolves it to, as Android does for a link. */
    public static ActivityController<? extends Activity> launchIntent(Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            // Without a component, the package manager picks the activity by the intent's filters.
            // When no activity of the app matches, the test fails.
            android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (target == null) throw new AssertionError("no activity of the app opens " + intent);
            intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        settle();
        // A busy machine can keep the start's background work going past a quiet main looper: wait for the start's end
        long deadline = System.currentTimeMillis() + 20_000;
        while (!startEnded(controller.get()) && System.currentTimeMillis() < deadline) settle();
        return controller;
    }

    /** Whether the main screen's start has ended: its menu graph is set, it shows the start's error, or it left (onboarding). */
    private static boolean startEnded(Activity activity) {
        // Any activity other than MainActivity, or one that is finishing, counts as ended, so the
        // wait below stops at once.
        if (!(activity instanceof MainActivity) || activity.isFinishing()) return true;
        // A visible start error ends the start too.
        if (activity.findViewById(R.id.main_message).getVisibility() == View.VISIBLE) return true;
        try {
            ((NavHostFragment) ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.main_container)).getNavController().getGraph();
            return true;
        } catch (IllegalStateException notYet) {
            return false;
        }
    }

    /** The next activity the app started (null when none), as Robolectric's application recorded it. */
    public static Intent nextStarted() {
        // Robolectric records started activities without launching them. Each call takes the next
        // one recorded.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The replacement store's web address (what the app's links name). */
    public static String store() {
        return "http://" + System.getProperty("belvirex.storeDomain");
    }

    /** The texts of the visible views of the activity's window, in drawing order (Compose texts too). */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden views and all they hold are left out, Compose content included.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // A Compose root holds no TextViews, so its texts come from its semantics nodes.
        for (SemanticsNode node : composed(view)) texts.addAll(texts(node.getConfig()));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** The first view of the tree, in drawing order, that matches. */
    public static View first(View view, java.util.function.Predicate<View> match) {
        // The tree is searched depth first, parent before children. A match on the root is
        // returned at once.
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps what shows the text given, as a finger would (a second after the last tap): its nearest clickable view. */
    public static void click(Activity activity, String text) throws InterruptedException {
        // The looper's clock moves a second ahead, so this tap comes a second after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        if (!click(activity.getWindow().getDecorView(), text)) throw new AssertionError("nothing clickable shows " + text);
        settle();
    }

    private static boolean click(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        // Only an exact match of the whole text counts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // The walk goes up to the nearest clickable ancestor. It stops at the root, whose
            // parent is not a View.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) return v.performClick();
            }
        }
        for (SemanticsNode node : composed(view)) {
            if (!texts(node.getConfig()).contains(text)) continue;
            // The text's own node is tried first, then its ancestors. The first onClick action
            // found runs.
            for (SemanticsNode n = node; n != null; n = n.getParent()) {
                if (n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                    @SuppressWarnings("unchecked") AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>> onClick =
                            (AccessibilityAction<kotlin.jvm.functions.Function0<Boolean>>) n.getConfig().get(SemanticsActions.INSTANCE.getOnClick());
                    return onClick.getAction().invoke();
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The first subtree with a match takes the tap, so a text shown twice is tapped only
            // once.
            for (int i = 0; i < group.getChildCount(); i++) if (click(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The semantics nodes of a Compose root, laid out first as a frame would (Robolectric draws no frames). */
    private static List<SemanticsNode> composed(View view) {
        List<SemanticsNode> nodes = new ArrayList<>();
        // Only Compose roots have semantics. Any other view gives no nodes.
        if (!(view instanceof ViewRootForTest)) return nodes;
        ((ViewRootForTest) view).measureAndLayoutForTest();
        nodes.add(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        // The list grows while it is read, so every node of the tree is visited, breadth first.
        for (int i = 0; i < nodes.size(); i++) nodes.addAll(nodes.get(i).getChildren());
        return nodes;
    }

    private static List<String> texts(SemanticsConfiguration config) {
        List<String> texts = new ArrayList<>();
        // The Text property is a list, and every entry is kept.
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) texts.add(text.getText());
        }
        if (config.contains(SemanticsProperties.INSTANCE.getEditableText())) texts.add(config.get(SemanticsProperties.INSTANCE.getEditableText()).getText());
        return texts;
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch(System.getProperty("uri")).get();
        System.out.println("Activity: " + activity.getClass().getName());
        for (String text : texts(activity)) System.out.println(text);
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws for a width or height of zero, so an unlaid window draws into a 1×1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }
}
