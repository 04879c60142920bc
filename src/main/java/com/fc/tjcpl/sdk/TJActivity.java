package com.fc.tjcpl.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fc.tjcpl.sdk.download.ApkDownloaderManager;
import com.fc.tjcpl.sdk.download.DownloadInfoDao;
import com.fc.tjcpl.sdk.download.FileDownloader;
import com.fc.tjcpl.sdk.utils.AppContext;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

/**
 * The task wall: the platform's page (the task hall, or one task's page when started with "taskId")
 * in a WebView. The page drives the APK downloads through the bridge "TJ" (checkStatus, download,
 * pause, install) and hears each task's status through onTJStatus(taskId, status, done, total),
 * status being FileDownloader's progress code.
 */
public class TJActivity extends Activity {
    /**
     * Set in onCreate and cleared in onDestroy. FileDownloader takes the context of its
     * mobile-data dialog from here.
     */
    private static TJActivity activity;
    WebView webView;

    /** The task wall on screen, or null. */
    public static Activity getActivity() {
        return activity;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        AppContext.appContext = getApplicationContext();
        // Every new wall gives the manager fresh task maps, queue, executor and APK list, so no
        // task from an earlier wall stays in the manager.
        ApkDownloaderManager manager = ApkDownloaderManager.getInstance();
        manager.activity = this;
        manager.downloadController = new DownloadInfoDao(this);
        manager.tasks = new HashMap<>();
        manager.waitingQueue = new ArrayList<>();
        manager.executor = Executors.newSingleThreadExecutor();
        ApkDownloaderManager.apkInfoList = new ArrayList<>();

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The page must call the bridge by this name. Only the @JavascriptInterface methods below
        // can be reached from the page.
        webView.addJavascriptInterface(this, "TJ");
        setContentView(webView);
        // For example taskWall?MtId=<id>&MtIDUser=<user>&IDTask=<taskId>. MtIDUser is left out
        // when empty, and IDTask when no taskId was passed.
        Uri.Builder page = Uri.parse(AppContext.serverUrl("app/taskWall")).buildUpon()
                .appendQueryParameter("MtId", AppContext.mobileTrackId);
        if (!TextUtils.isEmpty(AppContext.mobileTrackUser)) {
            page.appendQueryParameter("MtIDUser", AppContext.mobileTrackUser);
        }
        String taskId = getIntent().getStringExtra("taskId");
        if (taskId != null) {
            page.appendQueryParameter("IDTask", taskId);
        }
        webView.loadUrl(page.toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from the installer: clear the installed apps' APKs and show each task as it now is
        ApkDownloaderManager.notifyCompletedApks();
        for (FileDownloader task : ApkDownloaderManager.getInstance().tasks.values()) {
            task.checkStatus();
        }
    }

    @Override
    protected void onDestroy() {
        // Downloads do not outlive the wall: every task is paused first, then the manager is
        // released.
        ApkDownloaderManager.getInstance().pauseAll();
        ApkDownloaderManager.getInstance().release();
        activity = null;
        webView.destroy();
        super.onDestroy();
    }

    /** The page shows a task: its download (restored from the database) reports its status. */
    @JavascriptInterface
    public void checkStatus(final String taskId, final String packageName, final String url, final String appName) {
        // Bridge calls arrive on a WebView thread, not the main thread. Tasks, their Handlers and
        // the WebView are only touched on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                task(taskId, packageName, url, appName).checkStatus();
            }
        });
    }

    /** Starts or resumes a task's download, or queues it behind the one downloading. */
    @JavascriptInterface
    public void download(final String taskId, final String packageName, final String url, final String appName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                task(taskId, packageName, url, appName);
                ApkDownloaderManager.getInstance().scheduleTask(taskId);
            }
        });
    }

    @JavascriptInterface
    public void pause(final String taskId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ApkDownloaderManager manager = ApkDownloaderManager.getInstance();
                FileDownloader task = manager.tasks.get(taskId);
                if (task != null) {
                    // The task leaves the queue before startNextQueued runs, so the task just
                    // paused is not picked again.
                    manager.waitingQueue.remove(taskId);
                    task.pauseDownload(true);
                    manager.startNextQueued();
                }
            }
        });
    }

    /** Installs a downloaded task's APK (again). */
    @JavascriptInterface
    public void install(final String taskId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ApkDownloaderManager.getInstance().installTask(taskId);
            }
        });
    }

    private FileDownloader task(final String taskId, String packageName, String url, String appName) {
        ApkDownloaderManager.addApkInfo(taskId, appName, packageName);
        FileDownloader task = ApkDownloaderManager.getInstance().getOrCreateTask(taskId, packageName, url);
        // Each call replaces the task's handler, so only the latest one reports. msg.what is the
        // status, and arg1 and arg2 are the done and total bytes.
        task.setProgressHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // quote() turns taskId into a JS string literal, for example
                // onTJStatus("42",2,1024,4096).
                webView.evaluateJavascript("onTJStatus(" + JSONObject.quote(taskId) + "," + msg.what + ","
                        + msg.arg1 + "," + msg.arg2 + ")", null);
            }
        });
        return task;
    }
}
