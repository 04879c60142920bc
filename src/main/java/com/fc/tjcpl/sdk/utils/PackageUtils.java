package com.fc.tjcpl.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public final class PackageUtils {
    /** The installed app's name. */
    public static class AppInfo {
        public String appName;
    }

    public static boolean isInstalled(String packageName) {
        try {
            // Flags 0 ask only whether the package exists; NameNotFoundException means not
            // installed.
            AppContext.appContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The installed app of a package, or null when it is not installed. */
    public static AppInfo getAppInfo(String packageName) {
        PackageManager manager = AppContext.appContext.getPackageManager();
        try {
            ApplicationInfo application = manager.getApplicationInfo(packageName, 0);
            AppInfo info = new AppInfo();
            // String.valueOf turns a label that is not a String into its text.
            info.appName = String.valueOf(manager.getApplicationLabel(application));
            return info;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Whether the file at apkPath is missing or is no APK the system can read. */
    public static boolean isArchiveInvalid(String apkPath) {
        // The file is checked first, so a missing file never reaches the package manager; a file
        // that parses as no package is invalid too.
        return !new File(apkPath).exists()
                || AppContext.appContext.getPackageManager().getPackageArchiveInfo(apkPath, 0) == null;
    }

    /** Hands the APK to the system's installer (through the SDK's FileProvider from Android 7). */
    public static void installFromPath(String apkPath) {
        Context context = AppContext.appContext;
        File apk = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the application context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
