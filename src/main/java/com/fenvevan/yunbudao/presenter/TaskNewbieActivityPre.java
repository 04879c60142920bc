/*
 * Loads the stored user's NewbieInfo, submits a task by type and money, and binds an Alipay id to
 * the user. Each call reads userId from SharedPreferences, routes failures through retryWhen with
 * RetryWithDelay, applies the RxUtils scheduler transformer, and subscribes with a RequestCallback
 * using the caller's dialog flags. A code-200 response goes to the matching view method, and any
 * other code is shown as a toast. setNewPlayerTask also passes its type argument back to the view
 * together with the response.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.NewbieInfo;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.TaskNewbieActivityCon;

import java.util.HashMap;
import java.util.Map;

public class TaskNewbieActivityPre extends TaskNewbieActivityCon.Presenter {

    /**
     * Context for preferences, the RequestCallback and toasts.
     */
    private Context context;

    public TaskNewbieActivityPre(Context context) {
        this.context = context;
    }

    @Override
    public void getNewPlayerTaskList(boolean isShowDialog, boolean isCancelable) {
        // Only the userId is sent; the result is a single NewbieInfo rather than a list.
        String userId = SharedPreferencesUtil.getString(context, "userId", "");
        ServerUtils.getCommonApi().getNewPlayerTaskList(userId)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<NewbieInfo>>(context,RxErrorHandler.getInstance(),isShowDialog,isCancelable) {

                    @Override
                    public void onNext(BaseResponse<NewbieInfo> response) {
                        super.onNext(response);
                        // The null guard keeps response.getCode() below from throwing.
                        if (response == null) {
                            return;
                        }
                        if (response.getCode() == 200) {
                            // Code 200 with a NewbieInfo payload reaches the view; a code of 400,
                            // for example, only shows getMsg().
                            getView().getNewPlayerTaskList(response);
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
     * The map holds userId, type and money, with no id or counts entries, unlike the setUserTask
     * requests in the task presenters.
     */
    @Override
    public void setNewPlayerTask(String type, String money, boolean isShowDialog, boolean isCancelable) {
        Map<String, String> param = new HashMap<>();
        String userId = SharedPreferencesUtil.getString(context, "userId", "");
        param.put("userId",userId);
        param.put("type",type);
        param.put("money",money);
        ServerUtils.getCommonApi().setNewPlayerTask(param)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context,RxErrorHandler.getInstance(),isShowDialog,isCancelable) {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            // The view receives the same type string that was sent, captured from
                            // the method parameter, so that parameter must stay effectively final.
                            getView().setNewPlayerTask(type, response);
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
     * Sends the stored userId with alipayId as given; the view's bindAlipay receives the response
     * on code 200.
     */
    @Override
    public void bindAlipay(String alipayId, boolean isShowDialog, boolean isCancelable) {
        Map<String, String> param = new HashMap<>();
        String userId = SharedPreferencesUtil.getString(context, "userId", "");
        param.put("userId",userId);
        param.put("alipayId",alipayId);
        ServerUtils.getCommonApi().bindAlipay(param)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context,RxErrorHandler.getInstance(),isShowDialog,isCancelable) {

                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response.getCode() == 200) {
                            getView().bindAlipay(response);
                        }else {
                            // Any code other than 200 shows the server's message, and the view is
                            // not called.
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
