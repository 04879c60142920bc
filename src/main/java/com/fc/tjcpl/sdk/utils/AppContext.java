package com.fc.tjcpl.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * The SDK's state: the media's id and secret and the user, set by TJSDK.init, and the application
 * context the SDK's helpers work with.
 */
public final class AppContext {
    public static String mobileTrackId;
    public static String secret;
    public static String mobileTrackUser;
    public static Context appContext;

    /**
     * Both the id and the secret must be non-null and non-empty; the user may be empty.
     */
    public static boolean isInitialized() {
        return !TextUtils.isEmpty(mobileTrackId) && !TextUtils.isEmpty(secret);
    }

    /** An address on the task platform's server, whose base is the setting "tjcpl.server". */
    public static String serverUrl(String path) {
        // The path is appended as is; the default base ends with a slash, so the path should not
        // start with one.
        return System.getProperty("tjcpl.server", "http://127.0.0.1:8686/") + path;
    }
}
