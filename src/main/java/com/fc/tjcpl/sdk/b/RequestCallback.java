package com.fc.tjcpl.sdk.b;

/** Told on the main thread when a request has been answered with HTTP 200. */
public interface RequestCallback {
    /**
     * Runs on the main thread, so it may touch views directly.
     */
    void onSuccess();
}
