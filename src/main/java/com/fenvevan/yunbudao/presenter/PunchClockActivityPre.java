/*
 * Issues three calls to the common API for the stored user (isSignCalc, signCalc and signCalcList)
 * and forwards each successful result to the matching view method. Every call follows one
 * pipeline: read userId from SharedPreferences, build the request, pass failures through retryWhen
 * with RetryWithDelay, apply the RxUtils scheduler transformer, and subscribe with a
 * RequestCallback built from the caller's dialog flags. A response with code 200 goes to the view,
 * any other code shows its message as a toast, and a null response is dropped. The methods hold no
 * state besides the Context.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.PunchClockInfo;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.PunchClockActivityCon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PunchClockActivityPre extends PunchClockActivityCon.Presenter {

    /**
     * Context used to read SharedPreferences, to build each RequestCallback and to show toasts.
     */
    private Context context;

    public PunchClockActivityPre(Context context) {
        this.context = context;
    }

    /**
     * Sends the userId as a plain argument rather than in a map; isShowDialog and isCancelable are
     * passed unchanged to RequestCallback.
     */
    @Override
    public void isSignCalc(boolean isShowDialog, boolean isCancelable) {
        // Falls back to an empty string when no userId has been stored, and the request is still
        // sent with it.
        String userId = SharedPreferencesUtil.getString(context, "userId", "");
        // retryWhen hands each failure to RetryWithDelay, which decides whether the call is
        // resubscribed before the error reaches onError.
        ServerUtils.getCommonApi().isSignCalc(userId)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<Boolean>>(context,RxErrorHandler.getInstance(),isShowDialog,isCancelable) {

                    @Override
                    public void onNext(BaseResponse<Boolean> response) {
                        // super.onNext runs before any check, so the base RequestCallback sees
                        // every response, including a null one.
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }
                        // Only code 200 reaches the view; a response with code 500, for example,
                        // shows getMsg() as a toast and the view is not called.
                        if (response.getCode() == 200) {
                            getView().isSignCalc(response);
                        }else {
                            ToastUtil.showToast(context,response.getMsg());
                        }
                    }

                    // Delegates entirely to RequestCallback, which received the RxErrorHandler
                    // instance in its constructor.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Unlike isSignCalc, the userId travels in a map under the key "userId"; the raw BaseResponse
     * carries no typed payload.
     */
    @Override
    public void signCalc(boolean isShowDialog, boolean isCancelable) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", SharedPreferencesUtil.getString(context,"userId",""));
        ServerUtils.getCommonApi().signCalc(param)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context,RxErrorHandler.getInstance(),isShowDialog,isCancelable) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }
                        if (response.getCode() == 200) {
                            getView().signCalc(response);
                        }else {
                            ToastUtil.showToast(context,response.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Fetches a list of PunchClockInfo records; an empty list with code 200 is still forwarded to
     * the view.
     */
    @Override
    public void signCalcList(boolean isShowDialog, boolean isCancelable) {
        String userId = SharedPreferencesUtil.getString(context, "userId", "");
        ServerUtils.getCommonApi().signCalcList(userId)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<List<PunchClockInfo>>>(context,RxErrorHandler.getInstance(),isShowDialog,isCancelable) {

                    @Override
                    public void onNext(BaseResponse<List<PunchClockInfo>> response) {
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }
                        if (response.getCode() == 200) {
                            getView().signCalcList(response);
                        }else {
                            ToastUtil.showToast(context,response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
