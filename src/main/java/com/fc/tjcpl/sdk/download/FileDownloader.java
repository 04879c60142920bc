/*
 * Downloads an APK from a URL into app storage, splitting it into one or two byte-range segments
 * that download on parallel threads, then merges them into one file and hands it to the installer.
 * The constructor restores saved segment records from the download controller and derives sizes
 * from them. DownloadTask resolves the remote length, plans segments and starts a
 * SegmentDownloadTask thread per segment. Those threads post byte counts, completion and failures
 * to workerHandler, which reports progress, schedules retries through RestartSegmentTask and runs
 * MergeSegmentsTask. The shared state field carries pause (3), downloading (2), waiting (4) and
 * merged (5) across all threads, and nothing downloads until start or startWithNetworkCheck is
 * called.
 */
package com.fc.tjcpl.sdk.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;

import com.fc.tjcpl.sdk.TJActivity;
import com.fc.tjcpl.sdk.message.MessageDispatcher;
import com.fc.tjcpl.sdk.utils.DeviceInfo;
import com.fc.tjcpl.sdk.utils.Logger;
import com.fc.tjcpl.sdk.utils.Md5Utils;
import com.fc.tjcpl.sdk.utils.NetworkUtils;
import com.fc.tjcpl.sdk.utils.PackageUtils;
import com.fc.tjcpl.sdk.view.ConfirmDialog;
import com.fc.tjcpl.sdk.view.DialogListener2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

public final class FileDownloader {
    /**
     * Filled once by getCacheDir and shared by every instance; getAvailableSpace reads it
     * directly, so it relies on a constructor having set it first.
     */
    private static String cacheDir = "";
    /**
     * Subdirectory under cacheDir that holds the segment files; the merged APK sits in cacheDir
     * itself.
     */
    private static String cacheSubDir = "cache/";
    /**
     * Final URL reached by resolveContentLength after 301/302 redirects; when set, the range probe
     * and the segment requests use it instead of downloadUrl.
     */
    private String redirectUrl;
    private Handler progressHandler;
    private Handler listenerHandler;
    private Thread downloadThread;
    public final char errorCode;
    /**
     * Total remote length: the largest restored segment endPos, or the content length found by
     * DownloadTask; 0 means the size is unknown.
     */
    long fileSize;
    /**
     * Running byte total. workerHandler adds each read to it, and DownloadTask rebuilds it from
     * the segment records before starting threads.
     */
    private long downloadedSize;
    /**
     * Read and written from the UI, worker and merge threads; value 3 is what makes running loops
     * and pending tasks stop.
     */
    public int state;
    /**
     * Counts consecutive failure messages (what 9); start clears it, and so does reaching the
     * sixth failure.
     */
    private int retryCount;
    private boolean isCancelled;
    /**
     * Set when the network is not mobile or the user confirms the dialog; a segment thread on
     * mobile data without it pauses every download.
     */
    private boolean mobileDataAllowed;
    private boolean isSuspended;
    /**
     * Set on file and connection failures and cleared by start and by a merge that begins.
     */
    private boolean errorReported;
    /**
     * True from finishDownload until message 11 or 13 arrives; while it is set checkStatus reports
     * 4 and finishDownload does nothing.
     */
    private boolean isFinishing;
    private final HostnameVerifier hostnameVerifier;
    @SuppressLint("HandlerLeak")
    private Handler workerHandler;
    int retryLimit;
    private Context context;
    private String packageName;
    String downloadUrl;
    private String fileName;
    /**
     * MD5 of the full URL plus ".apk", so one URL maps to the same target and segment names on
     * each run.
     */
    private String apkFileName;
    /**
     * Older naming taken from the URL's last path part; renameLegacyFiles moves a file found here
     * to targetPath.
     */
    private String tempFilePath;
    String targetPath;
    /**
     * Ends with "/" so segment paths are built by plain concatenation; it stays empty when the URL
     * is empty.
     */
    private String downloadDir;
    String taskKey;
    /**
     * Segment records for this URL; the list is cleared and refilled by DownloadTask and read by
     * segment, merge and restart tasks.
     */
    private List<DownloadInfo> segments;
    /**
     * Two slots indexed by threadId - 1, matching the at most two segments DownloadTask plans.
     */
    private Thread[] segmentThreads;
    private SSLSocketFactory sslSocketFactory;

    /**
     * Prefers the external "TJDownload/app" directory and falls back to the internal cache when
     * storage is not mounted or the directory cannot be made. Because the result is cached
     * statically, later calls with another Context get the first path.
     */
    private static String getCacheDir(Context context) {
        if (TextUtils.isEmpty(cacheDir)) {
            if (DeviceInfo.isSdCardMounted()) {
                String appDir = context.getExternalFilesDir("TJDownload").getAbsolutePath() + File.separator + "app";
                File file = new File(appDir);
                if (file.exists() || file.mkdirs()) {
                    cacheDir = appDir;
                } else {
                    cacheDir = context.getCacheDir().getAbsolutePath();
                }
            } else {
                cacheDir = context.getCacheDir().getAbsolutePath();
            }
        }
        return cacheDir;
    }

