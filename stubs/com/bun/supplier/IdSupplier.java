package com.bun.supplier;

/** Stand-in for the device-ID (OAID) SDK's identifier holder. */
public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
