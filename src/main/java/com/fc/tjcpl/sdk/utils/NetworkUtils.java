/*
 * Reads the active network from ConnectivityManager to tell whether the device is connected at
 * all, or connected through mobile data; both answers are false when there is no active network.
 */
package com.fc.tjcpl.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo network = activeNetwork(context);
        return network != null && network.isConnected();
    }

    /** Whether the phone is online through mobile data (downloads then ask first). */
    public static boolean isMobileNetwork() {
        // Uses the stored application context, so AppContext.appContext must already be set, as
        // TJActivity.onCreate does.
        NetworkInfo network = activeNetwork(AppContext.appContext);
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as no network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
