package com.fc.tjcpl.sdk.utils;

/** Whether the SDK has been switched on (TJSDK.init). */
public final class BuildFlags {
    /**
     * A plain static, not volatile; false until something sets it.
     */
    public static boolean enabled;
}
