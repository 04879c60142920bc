/*
 * Handles logout and the app version check. logout posts the stored userId and the stored
 * Authorization value as token, then leaves the reply to the base RequestCallback without calling
 * the view. getNewAppVersion also binds the stream to the view through RxUtils.bindToLifecycle,
 * parses the raw JSON body itself, and hands the view a VersionUpdateInfo built from the data
 * object. Both calls use retryWhen with RetryWithDelay and the RxUtils scheduler transformer.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.VersionUpdateInfo;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.SettingsActivityCon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SettingsActivityPre extends SettingsActivityCon.Presenter {

    /**
     * Source of the stored userId and Authorization values, and the Context for callbacks and
     * toasts.
     */
    private Context context;

    public SettingsActivityPre(Context context) {
        this.context = context;
    }

    @Override
    public void logout(boolean isShowDialog, boolean isCancelable) {
        Map<String, String> params = new HashMap<>();
        params.put("userId",SharedPreferencesUtil.getString(context, "userId", ""));
        // The token field is filled from the preference saved under "Authorization"; if that key
        // is unset, an empty string is sent.
        params.put("token",SharedPreferencesUtil.getString(context, "Authorization", ""));
        ServerUtils.getCommonApi().logout(params)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context,RxErrorHandler.getInstance(),isShowDialog,isCancelable) {
                    // Nothing beyond the base callback runs here, so the view gets no logout
                    // result and a non-200 code shows no toast from this class.
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void getNewAppVersion(boolean isShowDialog, boolean isCancelable) {
        // bindToLifecycle is composed with the view before the scheduler transformer; it is the
        // only call in these presenters that uses it.
        ServerUtils.getCommonApi().getNewAppVersion()
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.<String>bindToLifecycle(getView()))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<String>(context,RxErrorHandler.getInstance(),isShowDialog,isCancelable) {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        // A null body is dropped before any object is built, so the view is not
                        // called.
                        if (response == null) return;
                        VersionUpdateInfo versionInfo = new VersionUpdateInfo();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString also accepts numbers and booleans and returns their text,
                            // so forceUpdate and isUpdate reach the view as strings such as "1" or
                            // "true", depending on the reply.
                            if (jsonObject.getInt("code") == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String apkUrl = data.getString("apkUrl");
                                String forceUpdate = data.getString("forceUpdate");
                                String newVersion = data.getString("newVersion");
                                String remark = data.getString("remark");
                                String isUpdate = data.getString("isUpdate");
                                versionInfo.setApkUrl(apkUrl);
                                versionInfo.setForceUpdate(forceUpdate);
                                versionInfo.setNewVersion(newVersion);
                                versionInfo.setRemark(remark);
                                versionInfo.setIsUpdate(isUpdate);
                                getView().getNewAppVersion(versionInfo);
                            } else {
                                // A non-200 code shows the reply's message and does not call the
                                // view.
                                ToastUtil.showToast(context,jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // When reading the JSON throws, the view still receives versionInfo;
                            // because every getString runs before the first setter, a missing key
                            // means none of the five setters ran.
                            getView().getNewAppVersion(versionInfo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
