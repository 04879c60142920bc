/*
 * Gets device identifiers from the Mdid SDK and passes them on to an AppIdsUpdater. getDeviceIds
 * starts the SDK through MdidSdkHelper.InitSdk and registers this object as the
 * IIdentifierListener. It then logs the init code and returns it. The ids themselves are not
 * returned. They arrive through OnSupport, which reads them from the IdSupplier and forwards them
 * to the updater given to the constructor.
 */
package com.fenvevan.yunbudao.impl;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

/**
 * android 10 OAID获取帮助类
 *
 * @see MiitHelper#getDeviceIds(Context)
 * */
public class MiitHelper implements IIdentifierListener {

    /**
     * Receiver for the ids delivered in OnSupport. It may be null, in which case the ids are only
     * logged.
     */
    private AppIdsUpdater _listener;
    public MiitHelper(AppIdsUpdater updater)
    {
        _listener = updater;
    }

    /**
     * 接口回调
     * @see AppIdsUpdater
     *
     * @param context
     * @return SDK 初始化结果码
     */
    public int getDeviceIds(Context context) {
        long start = System.currentTimeMillis();
        int errCode = CallFromReflect(context);
        long end = System.currentTimeMillis();
        Log.e("tag","android Q getDeviceIds() initSdk result:"+errCode);
        return errCode;
    }

    private int CallFromReflect(Context context) {
        // Passing this as the listener is what routes the SDK's answer into OnSupport.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    private int DirectCall(Context context) {
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(context, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        String oaid = "";
        String vaid = "";
        String aaid = "";
        // If the supplier is null or support is false, all three ids stay empty strings, but the
        // updater is still called with the isSupport flag.
        if(_supplier != null && isSupport){
            oaid = _supplier.getOAID();
            vaid = _supplier.getVAID();
            aaid = _supplier.getAAID();
        }
        Log.e("tag", "android Q getDeviceIds():"+"\n" +
                "isSupport:" + isSupport+"\n" +
                "oaid=" +oaid+"\n" +
                "vaid=" +vaid+"\n" +
                "aaid=" +aaid);

        if(_listener != null) {
            _listener.OnIdsAvalid(isSupport, oaid, vaid, aaid);
        }
    }


    /**
     * Callback that gets the support flag and the three id strings once for each OnSupport call.
     */
    public interface AppIdsUpdater {
        void OnIdsAvalid(boolean isSupport, String oaid, String vaid, String aaid);
    }
}
