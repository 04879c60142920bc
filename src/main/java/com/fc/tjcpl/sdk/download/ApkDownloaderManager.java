/*
 * Keeps one shared manager for APK downloads, with each FileDownloader stored under a task key and
 * at most one started at a time. scheduleTask() starts a task only when nothing else is
 * downloading, and otherwise appends its key to waitingQueue. startNextQueued() then starts a
 * queued task once the running ones have stopped. The constructor leaves executor, tasks,
 * downloadController, waitingQueue and activity null, so they must be assigned before the task
 * methods are used. The static apkInfoList links packages to their downloaded files, so
 * notifyCompletedApks() can delete the files of packages that are now installed.
 */
package com.fc.tjcpl.sdk.download;

import android.app.Activity;
import android.text.TextUtils;

import com.fc.tjcpl.sdk.utils.Logger;
import com.fc.tjcpl.sdk.utils.PackageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Apk下载管理器
 */
public final class ApkDownloaderManager {

    public static String TAG = "ApkDownloaderManager";

    /**
     * Created lazily by getInstance() and set back to null by release().
     */
    public static ApkDownloaderManager instance;

    /**
     * Never created here: addApkInfo() does nothing while it is null, but setApkLocalPath() and
     * notifyCompletedApks() iterate it directly.
     */
    public static List<DownloadApkInfo> apkInfoList;

    public ExecutorService executor = null;

    public HashMap<String, FileDownloader> tasks = null;

    public DownloadInfoDao downloadController;

    /**
     * Task keys waiting to start, in the order they were scheduled; scheduleTask() never adds a
     * key twice.
     */
    public ArrayList<String> waitingQueue = null;

    public Activity activity;

    private ApkDownloaderManager() {

    }

    /**
     * 获得ApkDownloaderManager实例
     *
     * @return ApkDownloaderManager对象
     */
    public static ApkDownloaderManager getInstance() {
        // After release(), the next call builds a fresh instance whose fields are all null again.
        if (instance == null) {
            instance = new ApkDownloaderManager();
        }
        return instance;
    }

    /**
     * 设置Apk的本地路径
     *
     * @param packageName 包名
     * @param localPath 本地路径
     */
    public static void setApkLocalPath(String packageName, String localPath) {
        // Only the first entry with a matching package is updated; a null packageName matches
        // nothing.
        for (DownloadApkInfo downloadApkInfo : apkInfoList) {
            if (packageName != null && packageName.equals(downloadApkInfo.apkPackage)) {
                downloadApkInfo.apkLocalPath = localPath;
                break;
            }
        }
    }


    /**
     * 添加apk 基本信息
     *
     * @param apkId ID
     * @param apkName 名称
     * @param packageName 包名
     */
    public static void addApkInfo(String apkId, String apkName, String packageName) {
        if (apkInfoList == null) {
            return;
        }
        for (DownloadApkInfo downapk : apkInfoList) {
            // Entries are unique by apkId, so a second registration with the same id is ignored
            // and the first one is kept.
            if (apkId.equals(downapk.apkId)) {
                return;
            }
        }

        DownloadApkInfo downloadApkInfo = new DownloadApkInfo();
        downloadApkInfo.apkId = apkId;
        downloadApkInfo.apkName = apkName;
        downloadApkInfo.apkPackage = packageName;
        apkInfoList.add(downloadApkInfo);
    }


    /**
     * For a FileInputStream just opened, available() gives the bytes left from the start, which
     * here is the file size; the result is 0 if the file cannot be opened or read.
     */
    private static int getAvailableBytes(File selectFile) {
        int availableBytes = 0;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(selectFile);
            availableBytes = fis.available();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return availableBytes;
    }


    /**
     * 删除已安装应用的安装包并提示
     */
    public static void notifyCompletedApks() {

        StringBuilder str = new StringBuilder();
        str.append("apkInforList==").append(apkInfoList.size());

        for (DownloadApkInfo downapk : apkInfoList) {
            // Only packages already installed on the device, with a recorded path that still
            // exists, have their APK removed.
            if (PackageUtils.isInstalled(downapk.apkPackage)) {
                str.append("apkLocalPath==").append(downapk.apkLocalPath);
                if (downapk.apkLocalPath != null) {
                    File file = new File(downapk.apkLocalPath);
                    if (file.exists()) {
                        String sizes = "";
                        int availableBytes = getAvailableBytes(file);
                        sizes = String.format(Locale.getDefault(),
                                "", availableBytes / (1024f * 1024f));
                        PackageUtils.AppInfo appInfo = PackageUtils
                                .getAppInfo(downapk.apkPackage);
                        file.delete();
                        if (appInfo != null) {
                            str.append("appname==").append(appInfo.appName);
                            // The stored name is replaced by the installed app's label whenever
                            // PackageUtils can look it up.
                            downapk.apkName = appInfo.appName;
                        }
                        String apkname = "" + sizes + "";
                        if (!TextUtils.isEmpty(downapk.apkName)) {
                            apkname = "" + downapk.apkName
                                    + "" + sizes + "";
                        }
                        Logger.getInstance().log(apkname);
                    }
                }
            }
        }

    }

