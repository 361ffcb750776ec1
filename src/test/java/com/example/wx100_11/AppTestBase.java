package com.example.wx100_11;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wx100_11.db.GreenDaoManager;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in server of stubs/, waiting on the app's background threads, and
 * finding views by their text. Robolectric keeps statics between tests, so the database singleton is dropped
 * after each test and the next test's MyApplication opens its own database.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final ByteArrayOutputStream SMS = new ByteArrayOutputStream();
    private static StubServer server;

    /** Starts the stand-in server once, holding the given release file, and points the app's http traffic at it. */
    protected static StubServer server(String releaseFile) {
        if (server == null) {
            server = StubServer.start(0, Paths.get("stubs/release.json"), new PrintStream(SMS, true));
        }
        server.release(Paths.get(releaseFile));
        server.useAsProxy();
        return server;
    }

    /** A copy of stubs/release.json whose release is the app's own version 1.1.0, so no update is offered. */
    protected static String sameVersionRelease() throws Exception {
        Path same = Files.createTempFile("release", ".json");
        String json = new String(Files.readAllBytes(Paths.get("stubs/release.json")), UTF_8);
        Files.write(same, json.replace("\"version\": \"1.2.0\"", "\"version\": \"1.1.0\"").getBytes(UTF_8));
        return same.toString();
    }

    @After
    public void dropDatabaseAndProxy() throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // runs what the test left posted (ButterKnife re-enables taps so)
        dropDatabase();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    private static void dropDatabase() throws Exception {
        Field instance = GreenDaoManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The app started again as a new process would: the database is opened anew from its file. */
    protected static void restartApp() throws Exception {
        dropDatabase();
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Idles the main looper until the condition holds (background threads: version check, OkHttp, Glide). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The shown view under root whose text is the given text, or null. */
    protected static View byText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with the given text, as a user would, and lets the main looper run. */
    protected static void click(View root, String text) {
        View view = byText(root, text);
        assertTrue("no shown view with text " + text, view != null && view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
