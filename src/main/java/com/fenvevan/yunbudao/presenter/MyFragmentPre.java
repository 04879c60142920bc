/*
 * Presenter for the "My" screen. Each of its four public methods reads the stored user id from
 * shared preferences, sends one request through the common API and passes a successful response to
 * the attached view. Every request uses the same pipeline: retryWhen with a RetryWithDelay, then
 * the shared scheduler transformer, then a RequestCallback built from the context, the
 * RxErrorHandler singleton and the caller's loading flags. A response counts as successful only
 * when its code is 200. Any other code shows the server message as a toast, and the view is not
 * called. The calls share no state beyond the context, so they may run in any order.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.UserAssetsInfo;
import com.fenvevan.lib_common.bean.UserInfo;
import com.fenvevan.lib_common.bean.UserLevelConfigInfo;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.MyFragmentCon;

import java.util.List;

public class MyFragmentPre extends MyFragmentCon.Presenter {
    /**
     * Used to read preferences, build each RequestCallback and show toasts; it is set once in the
     * constructor and kept for the life of the presenter.
     */
    private Context context;

    public MyFragmentPre(Context context) {
        this.context = context;
    }

    /**
     * 获取用户信息
     */
    @Override
    public void getUserInfo(boolean isShowLoading, boolean isCancel) {
        // The user id defaults to an empty string when none is stored, and that empty id is still
        // sent instead of stopping the request.
        String userId = SharedPreferencesUtil.getString(context, "userId", "");

        // isShowLoading and isCancel go unchanged into RequestCallback, which decides how the
        // loading dialog behaves.
        ServerUtils.getCommonApi().getUserInfo(userId)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<UserInfo>>(context, RxErrorHandler.getInstance(), isShowLoading, isCancel) {

                    @Override
                    public void onNext(BaseResponse<UserInfo> response) {
                        // The base callback sees every response first, including a null one,
                        // before the null check below returns early.
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }

                        // Example: a response with code 200 reaches getView().getUserInfo, while
                        // one with code 500 only shows getMsg() as a toast.
                        if (response.getCode() == 200) {
                            getView().getUserInfo(response);
                        } else {
                            ToastUtil.showToast(context, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors, including any left after retryWhen stops, are handled entirely
                        // by RequestCallback with the shared RxErrorHandler; no view method is
                        // called for them here.
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取用户其它信息
     * @param infoMst 需要获取的信息组合
     */
    @Override
    public void getUserOtherInfo(String infoMst, boolean isShowLoading, boolean isCancel) {
        String userId = SharedPreferencesUtil.getString(context, "userId", "");

        // infoMst is sent unchanged alongside the user id, and the returned list of UserAssetsInfo
        // reaches the view inside the full response.
        ServerUtils.getCommonApi().getUserOtherInfo(userId, infoMst)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<List<UserAssetsInfo>>>(context, RxErrorHandler.getInstance(), isShowLoading, isCancel) {

                    @Override
                    public void onNext(BaseResponse<List<UserAssetsInfo>> response) {
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            getView().getUserOtherInfo(response);
                        } else {
                            ToastUtil.showToast(context, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 检查用户关系
     */
    @Override
    public void checkUserRelation(boolean isShowLoading, boolean isCancel) {
        String userId = SharedPreferencesUtil.getString(context, "userId", "");

        // The raw BaseResponse type is used here, so no typed payload is declared and the view
        // receives the whole response.
        ServerUtils.getCommonApi().checkUserRelation(userId)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), isShowLoading, isCancel) {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            getView().checkUserRelation(response);
                        } else {
                            ToastUtil.showToast(context, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Loads the level and VIP configuration for the stored user id, with the same 200 check and
     * toast fallback as the other requests in this class.
     */
    @Override
    public void getLevelVIPConfig(boolean isShowLoading, boolean isCancel) {
        String userId = SharedPreferencesUtil.getString(context, "userId", "");

        ServerUtils.getCommonApi().getLevelVIPConfig(userId)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<UserLevelConfigInfo>>(context, RxErrorHandler.getInstance(), isShowLoading, isCancel) {

                    @Override
                    public void onNext(BaseResponse<UserLevelConfigInfo> response) {
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }

                        if (response.getCode() == 200) {
                            getView().getLevelVIPConfig(response);
                        } else {
                            ToastUtil.showToast(context, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