    /**
     * There are three cases: with no task, a new one is created; with the same URL, the existing
     * task is kept and its retryLimit is reset to 5; with a different URL, the old task's state is
     * reset and a new task replaces it. In every case the package's recorded local path becomes
     * the returned task's targetPath.
     */
    public final synchronized FileDownloader getOrCreateTask(String taskKey, String packageName,
            String downloadUrl) {
        FileDownloader task = tasks.get(taskKey);
        if (task == null) {
            task = new FileDownloader(taskKey, packageName, downloadUrl, activity);
            tasks.put(taskKey, task);
        } else if (task.downloadUrl.equals(downloadUrl)) {
            //尝试次数重置
            task.retryLimit = 5;
        } else {
            task.resetDownloadState();
            task = new FileDownloader(taskKey, packageName, downloadUrl, activity);
            tasks.put(taskKey, task);
        }
        setApkLocalPath(packageName, task.targetPath);
        return task;
    }

    /**
     * Example: while A is downloading, scheduling B adds B to waitingQueue and marks it waiting,
     * and scheduling B again does nothing. With no download running, B starts at once through
     * startWithNetworkCheck().
     */
    public final synchronized void scheduleTask(String taskKey) {
        FileDownloader task = tasks.get(taskKey);
        if (task == null) {
            return;
        }
        if (task.isDownloading()) {
            return;
        }

        int downloadingTaskCount = 0;
        for (Map.Entry<String, FileDownloader> entry : tasks.entrySet()) {
            if (entry.getValue().isDownloading()) {
                downloadingTaskCount++;
            }
        }

        if (downloadingTaskCount > 0) {
            boolean hasTaskKey = false;
            for (int i = 0; i < waitingQueue.size(); i++) {
                if (waitingQueue.get(i).equals(taskKey)) {
                    hasTaskKey = true;
                    break;
                }
            }

            if (!hasTaskKey) {
                waitingQueue.add(taskKey);
                task.markWaiting();
            }
        } else {
            if (task != null) {
                task.startWithNetworkCheck();
            }
        }
    }

    /**
     * Closes the DAO, stops the executor from taking new jobs, empties the task map, the queue and
     * the static apkInfoList, and then drops the singleton.
     */
    public final void release() {
        activity = null;

        if (downloadController != null) {
            downloadController.close();
        }

        if (tasks != null) {
            tasks.clear();
        }

        if (executor != null) {
            executor.shutdown();
        }

        if (waitingQueue != null) {
            waitingQueue.clear();
        }

        if (apkInfoList != null) {
            apkInfoList.clear();
        }

        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Hands the finished task to its own finishDownload(); unknown keys are ignored.
     */
    public final synchronized void installTask(String taskKey) {
        FileDownloader task = tasks.get(taskKey);
        if (task == null) {
            return;
        }
        task.finishDownload();
    }

    /**
     * The disk size is taken from the first task that reports a nonzero free space. Each task
     * reserves twice its file size minus what it has downloaded; other tasks count only while
     * downloading, and a further 200 MiB margin is held back. Example: with 1000 MiB free, this
     * task at 100 MiB with 30 downloaded (170), and another downloading 50 MiB from zero (100),
     * the result is 1000-100-170-200 = 530 MiB. Negative results and an empty task map give 0.
     */
    public final synchronized long getSpareSpace(String taskKey) {
        long diskSize = 0;
        long otherTaskSpace = 0;
        long thisTaskSpace = 0;

        for (Map.Entry<String, FileDownloader> entry : tasks.entrySet()) {
            FileDownloader value = entry.getValue();
            if (diskSize == 0) {
                diskSize = value.getAvailableSpace();
            }
            if (TextUtils.equals(taskKey, value.taskKey)) {
                thisTaskSpace = value.fileSize * 2L - value.getDownloadedSize();
            } else {
                if (value.isDownloading()) {
                    otherTaskSpace += value.fileSize * 2L - value.getDownloadedSize();
                }
            }
        }

        long spare = diskSize - otherTaskSpace - thisTaskSpace - 200 * 1024 * 1024;
        return spare > 0 ? spare : 0;
    }

    /**
     * Downloading tasks and tasks in state 4 are both paused. The queue is emptied afterwards, so
     * nothing resumes on its own.
     */
    public final synchronized void pauseAll() {
        for (Map.Entry<String, FileDownloader> entry : tasks.entrySet()) {
            FileDownloader value = entry.getValue();
            if (value.isDownloading()) {
                value.pauseDownload(true);
            }
            if (value.state == 4) {
                value.pauseDownload(true);
            }
        }
        waitingQueue.clear();
    }

    /**
     * Does nothing while any task is downloading. Keys are removed from the queue as they are
     * examined; a key with no task, or one already downloading, is simply dropped. The loop stops
     * after one task is started.
     */
    public final synchronized void startNextQueued() {
        int downloadingTaskCount = 0;
        for (Map.Entry<String, FileDownloader> entry : tasks.entrySet()) {
            if (entry.getValue().isDownloading()) {
                downloadingTaskCount++;
            }
        }
        if (downloadingTaskCount > 0) {
            return;
        }

        if (waitingQueue.size() > 0) {
            for (int i = 0; i < waitingQueue.size(); i++) {
                String taskKey = waitingQueue.get(i);
                waitingQueue.remove(i);
                FileDownloader task = tasks.get(taskKey);
                if (task != null && !task.isDownloading()) {
                    task.startWithNetworkCheck();
                    break;
                }
            }
        }
    }
}