    /**
     * Strips characters that are not allowed in file names and adds ".apk" when missing; for
     * example "a:b?.zip" becomes "ab.zip" and then "ab.zip.apk". An empty name yields ".apk".
     */
    private static String toApkFileName(String str) {
        String[] split = {"\\", "/", ":", "\"", "<", ">", "?", "|", "*"};
        if (!TextUtils.isEmpty(str)) {
            for (int i = 0; i < 9; i++) {
                if (str.contains(split[i])) {
                    str = str.replace(split[i], "");
                }
            }
        }
        if (!str.endsWith(".apk")) {
            return str + ".apk";
        }
        return str;
    }

    /**
     * Builds the paths from the URL and loads the saved segments. Legacy files are renamed first,
     * so that migrated paths pass the staleness check below. Sizes are then restored from the
     * surviving records; the constructor must run on a thread with a Looper because of
     * workerHandler.
     */
    public FileDownloader(String taskKey, String packageName, String downloadUrl, Context context) {
        this.errorCode = (char) 8;
        this.fileSize = 0L;
        this.downloadedSize = 0L;
        this.state = 0;
        this.retryCount = 0;
        this.isCancelled = false;
        this.mobileDataAllowed = false;
        this.isSuspended = false;
        this.errorReported = false;
        this.isFinishing = false;
        // Hostname checks are delegated to the platform default verifier; segment HTTPS
        // connections get this verifier.
        this.hostnameVerifier = new HostnameVerifier() {
            @Override
            public final boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
        this.workerHandler = new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                // What codes: 2 bytes read, 3 segment finished, 4 finishing, 9 failure, 10 no
                // space, 11 install handed off, 13 corrupt file. All run on this handler's thread,
                // which serializes the updates to downloadedSize.
                switch (msg.what) {
                    case 2:
                        // arg2 holds the byte count of a single read, at most the segment buffer
                        // size, so it fits in an int.
                        FileDownloader.this.downloadedSize += msg.arg2;
                        // While paused the bytes are still counted but no progress is reported.
                        if (3 != FileDownloader.this.state) {
                            // A total above a known size means the records are inconsistent, so
                            // everything is wiped and downloaded again. For example, fileSize 1000
                            // and downloadedSize 1200 take this path; fileSize 0 skips the check.
                            if (FileDownloader.this.fileSize <= 0 || FileDownloader.this.downloadedSize <= FileDownloader.this.fileSize) {
                                FileDownloader.this.notifyListeners(2, FileDownloader.this.downloadedSize, FileDownloader.this.fileSize);
                                return;
                            }
                            FileDownloader.this.resetDownloadState();
                            Logger.getInstance().log("下载错误，正在重新下载...");
                            FileDownloader.this.downloadedSize = 0L;
                            FileDownloader.this.notifyListeners(2, FileDownloader.this.downloadedSize, FileDownloader.this.fileSize);
                            FileDownloader.this.downloadThread = new Thread(FileDownloader.this.new DownloadTask());
                            FileDownloader.this.downloadThread.start();
                            return;
                        }
                        return;
                    case 3:
                        // Each finishing segment asks for a merge; MergeSegmentsTask itself checks
                        // that all segments are complete, so only the last request merges.
                        ApkDownloaderManager.getInstance().executor.execute(FileDownloader.this.new MergeSegmentsTask());
                        return;
                    case 4:
                        FileDownloader.this.isFinishing = true;
                        FileDownloader.this.notifyListeners(4, FileDownloader.this.downloadedSize, FileDownloader.this.fileSize);
                        return;
                    case 9:
                        // The count rises even while paused, but a paused download never schedules
                        // a retry.
                        FileDownloader.this.retryCount++;
                        if (3 == FileDownloader.this.state) {
                            return;
                        }
                        // Up to five retries, each 5 seconds later; arg1 is the segment id, and 0
                        // means DownloadTask failed before segments started. On the sixth failure
                        // a lost network pauses every download, while a live network pauses only
                        // this one and moves the queue on.
                        if (FileDownloader.this.retryCount <= 5) {
                            FileDownloader.this.workerHandler.postDelayed(FileDownloader.this.new RestartSegmentTask(msg.arg1), 5000L);
                            return;
                        }
                        FileDownloader.this.retryCount = 0;
                        if (!NetworkUtils.isNetworkAvailable(FileDownloader.this.context)) {
                            ApkDownloaderManager.getInstance().pauseAll();
                            return;
                        } else {
                            FileDownloader.this.pauseDownload(true);
                            ApkDownloaderManager.getInstance().startNextQueued();
                            return;
                        }
                    case 10:
                        // Not enough storage: with partial data the task becomes paused (3) and
                        // reports 6, otherwise it goes back to idle (1) and reports 1.
                        if (FileDownloader.this.downloadedSize > 0) {
                            FileDownloader.this.state = 3;
                            FileDownloader.this.notifyListeners(6, FileDownloader.this.downloadedSize, FileDownloader.this.fileSize);
                        } else {
                            FileDownloader.this.state = 1;
                            FileDownloader.this.notifyListeners(1, FileDownloader.this.downloadedSize, FileDownloader.this.fileSize);
                        }
                        ApkDownloaderManager.getInstance().startNextQueued();
                        Logger.getInstance().log("存储空间不足");
                        return;
                    case 11:
                        // Sent after installFromPath returns, so finishDownload may run again.
                        FileDownloader.this.isFinishing = false;
                        return;
                    case 13:
                        // The merged file failed the archive check or a segment file did not match
                        // its record: progress, records and segment files are discarded and a
                        // fresh DownloadTask starts.
                        FileDownloader.this.downloadedSize = 0L;
                        FileDownloader.this.isFinishing = false;
                        Logger.getInstance().log("安装包已损坏，正在重新下载...");
                        FileDownloader.this.resetDownloadState();
                        FileDownloader.this.notifyListeners(2, FileDownloader.this.downloadedSize, FileDownloader.this.fileSize);
                        FileDownloader.this.downloadThread = new Thread(FileDownloader.this.new DownloadTask());
                        FileDownloader.this.downloadThread.start();
                        return;
                    case 5:
                        return;
                    case 6:
                        return;
                    case 7:
                        return;
                }
            }
        };
        setState(1);
        this.retryLimit = 5;
        this.context = context;
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
        String str = "";
        if (TextUtils.isEmpty(downloadUrl)) {
            this.targetPath = str;
        } else {
            // Takes everything after the last "/", query included; ".../game.apk?v=2" gives
            // "game.apk?v=2", which toApkFileName turns into "game.apkv=2.apk".
            String substring = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
            this.fileName = substring;
            this.fileName = toApkFileName(substring);
            this.apkFileName = Md5Utils.md5(downloadUrl) + ".apk";
            this.tempFilePath = getCacheDir(this.context) + File.separator + this.fileName;
            this.targetPath = getCacheDir(this.context) + File.separator + this.apkFileName;
        }
        // downloadDir becomes cacheDir + "/cache/", created here so segment files can be opened
        // later.
        if (!TextUtils.isEmpty(downloadUrl)) {
            str = getCacheDir(this.context) + "/" + cacheSubDir;
            File file = new File(str);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        this.downloadDir = str;
        this.taskKey = taskKey;
        // The controller must return a list, not null, since size() is read right after.
        this.segments = ApkDownloaderManager.getInstance().downloadController.queryFileInfos(this.downloadUrl);
        renameLegacyFiles();
        int size = this.segments.size();
        for (int i = 0; i < size; i++) {
            // Segments recorded under another file name are stale
            if (!this.segments.get(i).savePath.contains(this.apkFileName)) {
                resetDownloadState();
                break;
            }
        }
        // Fixed at two because DownloadTask plans either one or two segments.
        this.segmentThreads = new Thread[2];
        for (DownloadInfo downloadInfo : this.segments) {
            // DownloadTask gives the last segment endPos equal to fileSize, so the largest endPos
            // restores the total size.
            this.fileSize = downloadInfo.endPos > this.fileSize ? downloadInfo.endPos : this.fileSize;
            this.downloadedSize += downloadInfo.completedSize;
        }
        ApkDownloaderManager.getInstance().setApkLocalPath(packageName, this.targetPath);
        // Segment threads install this factory on HTTPS connections.
        this.sslSocketFactory = createSslContext().getSocketFactory();
    }

