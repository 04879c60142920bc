package com.fc.tjcpl.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Tells the user what the downloads do, in a short toast, from any thread. */
public final class Logger {
    private static final Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    public void log(final String message) {
        // Toasts must be shown on the main thread, so every message is posted to the main looper;
        // appContext must be set by then.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.appContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
