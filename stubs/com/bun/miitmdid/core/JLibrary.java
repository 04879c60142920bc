package com.bun.miitmdid.core;

import android.content.Context;

/** Stand-in for the device-ID (OAID) SDK's entry: the phone's identifier service is not here, so there is nothing to load. */
public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
