package com.fc.tjcpl.sdk.utils;

import java.io.Closeable;
import java.io.IOException;

public final class CloseUtils {
    /** Closes a stream, if there is one, ignoring a failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // A close failure is only printed; the caller never learns of it.
                e.printStackTrace();
            }
        }
    }
}
