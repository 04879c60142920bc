/*
 * Checks that DownloadInfoDao keeps one row per download thread, filed under its URL. Rows for two
 * URLs are inserted, and one thread's progress and save path are updated. The rows are then read
 * back in insertion order and deleted for one URL only, which leaves the other URL's row in place.
 */
package com.fc.tjcpl.sdk.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadInfoDaoTest {

    private static final String URL = "http://127.0.0.1/app.apk";

    @Test
    public void storesUpdatesReadsAndDeletesThreadInfos() {
        DownloadInfoDao dao = new DownloadInfoDao(RuntimeEnvironment.getApplication());
        dao.insertFileInfos(Arrays.asList(
                new DownloadInfo(0, 0, 499, 0, URL, "/tmp/a.apk"),
                new DownloadInfo(1, 500, 999, 0, URL, "/tmp/a.apk")));
        // A row under a second URL shows that queries and the delete are filtered by URL.
        dao.insertFileInfos(Arrays.asList(new DownloadInfo(0, 0, 9, 0, "http://127.0.0.1/other.apk", "/tmp/b.apk")));

        // Both updates pick the row by thread id 1 plus URL, so the thread-0 row must keep
        // completedSize 0 and its first path.
        dao.updateProgress(1, 320, URL);
        dao.updateFilePath(1, "/tmp/moved.apk", URL);

        List<DownloadInfo> infos = dao.queryFileInfos(URL);
        assertEquals(2, infos.size());
        DownloadInfo second = infos.get(1);
        assertEquals(1, second.threadId);
        assertEquals(500, second.startPos);
        assertEquals(999, second.endPos);
        assertEquals(320, second.completedSize);
        assertEquals("/tmp/moved.apk", second.savePath);
        assertEquals(0, infos.get(0).completedSize);
        assertEquals("/tmp/a.apk", infos.get(0).savePath);

        dao.deleteFileInfo(URL);
        assertTrue(dao.queryFileInfos(URL).isEmpty());
        assertEquals(1, dao.queryFileInfos("http://127.0.0.1/other.apk").size());
        dao.close();
    }
}
