/*
 * Robolectric tests that run the app's screens in the JVM: the home menu and its navigation, a
 * plain text screen, and the APK catalogue against a local HTTP server serving stubs/apps.json.
 * Loads run on real threads, so checks that depend on them go through waitFor, which advances the
 * main looper while real time passes. openCatalogue starts the server, and requested records each
 * path it receives. stopServer stops the server after each test so the next test can bind the same
 * port.
 */
package id.garridex.apkchest.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import id.garridex.apkchest.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private HttpServer server;
    /**
     * A thread-safe list is used because the server's dispatcher thread appends to it while the
     * test thread reads it.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();

    @After
    public void stopServer() {
        // Only tests that call openCatalogue start a server; stopping with a delay of 0 frees port
        // 8000 at once.
        if (server != null) server.stop(0);
    }

    /** Moves the main looper's clock until the condition holds, as Picasso and the loaders need. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds, each advancing the looper clock by 50 ms and sleeping 10 ms of
        // real time so worker threads can progress. That gives at most 10 s of looper time and
        // about 2 s of real sleep before the assert below fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(RecyclerView list, int row, int id) {
        // Row counts among the laid-out children, not adapter positions, so the row must be on
        // screen.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private RecyclerView openHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("id.garridex.apkchest");
        // Checks that the manifest's launcher entry resolves to MainActivity before starting the
        // activity with that intent.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        RecyclerView list = Robolectric.buildActivity(MainActivity.class, launch).setup().get().findViewById(R.id.home_list);
        // Rows exist only after layout, so the wait needs all five children to be bound.
        waitFor(() -> list.getChildCount() == 5);
        return list;
    }

    @Test
    public void homeShowsFiveEntriesWithIcons() throws Exception {
        RecyclerView list = openHome();
        String[] names = {"Database", "APK", "Tutorial", "Video", "Info"};
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], text(list, i, R.id.item_name_txtview));
            assertTrue(text(list, i, R.id.item_name_description).length() > 0);
        }
        ImageView icon = list.getChildAt(4).findViewById(R.id.item_icon_imgview);
        waitFor(() -> icon.getDrawable() != null);
    }

    @Test
    public void homeRowsOpenTheirScreens() throws Exception {
        RecyclerView list = openHome();
        Activity home = (Activity) list.getContext();
        Class<?>[] screens = {DatabaseActivity.class, APKActivity.class, TutorialActivity.class,
                VideoActivity.class, InfoActivity.class};
        for (int i = 0; i < 5; i++) {
            // Each click must start the screen at the same index in screens, which follows the
            // order set in MainActivity.
            list.getChildAt(i).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // getActivityInfo throws if the started component is not declared in the manifest,
            // which fails the test.
            home.getPackageManager().getActivityInfo(started.getComponent(), 0);
        }
    }

    @Test
    public void plainScreenShowsItsTitleAndText() {
        Activity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals("Info", info.getTitle().toString());
        assertEquals(info.getString(R.string.text_info), ((TextView) info.findViewById(R.id.plain_text)).getText().toString());
    }

    private RecyclerView openCatalogue() throws Exception {
        byte[] json = Files.readAllBytes(Paths.get("stubs/apps.json"));
        // Port 8000 on localhost is fixed, so only one catalogue server can run at a time.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8000), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            boolean found = exchange.getRequestURI().getPath().equals("/apps.json");
            // Only /apps.json gets 200 with the stub's bytes; any other path gets 404, where a
            // length of -1 means no body.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? json.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) out.write(json);
            }
        });
        server.start();
        RecyclerView list = Robolectric.buildActivity(APKActivity.class).setup().get().findViewById(R.id.apk_list);
        // The stub is expected to hold two records, and the wait also needs at least one laid-out
        // row before rows are read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void catalogueShowsTheServedRecords() throws Exception {
        RecyclerView list = openCatalogue();
        assertEquals("Kalkulator Pintar", text(list, 0, R.id.l_title_app));
        assertEquals("version : 1.2", text(list, 0, R.id.l_ver_app));
        assertEquals("12 MB", text(list, 0, R.id.l_size_app));
        assertEquals("Published : 2018-03-01", text(list, 0, R.id.l_date_app));
        waitFor(() -> requested.contains("/w125/kalkulator.png"));
        ImageView icon = list.getChildAt(0).findViewById(R.id.l_icon);
        waitFor(() -> icon.getDrawable() != null);
    }

    @Test
    public void failedLoadLeavesTheListEmptyWithAMessage() throws Exception {
        // No server is started here, so the download fails and the activity shows the error toast
        // instead of setting an adapter.
        Activity activity = Robolectric.buildActivity(APKActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.apk_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, ((RecyclerView) activity.findViewById(R.id.apk_list)).getAdapter());
    }

    @Test
    public void searchMatchesTitleInAnyCaseAndDeveloperAsTyped() throws Exception {
        RecyclerView list = openCatalogue();
        EditText search = ((Activity) list.getContext()).findViewById(R.id.apk_search);
        search.setText("CATATAN");
        // Filtering runs asynchronously, so each count is awaited. CATATAN matches one title
        // despite its case, empty text restores both records, Garridex matches one developer, and
        // garridex matches none.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        search.setText("");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        search.setText("Garridex");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        search.setText("garridex");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void tappedRowOpensItsOwnApkLink() throws Exception {
        RecyclerView list = openCatalogue();
        Activity activity = (Activity) list.getContext();
        ((EditText) activity.findViewById(R.id.apk_search)).setText("Nusantara");
        list.getChildAt(0).performClick(); // before the layout: no position
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Once the filter leaves only Catatan Harian and its row is laid out, a click opens that
        // record's own link rather than the first record's link.
        waitFor(() -> list.getChildCount() == 1 && text(list, 0, R.id.l_title_app).equals("Catatan Harian"));
        list.getChildAt(0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:8000/apk/catatan.apk", view.getDataString());
    }
}
