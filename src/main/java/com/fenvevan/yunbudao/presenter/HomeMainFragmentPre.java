/*
 * Runs the home screen's network calls. Each method builds a request through
 * ServerUtils.getCommonApi(), chains retryWhen(new RetryWithDelay(0, 2)) and
 * RxUtils.getSchedulerTransformer(), and subscribes a RequestCallback that gets the two loading
 * flags. A non-null reply with code 200 goes to the matching method on getView(), and other codes
 * show their message as a toast. getNewAppVersion differs because it receives raw text and parses
 * the JSON itself, and previewImage passes every non-null reply to the view whatever its code. The
 * only state is the Context, which is used for callbacks, toasts and reading the stored userId.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.BannerDataInfo;
import com.fenvevan.lib_common.bean.GameInfo;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.bean.VersionUpdateInfo;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.ComUtil;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.HomeMainFragmentCon;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HomeMainFragmentPre extends HomeMainFragmentCon.Presenter {

    /**
     * Set once in the constructor and never replaced. It goes to every RequestCallback, to
     * ToastUtil.showToast and to SharedPreferencesUtil.
     */
    private Context context;

    public HomeMainFragmentPre(Context context) {
        this.context = context;
    }

    /**
     * Requests one page of games of gameType. On code 200 the whole BaseResponse, not only its
     * data list, is passed to the view.
     */
    @Override
    public void gameList(String gameType, int matchingType, int page, boolean isShowLoading, boolean isCancelLoading) {
        // The flag is always "1", at 20 items per page. The matching type is sent as text, so 1
        // goes out as "1".
        ServerUtils.getCommonApi().gameList("1",gameType,matchingType+"",page,20).retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<List<GameInfo>>>(context, RxErrorHandler.getInstance(), isShowLoading, isCancelLoading) {
                    @Override
                    public void onNext(BaseResponse<List<GameInfo>> response) {
                        // The base callback runs before the null check, so whatever
                        // RequestCallback does with a reply also happens for a null one.
                        super.onNext(response);
                        if (response == null)
                            return;
                        // Failure codes go through ToastUtil.initToast with only the message, as
                        // getBanner also does; the other methods here call showToast with the
                        // context.
                        if (response.getCode() == 200)
                            getView().gameList(response);
                        else
                            ToastUtil.initToast(response.getMsg());
                    }

                    // Adds nothing to RequestCallback's own error handling, so on failure this
                    // class calls no view method.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Fetches the latest app version as a raw String rather than a BaseResponse. Before the
     * scheduler transformer this chain also composes RxUtils.bindToLifecycle(getView()).
     */
    @Override
    public void getNewAppVersion(boolean isShowLoading, boolean isCancelLoading) {
        ServerUtils.getCommonApi().getNewAppVersion().retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.bindToLifecycle(getView())).compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<String>(context, RxErrorHandler.getInstance(), isShowLoading, isCancelLoading) {
                    @Override
                    public void onNext(String stringData) {
                        super.onNext(stringData);
                        // An empty reply ends here with neither a toast nor a view call.
                        if (ComUtil.isEmpty(stringData))
                            return;
                        try {
                            JSONObject jsonObject = new JSONObject(stringData);
                            // The status is read from the "code" key and the error text from the
                            // "message" key, not through getCode() and getMsg() as elsewhere in
                            // this class.
                            if (jsonObject.getInt("code") == 200) {
                                // Example: {"code":200,"data":{...}} holding apkUrl, forceUpdate,
                                // newVersion, remark and isUpdate fills all five fields of a new
                                // VersionUpdateInfo. If any of those keys is absent, getString
                                // throws and the catch below takes it, so the view is never
                                // called.
                                VersionUpdateInfo versionUpdateInfo = new VersionUpdateInfo();
                                JSONObject data = jsonObject.getJSONObject("data");
                                versionUpdateInfo.setApkUrl(data.getString("apkUrl"));
                                versionUpdateInfo.setForceUpdate(data.getString("forceUpdate"));
                                versionUpdateInfo.setNewVersion(data.getString("newVersion"));
                                versionUpdateInfo.setRemark(data.getString("remark"));
                                versionUpdateInfo.setIsUpdate(data.getString("isUpdate"));
                                getView().getNewAppVersion(versionUpdateInfo);
                            } else {
                                ToastUtil.showToast(context, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void switchGamesData(boolean isShowLoading, boolean isCancelLoading) {
        // If no userId is stored, the empty string is sent and the request still goes out.
        String userId = SharedPreferencesUtil.getString(context, "userId", "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userId", userId);
        ServerUtils.getCommonApi().switchGamesData(hashMap).retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), isShowLoading, isCancelLoading) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response == null)
                            return;
                        if (response.getCode() == 200)
                            getView().switchGamesData(response);
                        else
                            ToastUtil.showToast(context, response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void getUserTopList(boolean isShowLoading, boolean isCancelLoading) {
        ServerUtils.getCommonApi().getUserTopList().retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<List<UserInfo>>>(context, RxErrorHandler.getInstance(), isShowLoading, isCancelLoading) {
                    @Override
                    public void onNext(BaseResponse<List<UserInfo>> response) {
                        super.onNext(response);
                        if (response == null)
                            return;
                        // Only response.getData(), the user list, reaches the view; the code and
                        // message stop here.
                        if (response.getCode() == 200)
                            getView().getUserTopList(response.getData());
                        else
                            ToastUtil.showToast(context, response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Banner requests carry an integer type and are bound with RxUtils.bindToLifecycle(getView()),
     * like the version check.
     */
    @Override
    public void getBanner(int type, boolean isShowLoading, boolean isCancelLoading) {
        ServerUtils.getCommonApi().banner(type).retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.bindToLifecycle(getView())).compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<BannerDataInfo>>(context, RxErrorHandler.getInstance(), isShowLoading, isCancelLoading) {
                    @Override
                    public void onNext(BaseResponse<BannerDataInfo> response) {
                        super.onNext(response);
                        if (response == null)
                            return;
                        // The requested type is handed back with the result so the view can
                        // tell concurrent banner replies apart.
                        if (response.getCode() == 200)
                            getView().getBannerResult(type, response);
                        else
                            ToastUtil.initToast(response.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Requests a preview for id. The view receives the reply together with that same id.
     */
    @Override
    public void previewImage(String id, boolean isShowLoading, boolean isCancelLoading) {
        ServerUtils.getCommonApi().previewImage(id).retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.bindToLifecycle(getView())).compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), isShowLoading, isCancelLoading) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response == null)
                            return;
                        // There is no code check and no toast here: any non-null reply, success or
                        // not, is passed on, so the view has to inspect getCode() itself.
                        getView().previewImage(response, id);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
