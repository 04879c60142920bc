/*
 * Fetches the stored user's task list for a task type and submits a task with id, type and money.
 * Code-200 responses go to the view, and any other code shows its message as a toast. Both
 * requests read userId from SharedPreferences, pass failures to RetryWithDelay via retryWhen,
 * apply the RxUtils scheduler transformer and subscribe with a RequestCallback built from the
 * caller's dialog flags. A null response is ignored.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.TaskInfo;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.TaskCommonCon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskCommonPre extends TaskCommonCon.Presenter {

    /**
     * Used for preferences, the RequestCallback and toasts.
     */
    private Context context;

    public TaskCommonPre(Context context) {
        this.context = context;
    }

    @Override
    public void getTaskList(String taskType,boolean isShowDialog, boolean isCancelable) {
        // An unset userId becomes an empty string and the request still goes out.
        String userId = SharedPreferencesUtil.getString(context, "userId", "");
        ServerUtils.getCommonApi().getTaskList(userId,taskType)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<List<TaskInfo>>>(context,RxErrorHandler.getInstance(),isShowDialog,isCancelable) {

                    @Override
                    public void onNext(BaseResponse<List<TaskInfo>> response) {
                        super.onNext(response);
                        // The null guard keeps response.getCode() below from throwing.
                        if (response == null) {
                            return;
                        }
                        // Code 200 passes the full response, list included, to the view; code 401,
                        // for example, only shows getMsg().
                        if (response.getCode() == 200) {
                            getView().getTaskList(response);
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
     * Sends a four-entry map to setUserTask; RewardActivityPre's version adds counts and calls
     * setUserTask2 instead.
     */
    @Override
    public void setUserTask(String id, String type, String money, boolean isShowDialog, boolean isCancelable) {
        String userId = SharedPreferencesUtil.getString(context, "userId", "");
        Map<String, String> param = new HashMap<>();
        param.put("userId",userId);
        param.put("id",id);
        param.put("type",type);
        param.put("money",money);
        ServerUtils.getCommonApi().setUserTask(param)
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
                            // The view's setUserTask receives the response only when the code is
                            // 200.
                            getView().setUserTask(response);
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
