package myproject.springrevolution.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import myproject.springrevolution.Util.Config;
import stubserver.StubServer;

/**
 * Runs the app's screens under Robolectric, with the server's stand-in on the port of the app's
 * own setting, over a data folder that each test writes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    HttpServer server;

    /** Writes the data files, given as name and text pairs, and starts the stand-in on them. */
    void serve(String... files) throws Exception {
        for (int i = 0; i < files.length; i += 2)
            Files.write(new File(folder.getRoot(), files[i]).toPath(), files[i + 1].getBytes(StandardCharsets.UTF_8));
        new File(folder.getRoot(), "images").mkdir();
        serve(folder.getRoot());
    }

    void serve(File data) throws Exception {
        server = StubServer.start(new URL(new Config(RuntimeEnvironment.getApplication()).GET_HEROES).getPort(), data);
    }

    @After
    public void stop() {
        if (server != null)
            server.stop(0);
        Glide.tearDown();
    }

    /** Asserts that the activity started the given screen last. */
    static void assertOpened(Class<?> screen, Activity activity) {
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Asserts that the activity last asked Android to view the given address. */
    static void assertViewed(String url, Activity activity) {
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(url, link.getDataString());
    }

    /** The text of a view in a dialog or a row. */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
