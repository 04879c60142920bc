package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

/** Stand-in for the device-ID (OAID) SDK's helper entry: the same as {@link MdidSdk#InitSdk}. */
public class MdidSdkHelper {
    /**
     * isLogOn, the SDK's log switch, is ignored here.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return new MdidSdk().InitSdk(context, listener);
    }
}
