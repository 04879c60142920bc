/*
 * Exercises TJSDK and TJActivity under Robolectric against a local HttpServer whose handlers
 * TaskWallStandIn registers. Each test starts the server on a free port, points the SDK at it
 * through the tjcpl.server property, and resets the static state that the SDK and FileProvider
 * keep between runs. The helpers open the task wall, tap download and accept the mobile data
 * dialog, read back the status last sent to the page through JavaScript, and trace the install
 * intent to the bytes on disk.
 */
package com.fc.tjcpl.sdk;

import static com.fenvevan.yunbudao.TestBackend.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.fc.tjcpl.sdk.download.ApkDownloaderManager;
import com.fc.tjcpl.sdk.download.FileDownloader;
import com.fc.tjcpl.sdk.utils.AppContext;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import standin.TaskWallStandIn;

/** The task wall SDK against its platform's stand-in, on mobile data (the user allows the download). */
@RunWith(RobolectricTestRunner.class)
public class TJSDKTest {
    /**
     * Package of task 1001's APK, matching the name download builds from a task id.
     */
    private static final String PACKAGE = "standin.task_1001";
    private HttpServer server;
    private String base;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A thread pool lets the server answer several requests at once, such as a download's
        // parallel segments, instead of one after another.
        server.setExecutor(Executors.newCachedThreadPool());
        TaskWallStandIn.register(server);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("tjcpl.server", base);
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20); // 4 GB free
        // a fresh process: nothing initialised, no download folder chosen or shared yet
        AppContext.mobileTrackId = null;
        // The private statics are reached through reflection because tests in one JVM share them.
        // FileProvider's sCache may hold path roots built for an earlier test's application.
        Field cacheDir = FileDownloader.class.getDeclaredField("cacheDir");
        cacheDir.setAccessible(true);
        cacheDir.set(null, "");
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("tjcpl.server");
    }

    /**
     * show before init must throw IllegalArgumentException without starting anything. After init,
     * the wall loads taskWall with MtId and MtIDUser taken from init's first and third arguments,
     * and exposes itself to the page as TJ.
     */
    @Test
    public void showIsRefusedBeforeInitAndOpensTheTaskWallAfter() {
        try {
            TJSDK.show(host);
            fail();
        } catch (IllegalArgumentException expected) {
            assertNull(shadowOf(host).getNextStartedActivity());
        }
        TJActivity wall = openWall();
        assertEquals(base + "app/taskWall?MtId=mt1&MtIDUser=u1", shadowOf(wall.webView).getLastLoadedUrl());
        assertSame(wall, shadowOf(wall.webView).getJavascriptInterface("TJ"));
    }

    @Test
    public void downloadReachesTheInstallerWithTheFileIntact() throws Exception {
        download(openWall(), "1001");
        assertArrayEquals(TaskWallStandIn.apk(PACKAGE), installedBytes());
    }

    @Test
    public void pausedDownloadResumesAfterARestartFromItsDatabase() throws Exception {
        // The first activity is destroyed mid-download, so the second learns the task's state only
        // from what was saved, through checkStatus.
        TJSDK.init("mt1", "tok", "u1");
        ActivityController<TJActivity> first = Robolectric.buildActivity(TJActivity.class).setup();
        download(first.get(), "1001");
        waitFor(() -> status(first.get())[1] > 0);
        first.get().pause("1001");
        Thread.sleep(500); // the segments stop and save their progress
        first.pause().stop().destroy();

        TJActivity second = Robolectric.buildActivity(TJActivity.class).setup().get();
        second.checkStatus("1001", PACKAGE, base + "app/apk/" + PACKAGE + ".apk", "任务1001");
        // Runs what was posted to the main looper, so the restored status reaches the page before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] paused = status(second);
        assertEquals(6, paused[0]);
        assertTrue(paused[1] > 0 && paused[1] < paused[2]);
        download(second, "1001");
        assertArrayEquals(TaskWallStandIn.apk(PACKAGE), installedBytes());
    }

    @Test
    public void resumeWithTheServerUnreachableKeepsWhatWasDownloaded() throws Exception {
        TJActivity wall = openWall();
        download(wall, "1001");
        waitFor(() -> status(wall)[1] > 0);
        wall.pause("1001");
        Thread.sleep(500); // the segments stop and save their progress
        // With the server stopped, the resumed download can only fail. Joining its thread waits
        // until that attempt has ended before pausing again.
        server.stop(0);
        download(wall, "1001");
        Field thread = FileDownloader.class.getDeclaredField("downloadThread");
        thread.setAccessible(true);
        ((Thread) thread.get(ApkDownloaderManager.getInstance().tasks.get("1001"))).join();
        wall.pause("1001");
        shadowOf(Looper.getMainLooper()).idle();
        int[] paused = status(wall);
        assertEquals(6, paused[0]);
        assertTrue(paused[1] > 0);
        assertEquals(TaskWallStandIn.apk(PACKAGE).length, paused[2]);
    }

    @Test
    public void taskReportsReachThePlatformInOrder() throws Exception {
        TJActivity wall = openWall();
        download(wall, "1002");
        // The pause is sent only after the first report has arrived, so the second report cannot
        // be sent ahead of it.
        waitFor(() -> reports("1002").size() == 1);
        wall.pause("1002");
        waitFor(() -> reports("1002").size() == 2);
        assertEquals(Arrays.asList("Token=tok&PlatformType=1&IDTask=1002&ActType=2001",
                "Token=tok&PlatformType=1&IDTask=1002&ActType=2002"), reports("1002"));
    }

    /**
     * show only starts an intent, which Robolectric records. The activity is built from that
     * intent so it gets the same extras.
     */
    private TJActivity openWall() {
        TJSDK.init("mt1", "tok", "u1");
        TJSDK.show(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(TJActivity.class, intent).setup().get();
    }

    /** The page's download button, then "continue" on the mobile data question. */
    private void download(TJActivity wall, String taskId) {
        wall.download(taskId, "standin.task_" + taskId, base + "app/apk/standin.task_" + taskId + ".apk", "任务" + taskId);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    /** The last status the page was told: code, bytes done, bytes in all. */
    private static int[] status(TJActivity wall) {
        // Takes the text between the first comma and the last character and reads three integers
        // from it. For example, f(t,3,512,2048) gives {3, 512, 2048}.
        String js = shadowOf(wall.webView).getLastEvaluatedJavascript();
        String[] parts = js.substring(js.indexOf(',') + 1, js.length() - 1).split(",");
        return new int[] {Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    private static List<String> reports(String taskId) {
        List<String> reports = new ArrayList<>();
        for (String report : TaskWallStandIn.reports()) {
            // The trailing & stops a query for task 1001 from also matching reports for a task
            // such as 10010.
            if (report.contains("IDTask=" + taskId + "&")) {
                reports.add(report);
            }
        }
        return reports;
    }

    /** The APK behind the installer's intent: the file its FileProvider uri names, of the size it tells. */
    private static byte[] installedBytes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent[] install = new Intent[1];
        // The install intent appears only once the download ends, so it is polled. A one-element
        // array lets the lambda hand the intent out.
        waitFor(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // With a null projection, FileProvider returns the display name and then the size, which
        // is how columns 0 and 1 are read. The file is looked up by that name directly under the
        // cache directory.
        try (Cursor file = context.getContentResolver().query(install[0].getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            byte[] bytes = Files.readAllBytes(new File(context.getCacheDir(), file.getString(0)).toPath());
            assertEquals(bytes.length, file.getLong(1));
            return bytes;
        }
    }
}
