package com.bun.supplier;

/** Stand-in for the device-ID (OAID) SDK's listener: told once the identifiers are known. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
