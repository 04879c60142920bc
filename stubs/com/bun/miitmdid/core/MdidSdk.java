package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

import java.util.UUID;

/**
 * Stand-in for the device-ID (OAID) SDK, which asks the phone's identifier service. Here the
 * identifiers are made once per install and kept in a private preferences file, so they stay
 * stable; the listener is told at once.
 */
public class MdidSdk {
    public static final int INIT_OK = 0;

    public int InitSdk(Context context, IIdentifierListener listener) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("mdid_stand_in", Context.MODE_PRIVATE);
        if (!prefs.contains("id")) {
            prefs.edit().putString("id", UUID.randomUUID().toString()).apply();
        }
        final String id = prefs.getString("id", "");
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return id;
            }

            @Override
            public String getVAID() {
                return "vaid-" + id;
            }

            @Override
            public String getAAID() {
                return "aaid-" + id;
            }
        });
        // Always 0 here; the SDK returns error codes where it is unsupported.
        return INIT_OK;
    }
}
