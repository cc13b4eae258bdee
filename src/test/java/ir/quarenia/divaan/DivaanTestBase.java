package ir.quarenia.divaan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.quarenia.divaan.activities.MainActivity;
import ir.quarenia.divaan.activities.SplashActivity;
import ir.quarenia.divaan.common.SharedHelper;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Runs the app in Robolectric against the stand-in server, which it reaches through Java's proxy
 * settings as it would reach the real servers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DivaanTestBase {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
        }
    }

    /** Robolectric installs no content provider by itself: Picasso's, from the manifest, sets it up. */
    @Before
    public void installProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "ir.quarenia.divaan.com.squareup.picasso");
    }

    /** Runs the main looper, where network and background results arrive, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the launcher activity as the system would, with the given extras (may be null). */
    protected static Activity launch(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        if (extras != null)
            intent.putExtras(extras);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /** The activity that next brought up last, to take through the rest of its lifecycle. */
    protected static ActivityController<? extends Activity> controller;

    /** Waits for the activity that the app starts next and brings it up. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (!type.getName().equals(started[0].getComponent().getClassName()))
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        ActivityController<T> built = Robolectric.buildActivity(type, started[0]).setup();
        controller = built;
        return built.get();
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app, which opens the main screen when a token is stored. */
    protected static MainActivity startMain() {
        launch(null);
        return next(MainActivity.class);
    }

    /** Signs in and starts the app at its main screen. */
    protected static MainActivity startSignedIn(String mobile) {
        signIn(mobile);
        return startMain();
    }

    /** Signs in on the server and stores the token as the activation screen does. */
    protected static void signIn(String mobile) {
        SharedHelper.storeMobileNumber(mobile);
        SharedHelper.storeToken(server.signIn(mobile));
    }

    /** The texts of the shown text views, buttons and fields, top to bottom. */
    protected static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE)
            return texts;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0)
                texts.add(text.toString());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
