/*
 * Backs the invite-friends screen with five server calls that share one shape. Each reads the
 * stored userId from SharedPreferencesUtil, which is empty if unset, sends it with the call's own
 * arguments, and subscribes a RequestCallback behind retryWhen(RetryWithDelay(0, 2)) and the
 * scheduler transformer. A reply with code 200 is passed whole to the view method of the same
 * name, and any other code shows the server message through ToastUtil.showToast. None of the calls
 * reads another's result or any field besides context, so they do not depend on call order.
 */
package com.fenvevan.yunbudao.presenter;

import android.content.Context;

import com.fenvevan.lib_common.base.BaseResponse;
import com.fenvevan.lib_common.bean.CommonInfo;
import com.fenvevan.lib_common.bean.InviteFriendsDataInfo;
import com.fenvevan.lib_common.bean.TaskInfo;
import com.fenvevan.lib_common.bean.UserLevelConfigInfo;
import com.fenvevan.lib_common.net.ServerUtils;
import com.fenvevan.lib_common.net.callback.RequestCallback;
import com.fenvevan.lib_common.net.callback.RxErrorHandler;
import com.fenvevan.lib_common.utils.RetryWithDelay;
import com.fenvevan.lib_common.utils.RxUtils;
import com.fenvevan.lib_common.utils.SharedPreferencesUtil;
import com.fenvevan.lib_common.utils.ToastUtil;
import com.fenvevan.yunbudao.contract.InviteFriendsActivityCon;

import java.util.HashMap;
import java.util.List;

public class InviteFriendsActivityPre extends InviteFriendsActivityCon.Presenter{
    /**
     * The presenter's only state, reused for callbacks, toasts and preference reads.
     */
    private Context context;

    public InviteFriendsActivityPre(Context context) {
        this.context=context;
    }

    /**
     * Searches the user's relations by keyword in a single request.
     */
    @Override
    public void getUserRelationList(String keyword, boolean isShowLoading, boolean isCancelLoading) {
        String userId= SharedPreferencesUtil.getString(context,"userId","");
        // Paging is fixed at page 1 with a size of 200, so only that first page is ever requested.
        ServerUtils.getCommonApi().getUserRelationList(userId,keyword,1,200).retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<InviteFriendsDataInfo>>(context, RxErrorHandler.getInstance(), isShowLoading,isCancelLoading) {
                    @Override
                    public void onNext(BaseResponse<InviteFriendsDataInfo> response) {
                        super.onNext(response);
                        // As in every callback here, super.onNext has run before this null guard.
                        if (response == null)
                            return;
                        if (response.getCode() == 200)
                            getView().getUserRelationList(response);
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
     * Fetches tasks of the given type for the current user. userId and type are sent as separate
     * arguments rather than as a map.
     */
    @Override
    public void getTaskList(String type, boolean isShowLoading, boolean isCancelLoading) {
        String userId= SharedPreferencesUtil.getString(context,"userId","");
        ServerUtils.getCommonApi().getTaskList(userId,type).retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<List<TaskInfo>>>(context, RxErrorHandler.getInstance(), isShowLoading,isCancelLoading) {
                    @Override
                    public void onNext(BaseResponse<List<TaskInfo>> response) {
                        super.onNext(response);
                        if (response == null)
                            return;
                        if (response.getCode() == 200)
                            getView().getTaskList(response);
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
     * 领取任务奖励
     */
    @Override
    public void setUserTask(String id, String type, String money,boolean isShowLoading,boolean isCancelLoading){
        // Four strings go into the request map: userId, the task id, its type and the money
        // amount, each as passed. money stays text, so "0.50" is sent as "0.50".
        String userId= SharedPreferencesUtil.getString(context,"userId","");
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("userId",userId);
        hashMap.put("id",id);
        hashMap.put("type",type);
        hashMap.put("money",money);
        ServerUtils.getCommonApi().setUserTask(hashMap).retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), isShowLoading,isCancelLoading) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response == null)
                            return;
                        // Only code 200 tells the view that the reward call went through. Any
                        // other code appears only as a toast.
                        if (response.getCode() == 200)
                            getView().setUserTask(response);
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
     * 获取VIP总收入
     */
    @Override
    public void getUserLevelVIPSumIncome(boolean isShowLoading, boolean isCancelLoading) {
        String userId= SharedPreferencesUtil.getString(context,"userId","");
        // Only the userId is sent, and the reply's data is parsed as a CommonInfo.
        ServerUtils.getCommonApi().getUserLevelVIPSumIncome(userId).retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<CommonInfo>>(context, RxErrorHandler.getInstance(), isShowLoading,isCancelLoading) {
                    @Override
                    public void onNext(BaseResponse<CommonInfo> response) {
                        super.onNext(response);
                        if (response == null)
                            return;
                        if (response.getCode() == 200)
                            getView().getUserLevelVIPSumIncome(response);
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
     * 获取VIP等级配置
     */
    @Override
    public void getLevelVIPConfig(boolean isShowLoading, boolean isCancelLoading) {
        String userId= SharedPreferencesUtil.getString(context,"userId","");
        // The reply's data is parsed as a UserLevelConfigInfo and reaches the view still wrapped
        // in its BaseResponse.
        ServerUtils.getCommonApi().getLevelVIPConfig(userId).retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<UserLevelConfigInfo>>(context, RxErrorHandler.getInstance(), isShowLoading,isCancelLoading) {
                    @Override
                    public void onNext(BaseResponse<UserLevelConfigInfo> response) {
                        super.onNext(response);
                        if (response == null)
                            return;
                        if (response.getCode() == 200)
                            getView().getLevelVIPConfig(response);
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
     * 开通VIP
     */
    @Override
    public void addUserVIP(String vip, String money, boolean isShowLoading, boolean isCancelLoading) {
        String userId= SharedPreferencesUtil.getString(context,"userId","");
        // vip and money are forwarded along with the user id. The view learns of success only
        // through code 200.
        ServerUtils.getCommonApi().addUserVIP(userId,vip,money).retryWhen(new RetryWithDelay(0, 2))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse>(context, RxErrorHandler.getInstance(), isShowLoading,isCancelLoading) {
                    @Override
                    public void onNext(BaseResponse response) {
                        super.onNext(response);
                        if (response == null)
                            return;
                        // Nothing local changes on success; whatever follows is left to the view's
                        // addUserVIP.
                        if (response.getCode() == 200)
                            getView().addUserVIP(response);
                        else
                            ToastUtil.showToast(context, response.getMsg());
                    }

                    // The onError overrides in this class add nothing to RequestCallback, so a
                    // failed call never reaches the view from here.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
