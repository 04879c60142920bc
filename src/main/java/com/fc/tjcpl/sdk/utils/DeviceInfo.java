/*
 * Tells whether external storage is mounted by comparing its state with MEDIA_MOUNTED.
 */
package com.fc.tjcpl.sdk.utils;

import android.os.Environment;

public final class DeviceInfo {
    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