    /**
     * Same fields as notifyListeners but only to progressHandler and with obj TRUE. The (int)
     * casts keep only the low 32 bits of each size.
     */
    private void postToProgressHandler(int what, long arg1, long arg2) {
        if (this.progressHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = (int) arg1;
            msg.arg2 = (int) arg2;
            msg.obj = Boolean.TRUE;
            this.progressHandler.sendMessage(msg);
        }
    }

    private synchronized void setState(int state) {
        this.state = state;
    }

    /**
     * Sends the same what and sizes to both handlers when set; the progressHandler copy carries
     * obj FALSE.
     */
    private void notifyListeners(int what, long arg1, long arg2) {
        if (this.progressHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = (int) arg1;
            msg.arg2 = (int) arg2;
            msg.obj = Boolean.FALSE;
            this.progressHandler.sendMessage(msg);
        }
        if (this.listenerHandler != null) {
            Message listenerMsg = Message.obtain();
            listenerMsg.what = what;
            listenerMsg.arg1 = (int) arg1;
            listenerMsg.arg2 = (int) arg2;
            this.listenerHandler.sendMessage(listenerMsg);
        }
    }

    private static boolean fileExists(String str) {
        return new File(str).exists();
    }

    /**
     * Follows 301/302 Location headers recursively and returns the Content-Length of the first 200
     * response. That value is -1 when the header is absent, and any other status yields 0. A final
     * URL that differs from downloadUrl is kept in redirectUrl; failures are rethrown after the
     * connection is closed.
     */
    private long resolveContentLength(String url) throws Exception {
        HttpURLConnection httpURLConnection = null;
        long contentLength = 0L;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == 301 || responseCode == 302) {
                String headerField = httpURLConnection.getHeaderField("Location");
                if (!TextUtils.isEmpty(headerField)) {
                    contentLength = resolveContentLength(headerField);
                }
            } else if (responseCode == 200) {
                contentLength = httpURLConnection.getContentLength();
                if (!url.equals(this.downloadUrl)) {
                    this.redirectUrl = url;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return contentLength;
    }

    private void postToWorker(int what, long arg1, long arg2) {
        if (this.workerHandler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = (int) arg1;
            msg.arg2 = (int) arg2;
            this.workerHandler.sendMessage(msg);
        }
    }

    /**
     * Initialising with null managers and random source makes JSSE use its default key and trust
     * managers. The method returns null if creation or init throws.
     */
    private static SSLContext createSslContext() {
        SSLContext sSLContext = null;
        try {
            sSLContext = SSLContext.getInstance("SSL");
            sSLContext.init(null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sSLContext;
    }

    /**
     * Migrates records and files named after the URL's file name to the MD5 name: each matching
     * segment is renamed on disk and in the database. A merged file at tempFilePath is moved to
     * targetPath.
     */
    private void renameLegacyFiles() {
        int size = this.segments.size();
        int i = 0;
        while (i < size) {
            DownloadInfo downloadInfo = this.segments.get(i);
            String str = downloadInfo.savePath;
            if (str.contains(this.fileName)) {
                String replace = str.replace(this.fileName, this.apkFileName);
                File file = new File(str);
                if (file.exists()) {
                    file.renameTo(new File(replace));
                }
                downloadInfo.savePath = replace;
                ApkDownloaderManager.getInstance().downloadController.updateFilePath(downloadInfo.threadId, replace, downloadInfo.url);
            }
            i++;
        }
        if (fileExists(this.tempFilePath)) {
            new File(this.tempFilePath).renameTo(new File(this.targetPath));
        }
    }

    /**
     * Deletes files in downloadDir whose path contains apkFileName after the first character, that
     * is the "<md5>.apk_N" segment files. The merged APK lives in cacheDir and is not touched.
     */
    private void deleteStaleFiles() {
        if (this.downloadDir != null) {
            File file = new File(this.downloadDir);
            if (file.exists()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    for (File file2 : listFiles) {
                        if (file2.getPath().indexOf(this.apkFileName) > 0) {
                            file2.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for the second half of the file; a 206, or a 200 with "Accept-Ranges: bytes", counts as
     * support. For fileSize 1000 the header is "bytes=500-1000". Any exception returns false,
     * which means a single segment.
     */
    private boolean supportsRangeRequests() {
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = !TextUtils.isEmpty(this.redirectUrl) ? new URL(this.redirectUrl) : new URL(this.downloadUrl);
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("Range", "bytes=" + (this.fileSize / 2) + "-" + this.fileSize);
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode == 206) {
                return true;
            }
            return responseCode == 200 && "bytes".equals(httpURLConnection.getHeaderField("Accept-Ranges"));
        } catch (Exception e) {
            return false;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Drops the database rows, the in-memory records and the segment files. fileSize and
     * downloadedSize are left for callers to set.
     */
    public final void resetDownloadState() {
        if (ApkDownloaderManager.getInstance().downloadController != null) {
            ApkDownloaderManager.getInstance().downloadController.deleteFileInfo(this.downloadUrl);
        }
        if (this.segments != null) {
            this.segments.clear();
        }
        deleteStaleFiles();
    }

    /**
     * Status codes are dispatched with taskKey only while the task is not cancelled.
     */
    public final void reportStatus(int code) {
        if (!this.isCancelled) {
            MessageDispatcher.getInstance().dispatch(code, this.taskKey);
        }
    }

    public final void setProgressHandler(Handler handler) {
        if (this.progressHandler != null) {
            this.progressHandler = null;
        }
        this.progressHandler = handler;
    }

    /**
     * State 3 stops the segment read loops, DownloadTask and pending restarts, and removing queued
     * messages cancels scheduled retries. With report set, status 2 is dispatched and only
     * progressHandler is told; otherwise both handlers get code 6.
     */
    public final synchronized void pauseDownload(boolean report) {
        this.state = 3;
        if (report) {
            reportStatus(2);
            postToProgressHandler(6, this.downloadedSize, this.fileSize);
        } else {
            notifyListeners(6, this.downloadedSize, this.fileSize);
        }
        if (this.workerHandler != null) {
            this.workerHandler.removeCallbacksAndMessages(null);
        }
        try {
            notifyAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in priority order: downloading, waiting, installed, finishing, merged file present
     * (which also sets state 5), partial data, idle. Each result is sent to the listeners and
     * returned; while downloading, a non-negative size gives 2.
     */
    public final char checkStatus() {
        boolean isInstalled = PackageUtils.isInstalled(this.packageName);
        boolean fileExists = fileExists(this.targetPath);
        if (isDownloading()) {
            if (this.downloadedSize >= 0) {
                notifyListeners(2, this.downloadedSize, this.fileSize);
                return 2;
            }
            return 0;
        } else if (this.state == 4) {
            notifyListeners(7, this.downloadedSize, this.fileSize);
            return 7;
        } else if (isInstalled) {
            notifyListeners(5, this.downloadedSize, this.fileSize);
            return 5;
        } else {
            if (this.isFinishing) {
                notifyListeners(4, this.downloadedSize, this.fileSize);
                return 4;
            }
            if (fileExists) {
                this.state = 5;
                notifyListeners(3, this.downloadedSize, this.fileSize);
                return 3;
            } else if (this.downloadedSize != 0) {
                notifyListeners(6, this.downloadedSize, this.fileSize);
                return 6;
            } else {
                notifyListeners(1, this.downloadedSize, this.fileSize);
                return 1;
            }
        }
    }

    public final boolean isDownloading() {
        return this.state == 2;
    }

    /**
     * Sums the real on-disk lengths of the segment files, counting missing files as 0, instead of
     * using the downloadedSize counter.
     */
    public final long getDownloadedSize() {
        long size = 0;
        Iterator it = this.segments.iterator();
        while (true) {
            long sizeSoFar = size;
            if (!it.hasNext()) {
                return sizeSoFar;
            }
            DownloadInfo downloadInfo = (DownloadInfo) it.next();
            File file = new File(downloadInfo.savePath);
            size = file.exists() ? file.length() + sizeSoFar : sizeSoFar;
        }
    }

    /**
     * State 4 makes checkStatus report 7 until start or a pause replaces it.
     */
    public final synchronized void markWaiting() {
        this.state = 4;
        notifyListeners(7, this.downloadedSize, this.fileSize);
    }

    /**
     * Starts at once when off mobile data or when cancelled. On mobile data the user must confirm;
     * confirming allows mobile data for this task and starts it. Cancelling reports paused (6) or
     * idle (1) depending on existing progress, and TJActivity.getActivity must supply the dialog's
     * activity.
     */
    public final void startWithNetworkCheck() {
        if (this.isCancelled || !NetworkUtils.isMobileNetwork()) {
            this.mobileDataAllowed = true;
            start();
            return;
        }
        final ConfirmDialog confirmDialog = new ConfirmDialog(TJActivity.getActivity());
        confirmDialog.setCallback(1, new DialogListener2() {
            @Override
            public final void onCancel() {
                confirmDialog.dismiss();
                if (FileDownloader.this.downloadedSize != 0) {
                    FileDownloader.this.postToProgressHandler(6, FileDownloader.this.downloadedSize, FileDownloader.this.fileSize);
                } else {
                    FileDownloader.this.postToProgressHandler(1, FileDownloader.this.downloadedSize, FileDownloader.this.fileSize);
                }
            }

            @Override
            public final void onConfirm() {
                FileDownloader.this.mobileDataAllowed = true;
                FileDownloader.this.start();
                confirmDialog.dismiss();
            }

            @Override
            public final void onDismiss() {
                confirmDialog.dismiss();
                FileDownloader.this.notifyListeners(1, FileDownloader.this.downloadedSize, FileDownloader.this.fileSize);
            }
        });
        confirmDialog.setTitle("");
        confirmDialog.setMessage("当前为移动网络状态，下载将消耗移动网络流量，是否继续下载？");
        confirmDialog.setPositiveText("");
        confirmDialog.setNegativeText("");
        confirmDialog.show();
    }

    /**
     * A file already at targetPath goes straight to finishDownload, or code 12 if cancelled.
     * Otherwise, unless already downloading, flags and queued messages are cleared and a
     * DownloadTask is started if none is alive.
     */
    public final void start() {
        if (fileExists(this.targetPath)) {
            if (this.isCancelled) {
                notifyListeners(12, this.downloadedSize, this.fileSize);
            } else {
                finishDownload();
            }
        } else if (!isDownloading()) {
            this.errorReported = false;
            this.retryCount = 0;
            setState(2);
            notifyListeners(2, this.downloadedSize, this.fileSize);
            if (this.workerHandler != null) {
                this.workerHandler.removeCallbacksAndMessages(null);
            }
            if (this.downloadThread == null || !this.downloadThread.isAlive()) {
                this.downloadThread = new Thread(new DownloadTask());
                this.downloadThread.start();
            }
        }
    }

    /**
     * isFinishing makes this run once until message 11 or 13 clears it. An archive that fails the
     * validity check is deleted and message 13 starts a fresh download; a valid one is reported
     * with status 4 and passed to the installer.
     */
    public final void finishDownload() {
        if (!this.isFinishing) {
            this.isFinishing = true;
            postToWorker(4, 0, 0);
            if (this.isCancelled) {
                notifyListeners(12, this.downloadedSize, this.fileSize);
                return;
            }
            String apkPath = this.targetPath;
            if (PackageUtils.isArchiveInvalid(apkPath)) {
                File file = new File(apkPath);
                if (file.exists()) {
                    file.delete();
                }
                postToWorker(13, 0, 0);
                return;
            }
            reportStatus(4);
            PackageUtils.installFromPath(apkPath);
            if (this.workerHandler != null) {
                Message msg = Message.obtain();
                msg.what = 11;
                this.workerHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Makes sure both directories exist, ignoring errors, then returns free bytes as block size
     * times available blocks; 4096-byte blocks with 1000 free give 4096000.
     */
    public final synchronized long getAvailableSpace() {
        try {
            File file = new File(cacheDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(this.downloadDir);
            if (!file2.exists()) {
                file2.mkdirs();
            }
        } catch (Exception e) {
        }
        StatFs statFs = new StatFs(cacheDir);
        return ((long) statFs.getBlockSize()) * ((long) statFs.getAvailableBlocks());
    }

    /**
     * Runs on its own thread: it resolves the length, re-plans segments if needed, checks space
     * and starts one SegmentDownloadTask per segment. A failed length lookup posts message 9 with
     * id 0, so the retry reruns this task.
     */
    public final class DownloadTask implements Runnable {
        @Override
        public final void run() {
            long contentLength;
            if (3 == FileDownloader.this.state) {
                return;
            }
            try {
                contentLength = FileDownloader.this.resolveContentLength(FileDownloader.this.downloadUrl);
            } catch (Exception e) {
                e.printStackTrace();
                FileDownloader.this.postToWorker(9, 0, 0);
                return;
            }
            // An unknown length (-1) becomes 0, which leads to one segment and no Range header.
            if (contentLength < 0) {
                contentLength = 0;
            }
            // Checked again because the length lookup can take long and a pause may have arrived
            // meanwhile.
            if (3 == FileDownloader.this.state) {
                return;
            }
            Iterator it = FileDownloader.this.segments.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                DownloadInfo downloadInfo = (DownloadInfo) it.next();
                // A record with progress but no file means the bytes are lost, so all records and
                // segment files are dropped.
                if (!new File(downloadInfo.savePath).exists() && downloadInfo.completedSize > 0) {
                    FileDownloader.this.resetDownloadState();
                    break;
                }
            }
            // Re-plan the segments unless the recorded ones still match the remote size
            if (FileDownloader.this.fileSize == 0 || FileDownloader.this.segments.size() < 2 || FileDownloader.this.fileSize != contentLength) {
                FileDownloader.this.fileSize = contentLength;
                FileDownloader.this.resetDownloadState();
                // Two segments only when the size is known and the server accepts ranges. For
                // fileSize 1001, segment 1 is 0..499 and segment 2 is 500..1001 with endPos equal
                // to fileSize; with one segment the range is 0..fileSize.
                int segmentCount = (FileDownloader.this.fileSize <= 0 || !FileDownloader.this.supportsRangeRequests()) ? 1 : 2;
                long segmentSize = FileDownloader.this.fileSize / segmentCount;
                int index = 0;
                while (index < segmentCount) {
                    // Produces paths such as downloadDir + "<md5>.apk_1", which deleteStaleFiles
                    // matches by apkFileName.
                    String savePath = FileDownloader.this.downloadDir + FileDownloader.this.apkFileName + "_" + (index + 1);
                    if (index != segmentCount - 1) {
                        long segmentId = index + 1;
                        DownloadInfo segment = new DownloadInfo(segmentId, index * segmentSize, (segmentId * segmentSize) - 1, 0, FileDownloader.this.downloadUrl, savePath);
                        FileDownloader.this.segments.add(segment);
                    } else {
                        DownloadInfo lastSegment = new DownloadInfo(index + 1, index * segmentSize, FileDownloader.this.fileSize, 0, FileDownloader.this.downloadUrl, savePath);
                        FileDownloader.this.segments.add(lastSegment);
                    }
                    index++;
                }
                if (ApkDownloaderManager.getInstance().downloadController != null) {
                    ApkDownloaderManager.getInstance().downloadController.insertFileInfos(FileDownloader.this.segments);
                }
            }
            // The manager returning 0 for this task means too little storage; message 10 pauses or
            // idles the task.
            if (FileDownloader.this.fileSize > 0 && ApkDownloaderManager.getInstance().getSpareSpace(FileDownloader.this.taskKey) == 0) {
                FileDownloader.this.postToWorker(10, 0, 0);
                return;
            }
            FileDownloader.this.reportStatus(1);
            // Rebuilt from the records so the per-read increments from the new threads add to the
            // right base.
            FileDownloader.this.downloadedSize = 0;
            for (DownloadInfo segment : FileDownloader.this.segments) {
                FileDownloader.this.downloadedSize += segment.completedSize;
                // threadId is 1 or 2, so the slot is 0 or 1.
                FileDownloader.this.segmentThreads[((int) segment.threadId) - 1] = new Thread(FileDownloader.this.new SegmentDownloadTask(segment.threadId, segment.startPos, segment.endPos, segment.completedSize, segment.url, segment.savePath));
                FileDownloader.this.segmentThreads[((int) segment.threadId) - 1].start();
            }
        }
    }

    /**
     * Runs on the manager's executor for each finished segment and merges only when every record
     * is complete. The segment files are checked against their records, concatenated in list order
     * into targetPath, then the records are cleared and the result goes to finishDownload.
     */
    public final class MergeSegmentsTask implements Runnable {
        @Override
        public final void run() {
            boolean allComplete;
            int index = 0;
            if (FileDownloader.this.segments.isEmpty()) {
                return; // merged already: each finished segment asks for the merge
            }
            Iterator it = FileDownloader.this.segments.iterator();
            // Only merge once every segment has been fully downloaded
            while (true) {
                if (it.hasNext()) {
                    DownloadInfo downloadInfo = (DownloadInfo) it.next();
                    index++;
                    // The last segment's endPos equals fileSize, one past its final byte, so it
                    // needs endPos - startPos bytes; others need endPos - startPos + 1. Segment
                    // 0..499 needs 500 bytes, and with fileSize 0 the last segment is not checked.
                    if (index == FileDownloader.this.segments.size()) {
                        if (FileDownloader.this.fileSize > 0 && downloadInfo.completedSize != (downloadInfo.endPos - downloadInfo.startPos)) {
                            allComplete = false;
                            break;
                        }
                    } else if (downloadInfo.completedSize != (downloadInfo.endPos - downloadInfo.startPos) + 1) {
                        allComplete = false;
                        break;
                    }
                } else {
                    allComplete = true;
                    break;
                }
            }
            if (!allComplete) {
                return;
            }
            FileDownloader.this.errorReported = false;
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                // Removes any older merged file so the output starts empty.
                File file = new File(FileDownloader.this.targetPath);
                if (file.exists()) {
                    file.delete();
                }
                for (DownloadInfo segment : FileDownloader.this.segments) {
                    // A missing file or a length that differs from the recorded progress sends
                    // message 13, which wipes and redownloads everything.
                    File segmentFile = new File(segment.savePath);
                    if (!segmentFile.exists() || segmentFile.length() != segment.completedSize) {
                        FileDownloader.this.postToWorker(13, 0, 0);
                        return;
                    }
                }
                fileOutputStream = new FileOutputStream(FileDownloader.this.targetPath);
                // 1 MiB copy buffer; segments are appended in list order, which DownloadTask fills
                // by ascending threadId.
                byte[] buffer = new byte[1048576];
                for (DownloadInfo segment : FileDownloader.this.segments) {
                    fileInputStream = new FileInputStream(segment.savePath);
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                    fileInputStream.close();
                }
                fileOutputStream.close();
                // Segment files and records are dropped once merged, and state 5 is set before the
                // install step.
                FileDownloader.this.resetDownloadState();
                FileDownloader.this.setState(5);
                // on the main thread: the next task may ask about mobile data in a dialog
                FileDownloader.this.workerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ApkDownloaderManager.getInstance().startNextQueued();
                    }
                });
                FileDownloader.this.finishDownload();
            } catch (Exception e) {
                if (!FileDownloader.this.errorReported) {
                    FileDownloader.this.errorReported = true;
                }
                e.printStackTrace();
                // a failed merge is retried; a failure once merged (state 5) is the installer's
                if (FileDownloader.this.state != 5) {
                    FileDownloader.this.postToWorker(9, 0, 0);
                }
            } finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.close();
                    }
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                } catch (Exception e2) {
                    if (!FileDownloader.this.errorReported) {
                        FileDownloader.this.errorReported = true;
                    }
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * An id of 0 reruns DownloadTask if it is not alive. Any other id restarts that segment from
     * its recorded completedSize, unless DownloadTask is alive (it starts the segments itself) or
     * that segment's thread is still running.
     */
    public final class RestartSegmentTask implements Runnable {
        int segmentId = 0;

        public RestartSegmentTask(int segmentId) {
            this.segmentId = segmentId;
        }

        @Override
        public final void run() {
            if (3 == FileDownloader.this.state) {
                return;
            }
            if (this.segmentId == 0) {
                if (FileDownloader.this.downloadThread == null || !FileDownloader.this.downloadThread.isAlive()) {
                    FileDownloader.this.downloadThread = new Thread(FileDownloader.this.new DownloadTask());
                    FileDownloader.this.downloadThread.start();
                    return;
                }
                return;
            }
            if (FileDownloader.this.downloadThread != null && FileDownloader.this.downloadThread.isAlive()) {
                return;
            }
            for (DownloadInfo downloadInfo : FileDownloader.this.segments) {
                if (downloadInfo.threadId == this.segmentId) {
                    if (FileDownloader.this.segmentThreads[this.segmentId - 1] == null || !FileDownloader.this.segmentThreads[this.segmentId - 1].isAlive()) {
                        FileDownloader.this.segmentThreads[this.segmentId - 1] = new Thread(FileDownloader.this.new SegmentDownloadTask(downloadInfo.threadId, downloadInfo.startPos, downloadInfo.endPos, downloadInfo.completedSize, downloadInfo.url, downloadInfo.savePath));
                        FileDownloader.this.segmentThreads[this.segmentId - 1].start();
                    }
                }
            }
        }
    }

    /**
     * Downloads bytes rangeStart + downloadedBytes through rangeEnd into localPath at offset
     * downloadedBytes. Every read is reported with message 2, and progress is saved to the
     * controller at least each second and at the end. The task ends by asking for a merge (3) or a
     * retry (9).
     */
    public final class SegmentDownloadTask implements Runnable {
        private long segmentId;
        private long rangeStart;
        protected long rangeEnd;
        private long downloadedBytes;
        private String sourceUrl;
        private String localPath;

        public SegmentDownloadTask(long segmentId, long rangeStart, long rangeEnd, long downloadedBytes, String sourceUrl, String localPath) {
            this.segmentId = segmentId;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
            this.downloadedBytes = downloadedBytes;
            this.sourceUrl = sourceUrl;
            this.localPath = localPath;
        }

        @Override
        public final void run() {
            // A segment whose bytes are already all there asks for the merge without connecting.
            if (this.rangeEnd > 0 && this.downloadedBytes >= this.rangeEnd - this.rangeStart) {
                FileDownloader.this.postToWorker(3, this.segmentId, 0);
                return;
            }
            HttpURLConnection httpURLConnection = null;
            InputStream inputStream = null;
            BufferedRandomAccessFile bufferedRandomAccessFile = null;
            try {
                URL url = !TextUtils.isEmpty(FileDownloader.this.redirectUrl) ? new URL(FileDownloader.this.redirectUrl) : new URL(this.sourceUrl);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setConnectTimeout(20000);
                httpURLConnection.setRequestMethod("GET");
                if (httpURLConnection instanceof HttpsURLConnection) {
                    ((HttpsURLConnection) httpURLConnection).setSSLSocketFactory(FileDownloader.this.sslSocketFactory);
                    ((HttpsURLConnection) httpURLConnection).setHostnameVerifier(FileDownloader.this.hostnameVerifier);
                }
                // With an unknown size no Range is sent and the whole body is written from offset
                // downloadedBytes.
                if (FileDownloader.this.fileSize > 0) {
                    httpURLConnection.setRequestProperty("RANGE", "bytes=" + (this.rangeStart + this.downloadedBytes) + "-" + this.rangeEnd);
                }
                bufferedRandomAccessFile = new BufferedRandomAccessFile(this.localPath, "rw");
                // Seeking to the bytes already written makes a resumed request continue the file
                // instead of overwriting it.
                bufferedRandomAccessFile.seek(this.downloadedBytes);
                inputStream = httpURLConnection.getInputStream();
                // Checked after the connection opens, so a switch to mobile data between start and
                // now is caught.
                if (!FileDownloader.this.mobileDataAllowed && NetworkUtils.isMobileNetwork()) {
                    // Mobile data was not approved: release the connection and pause everything
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        bufferedRandomAccessFile.close();
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ApkDownloaderManager.getInstance().pauseAll();
                    return;
                }
                byte[] buffer = new byte[4098];
                long currentTimeMillis = System.currentTimeMillis() / 1000;
                while (true) {
                    int read = inputStream.read(buffer);
                    // A pause ends the loop; the progress is still flushed and saved below, but no
                    // merge is requested.
                    if (read == -1 || FileDownloader.this.state == 3) {
                        break;
                    }
                    bufferedRandomAccessFile.write(buffer, 0, read);
                    this.downloadedBytes += read;
                    // workerHandler adds this read to the running total and reports it.
                    FileDownloader.this.postToWorker(2, this.segmentId, read);
                    // Persist the progress at most once per second
                    if (System.currentTimeMillis() / 1000 != currentTimeMillis) {
                        currentTimeMillis = System.currentTimeMillis() / 1000;
                        bufferedRandomAccessFile.flush();
                        ApkDownloaderManager.getInstance().downloadController.updateProgress(this.segmentId, this.downloadedBytes, this.sourceUrl);
                    }
                }
                bufferedRandomAccessFile.flush();
                if (ApkDownloaderManager.getInstance().downloadController != null) {
                    ApkDownloaderManager.getInstance().downloadController.updateProgress(this.segmentId, this.downloadedBytes, this.sourceUrl);
                }
                // Updates the shared record so MergeSegmentsTask sees this segment's final count.
                for (DownloadInfo downloadInfo : FileDownloader.this.segments) {
                    if (downloadInfo.threadId == this.segmentId) {
                        downloadInfo.completedSize = this.downloadedBytes;
                        break;
                    }
                }
                if (FileDownloader.this.state != 3) {
                    // Without a known end (rangeEnd 0) the end of the stream counts as done;
                    // otherwise the segment must reach endPos - startPos bytes.
                    if (this.rangeEnd > 0) {
                        if (this.downloadedBytes >= this.rangeEnd - this.rangeStart) {
                            FileDownloader.this.postToWorker(3, this.segmentId, 0);
                        }
                    } else {
                        FileDownloader.this.postToWorker(3, this.segmentId, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only these two types set errorReported, but each exception leads to a retry
                // message.
                if ((e instanceof FileNotFoundException) || (e instanceof MalformedURLException)) {
                    if (!FileDownloader.this.errorReported) {
                        FileDownloader.this.errorReported = true;
                    }
                }
                // the retry goes on from the bytes this segment has written
                for (DownloadInfo downloadInfo : FileDownloader.this.segments) {
                    if (downloadInfo.threadId == this.segmentId) {
                        downloadInfo.completedSize = this.downloadedBytes;
                    }
                }
                FileDownloader.this.postToWorker(9, this.segmentId, 0);
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (bufferedRandomAccessFile != null) {
                        bufferedRandomAccessFile.close();
                    }
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                } catch (Exception e2) {
                    if (!FileDownloader.this.errorReported) {
                        FileDownloader.this.errorReported = true;
                    }
                    e2.printStackTrace();
                }
            }
        }
    }
}
