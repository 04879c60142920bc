/*
 * Loads the stored user's task list for a given task type and submits a task with id, type, money
 * and counts. Code-200 responses go to the view, and any other code shows its message as a toast.
 * Both calls read userId from SharedPreferences, pass failures to RetryWithDelay through
 * retryWhen, apply the RxUtils scheduler transformer and subscribe with a RequestCallback
 * configured by the caller's dialog flags. Null responses are ignored.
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
import com.fenvevan.yunbudao.contract.RewardActivityCon;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardActivityPre extends RewardActivityCon.Presenter {

    /**
     * Supplies SharedPreferences access, the RequestCallback and toasts.
     */
    private Context context;

    public RewardActivityPre(Context context) {
        this.context = context;
    }

    /**
     * taskType is passed to the API unchanged, next to the stored userId.
     */
    @Override
    public void getTaskList(String taskType,boolean isShowDialog, boolean isCancelable) {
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
     * Builds a five-entry string map, so every value, including counts, is sent as text.
     */
    @Override
    public void setUserTask(String id, String type, String money,int counts, boolean isShowDialog, boolean isCancelable) {
        String userId = SharedPreferencesUtil.getString(context, "userId", "");
        Map<String, String> param = new HashMap<>();
        param.put("userId",userId);
        param.put("id",id);
        param.put("type",type);
        param.put("money",money);
        // Concatenating with an empty string turns the int into its decimal text, so 3 becomes "3"
        // and -1 becomes "-1".
        param.put("counts",counts+"");
        // Calls setUserTask2, not setUserTask; TaskCommonPre uses setUserTask with a map that has
        // no counts entry.
        ServerUtils.getCommonApi().setUserTask2(param)
                .retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context,RxErrorHandler.getInstance(),isShowDialog,isCancelable) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response == null) {
                            return;
                        }
                        // The view's setUserTask receives the whole response only on code 200; any
                        // other code shows getMsg().
                        if (response.getCode() == 200) {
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
